/*
 * Generates the Marunana star system once, as a sector generator plugin. It places a yellow star,
 * planets and moons, a pirate station market and an independent market on the moon Gularet, a
 * named administrator for each market, a jump point near Atene, asteroid belts and dust rings, a
 * comm relay, a nav buoy and an inactive gate, and then autogenerates the hyperspace jump points.
 * Bodies are made before anything that orbits them, and each market is made before its
 * administrator is created from that market's faction. At the end it picks a random system through
 * MaruUtils and, if that system has a star, places a pristine derelict beside it.
 */
package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.OrbitAPI;
import com.fs.starfarer.api.campaign.PersonImportance;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SectorGeneratorPlugin;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Factions;
import com.fs.starfarer.api.impl.campaign.ids.Industries;
import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.api.impl.campaign.ids.Skills;
import com.fs.starfarer.api.impl.campaign.ids.Submarkets;
import com.fs.starfarer.api.impl.campaign.procgen.StarSystemGenerator;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

/**
 * Holds no state; everything is created inside generate, and the ids that other code needs come
 * from MaruDataManager.
 */
public class MarunanaSolarGen implements SectorGeneratorPlugin {

    @Override
    public void generate(SectorAPI sector) {
        // The location is in hyperspace coordinates: x -24033, y 500.
        StarSystemAPI system = sector.createStarSystem("Marunana");
        system.getLocation().set(-24033, +500);

        // Added to the sensor array's orbit angle; at 0, the angle stays 200.
        float starOrbitZero = 0;

        // The id "marunana_sun" is looked up again later with getEntityById for the relay, buoy
        // and gate orbits. 425 is the star's radius and 525 its corona.
        PlanetAPI star = system.initStar("marunana_sun",
                "star_yellow",
                425f,
                525,
                5f,
                0.5f,
                1.0f
        );

        system.setLightColor(new Color(255, 210, 200));

        // addPlanet takes id, focus, name, type, start angle, radius, orbit radius and orbit days:
        // Masarati starts at angle 70, has radius 60 and circles the star at 1500 in 60 days.
        PlanetAPI masarati = system.addPlanet("marunana_Masarati",
                star,
                "Masarati",
                "rocky_metallic",
                70,
                60,
                1500,
                60
        );
        // The glow sprite is read from the "hab_glows" settings category under the key "barren".
        masarati.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "barren"));
        masarati.getSpec().setGlowColor(new Color(245, 255, 250, 255));
        // Spec edits only show up after applySpecChanges, so this call must come after every
        // setter on the spec.
        masarati.applySpecChanges();

        // Atene, at orbit radius 2200, is the focus of both the pirate station and the jump point.
        // Only its glow colour is changed, with no glow texture set.
        PlanetAPI atene = system.addPlanet("marunana_Atene",
                star,
                "Atene",
                "rocky_metallic",
                70,
                110,
                2200,
                280
        );
        atene.getSpec().setGlowColor(new Color(245, 255, 250, 255));
        atene.applySpecChanges();

        // The station id comes from MaruDataManager so other code can find this entity; the pirate
        // faction is given here and set again below.
        SectorEntityToken pirateStation = system.addCustomEntity(MaruDataManager.PIRATE_STATION_ID,
                I18nUtil.getTextString("Marunana_PirateStation"),
                "station_pirate_type",
                "pirates"
        );
        // Orbits Atene at angle 75 and radius 365 with a 365-day period, facing down toward the
        // planet.
        pirateStation.setCircularOrbitPointingDown(atene, 75, 365, 365f);
        pirateStation.setInteractionImage("illustrations", "pirate_station");
        pirateStation.setFaction("pirates");

        // A size-3 pirate market with black and open submarkets, so the size matches the
        // POPULATION_3 condition given to it.
        final MarketAPI obsMarket = MaruUtils.addMarketplace(
                "pirates",
                pirateStation,
                null,
                pirateStation.getName(),
                3,
                new ArrayList<String>(Arrays.asList(
                        Conditions.POPULATION_3
                )),
                new ArrayList<String>(Arrays.asList(
                        Submarkets.SUBMARKET_BLACK,
                        Submarkets.SUBMARKET_OPEN
                )),
                new ArrayList<String>(Arrays.asList(
                        Industries.POPULATION,
                        Industries.SPACEPORT
                )),
                0.3f,
                false,
                true
        );
        pirateStation.setCustomDescriptionId("marunana_obstation_desc");

        // Starts from a random person of the market's faction, then replaces the id, name,
        // portrait, rank and post with fixed values.
        PersonAPI padmin = obsMarket.getFaction().createRandomPerson();

        // A fixed id from MaruDataManager lets other code fetch this administrator from important
        // people.
        padmin.setId(MaruDataManager.PIRATESADMIN_ID);
        padmin.setPostId(Ranks.POST_ADMINISTRATOR);
        padmin.setRankId(Ranks.SPACE_ADMIRAL);
        padmin.getName().setFirst("Alisia");
        padmin.getName().setLast("Sliver");
        padmin.setPortraitSprite("graphics/portraits/portrait_mercenary07.png");
        // Importance is set to HIGH, and the voice is drawn from the shared procgen random.
        padmin.setImportanceAndVoice(PersonImportance.HIGH, StarSystemGenerator.random);
        // The person is registered in the sector's important people, then set as admin, listed
        // first in the comm directory and added to the market, so all four links point to the same
        // object.
        Global.getSector().getImportantPeople().addPerson(padmin);
        obsMarket.setAdmin(padmin);
        obsMarket.getCommDirectory().addPerson(padmin, 0);
        obsMarket.addPerson(padmin);

        // Catarina circles the star at 11000 in 630 days and is the focus for the moons Silfi and
        // Loxy; its tilt of 20 and its colours take effect only after applySpecChanges.
        PlanetAPI catarina = system.addPlanet("marunana_Catarina",
                star,
                "Catarina",
                "gas_giant",
                75,
                360,
                11000,
                630
        );
        catarina.getSpec().setPlanetColor(new Color(175, 135, 245, 255));
        catarina.getSpec().setAtmosphereColor(new Color(160, 110, 45, 140));
        catarina.getSpec().setCloudColor(new Color(195, 195, 215, 200));
        catarina.getSpec().setTilt(20);
        catarina.applySpecChanges();

        // The moon ids "marunana_Catarinaa" and "marunana_Catarinab" differ from their display
        // names Silfi and Loxy; other code looking them up must use the ids.
        PlanetAPI silfi = system.addPlanet("marunana_Catarinaa",
                catarina,
                "Silfi",
                "rocky_ice",
                290,
                55,
                800,
                45
        );
        silfi.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "barren"));
        silfi.getSpec().setGlowColor(new Color(245, 235, 250, 185));
        silfi.applySpecChanges();

        // Loxy orbits Catarina at 1000, outside Silfi at 800, in 55 days.
        PlanetAPI loxy = system.addPlanet("marunana_Catarinab",
                catarina,
                "Loxy",
                "rocky_metallic",
                280,
                100,
                1000,
                55
        );
        loxy.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "volturn"));
        loxy.getSpec().setGlowColor(new Color(245, 255, 250, 125));
        loxy.applySpecChanges();

        // Kaxine is the outermost body at 16000, with a 900-day orbit, and is the focus for
        // Gularet.
        PlanetAPI kaxine = system.addPlanet("marunana_Kaxine",
                star,
                "Kaxine",
                "gas_giant",
                188,
                280,
                16000,
                900
        );
        // A dust ring 256 wide at radius 500 around Kaxine, with a 60-day period, lies inside
        // Gularet's orbit of 900.
        system.addRingBand(kaxine, "misc", "rings_dust0", 256f, 2, Color.white, 256f, 500, 60);

        // Gularet's id comes from MaruDataManager, so code that finds this moon by id depends on
        // that constant.
        PlanetAPI gularet = system.addPlanet(MaruDataManager.DEEPBLUE_PLANT_ID,
                kaxine,
                "Gularet",
                "rocky_ice",
                290,
                80,
                900,
                60
        );
        gularet.getSpec().setGlowTexture(Global.getSettings().getSpriteName("hab_glows", "volturn"));
        gularet.getSpec().setGlowColor(new Color(245, 235, 250, 185));
        // The planet is set to independent before the market is built on it with the same faction.
        gularet.setFaction(Factions.INDEPENDENT);
        gularet.applySpecChanges();

        // A size-5 independent market matching POPULATION_5, with storage added to the black and
        // open submarkets and five industries.
        final MarketAPI gularetMarket = MaruUtils.addMarketplace(
                Factions.INDEPENDENT,
                gularet,
                null,
                gularet.getName(),
                5,
                new ArrayList<String>(Arrays.asList(
                        Conditions.POPULATION_5,
                        Conditions.DARK,
                        Conditions.COLD,
                        Conditions.RUINS_WIDESPREAD
                )),
                new ArrayList<String>(Arrays.asList(
                        Submarkets.SUBMARKET_BLACK,
                        Submarkets.SUBMARKET_OPEN,
                        Submarkets.SUBMARKET_STORAGE
                )),
                new ArrayList<String>(Arrays.asList(
                        Industries.POPULATION,
                        Industries.MEGAPORT,
                        Industries.TECHMINING,
                        Industries.ORBITALWORKS,
                        Industries.WAYSTATION
                )),
                0.3f,
                false,
                true
        );
        // Made the same way as the pirate administrator, but with its own fixed id and one level
        // of industrial planning.
        PersonAPI admin = gularetMarket.getFaction().createRandomPerson();

        admin.setId(MaruDataManager.STATIONADMIN_ID);
        admin.setPostId(Ranks.POST_ADMINISTRATOR);
        admin.setRankId(Ranks.SPACE_ADMIRAL);
        admin.getName().setFirst("Maruki");
        admin.getName().setLast("Takujin");
        admin.setPortraitSprite("graphics/portraits/portrait38.png");
        admin.setImportanceAndVoice(PersonImportance.HIGH, StarSystemGenerator.random);
        Global.getSector().getImportantPeople().addPerson(admin);
        admin.getStats().setSkillLevel(Skills.INDUSTRIAL_PLANNING, 1);
        gularetMarket.setAdmin(admin);
        gularetMarket.getCommDirectory().addPerson(admin, 0);
        gularetMarket.addPerson(admin);

        gularet.setCustomDescriptionId("marunana_Gularet_desc");

        // A jump point made through the factory is not in the system until addEntity is called
        // below. Its orbit is Atene at angle 0 and radius 500 in 30 days, outside the pirate
        // station at 365.
        JumpPointAPI jumpPoint = Global.getFactory().createJumpPoint("marunana_jumppoint", I18nUtil.getTextString("marunana_jumppoint"));
        OrbitAPI orbit = Global.getFactory().createCircularOrbit(atene, 0, 500, 30);
        jumpPoint.setOrbit(orbit);
        jumpPoint.setRelatedPlanet(atene);
        jumpPoint.setStandardWormholeToHyperspaceVisual();
        system.addEntity(jumpPoint);

        // Each belt has 100 asteroids. The inner one sits at 5000 with width 400 and periods of 60
        // to 360 days; the outer one at 18000 is 200 wide. The two dust rings below sit at the
        // same radii.
        system.addAsteroidBelt(star, 100, 5000, 400, 60, 360);
        system.addAsteroidBelt(star, 100, 18000, 200, 600, 3600);
        system.addRingBand(star, "misc", "rings_dust0", 256f, 2, Color.white, 256f, 5000, 200);
        system.addRingBand(star, "misc", "rings_dust0", 256f, 2, Color.white, 256f, 18000, 2000);

        // Uses the "comm_relay" entity type for the independent faction, orbiting the star at
        // radius 7000, angle 200 plus starOrbitZero, in 260 days.
        SectorEntityToken sensor = system.addCustomEntity("marunana_sensor_array", I18nUtil.getTextString("marunana_sensor_array"), "comm_relay", "independent");
        sensor.setCircularOrbit(system.getEntityById("marunana_sun"), 200 + starOrbitZero, 7000, 260);
        // The nav buoy orbits closer in, at 3000 with a 100-day period.
        SectorEntityToken nav = system.addCustomEntity("marunana_NAV_BUOY", I18nUtil.getTextString("marunana_NAV_BUOY"), "nav_buoy", "independent");
        nav.setCircularOrbit(system.getEntityById("marunana_sun"), 100, 3000, 100);

        /// Hyperspace stuff
        system.autogenerateHyperspaceJumpPoints(true, true);

        // An inactive gate on the neutral faction, circling the star at 9000 in 365 days.
        SectorEntityToken gate = system.addCustomEntity("marunana_gate", "Marunana \u4e4b\u95e8", "inactive_gate", "neutral");
        gate.setCircularOrbit(system.getEntityById("marunana_sun"), 180, 9000, 365);

        // Both blacklist arguments are null. The result can be null, and a system without a star
        // is also skipped, so in those cases no derelict is placed.
        StarSystemAPI starsys=MaruUtils.getRandomSystemWithBlacklist(null,null,sector);
        if(starsys!=null)
        {
            PlanetAPI mstar = starsys.getStar();
            if (mstar != null)
            {
                // The pristine derelict is placed at twice the star's radius from the chosen
                // system's star.
                MaruUtils.addDerelict(starsys,mstar,"aml_mudskipper_u_elite",ShipRecoverySpecial.ShipCondition.PRISTINE, mstar.getRadius()*2,true);
            }
        }
        cleanup(system);
    }

    void cleanup(StarSystemAPI system) {

    }
}
