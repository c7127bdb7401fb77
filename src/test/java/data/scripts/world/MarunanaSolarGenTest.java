/*
 * Checks what new-game generation builds for the Marunana system. This covers the star, the seven
 * planets, a pirate station and an independent world with their markets and admins, the jump
 * point, belts and rings, the relay, buoy and gate, and one pristine derelict orbiting a star. The
 * market and orbits helpers bundle the checks that repeat for each entity. A further test checks
 * the random system picker against id and tag blacklists on the same sector.
 */
package data.scripts.world;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial.*;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import maru.utils.MaruUtils;

import org.junit.jupiter.api.Test;

import standin.GameTest;

class MarunanaSolarGenTest extends GameTest {
    /**
     * Compares faction, size, industries, tariff and the people lists in one List equality, so a
     * mismatch shows every field at once. The admin must appear both in the market's people and in
     * its comm directory. The market must also have a black and an open market and be registered
     * with the economy. The market is returned for further checks.
     */
    private MarketAPI market(SectorEntityToken e, String faction, int size, String admin, String... industries) {
        MarketAPI m = e.getMarket();
        PersonAPI p = sector.getImportantPeople().getPerson(admin);
        assertEquals(List.of(faction, faction, size, List.of(industries), 0.3f, List.of(p), List.of(p)),
                List.of(m.factionId, e.factionId, m.size, m.industries, m.getTariff().getModifiedValue(), m.people, m.getCommDirectory().people));
        assertSame(p, m.admin);
        assertTrue(m.hasSubmarket("black_market") && m.hasSubmarket("open_market"));
        assertTrue(sector.getEconomy().getMarketsCopy().contains(m));
        return m;
    }

    /**
     * Checks an entity's custom type, that it orbits exactly the given focus object, and its orbit
     * radius.
     */
    private void orbits(StarSystemAPI s, String id, String type, SectorEntityToken focus, float radius) {
        SectorEntityToken e = s.getEntityById(id);
        assertEquals(type, e.getCustomEntityType());
        assertSame(focus, e.orbit.focus);
        assertEquals(radius, e.orbit.radius);
    }

    @Test
    void newGameMakesTheSystemAndADerelictBesideAStar() {
        // The tests rely on system order: Tessera at index 0 and Marunana at index 1.
        StarSystemAPI s = sector.getStarSystems().get(1);
        assertEquals("Marunana", s.getName());
        PlanetAPI star = s.getStar();
        assertEquals("marunana_sun", star.getId());
        for (String p : List.of("Masarati", "Atene", "Catarina", "Catarinaa", "Catarinab", "Kaxine", "Gularet"))
            assertInstanceOf(PlanetAPI.class, s.getEntityById("marunana_" + p));
        SectorEntityToken atene = s.getEntityById("marunana_Atene");
        orbits(s, "marunana_obstation", "station_pirate_type", atene, 365);
        market(s.getEntityById("marunana_obstation"), "pirates", 3, "MARU_PID_ALISHIA", "population", "spaceport");
        MarketAPI gularet = market(s.getEntityById("marunana_Gularet"), "independent", 5, "MARU_PID_MARUKI",
                "population", "megaport", "techmining", "orbitalworks", "waystation");
        assertTrue(gularet.hasSubmarket("storage"));
        // The Gularet admin is expected to carry the industrial_planning skill at level 1.
        assertEquals(1f, gularet.admin.getStats().skills.get("industrial_planning"));

        JumpPointAPI jump = (JumpPointAPI) s.getEntityById("marunana_jumppoint");
        assertSame(atene, jump.relatedPlanet);
        assertEquals(500, jump.orbit.radius);
        assertTrue(s.hyperspaceJumpPoints);
        // Only belts and rings centred on the star are kept, in creation order. Radii print as
        // floats, for example "5000.0". The result is two asteroid belts at 5000 and 18000, then
        // two ring bands at the same radii.
        assertEquals(List.of("5000.0 asteroid_belt", "18000.0 asteroid_belt", "5000.0 ring_band", "18000.0 ring_band"),
                s.getAllEntities().stream().filter(e -> e.getName().matches("asteroid_belt|ring_band") && e.orbit.focus == star)
                        .map(e -> e.orbit.radius + " " + e.getName()).toList());
        // Separately, exactly one ring band circles the planet named Kaxine.
        assertEquals(1, s.getAllEntities().stream().filter(e -> "ring_band".equals(e.getName()) && e.orbit.focus.getName().equals("Kaxine")).count());
        orbits(s, "marunana_sensor_array", "comm_relay", star, 7000);
        orbits(s, "marunana_NAV_BUOY", "nav_buoy", star, 3000);
        orbits(s, "marunana_gate", "inactive_gate", star, 9000);
        assertEquals("neutral", s.getEntityById("marunana_gate").factionId);

        // The search covers every system, so the assertion below means the whole sector holds
        // exactly one wreck. Its star is then found from the system that contains it.
        List<SectorEntityToken> wrecks = sector.getStarSystems().stream().flatMap(x -> x.getAllEntities().stream())
                .filter(e -> "wreck".equals(e.getCustomEntityType())).toList();
        assertEquals(1, wrecks.size());
        SectorEntityToken wreck = wrecks.get(0);
        PlanetAPI sun = ((StarSystemAPI) wreck.getContainingLocation()).getStar();
        assertSame(sun, wreck.orbit.focus);
        // The wreck sits at twice its star's radius from the star.
        assertEquals(sun.getRadius() * 2, wreck.orbit.radius);
        PerShipData ship = ((DerelictShipEntityPlugin) wreck.getCustomPlugin()).getData().ship;
        assertEquals(List.of("aml_mudskipper_u_elite", ShipCondition.PRISTINE), List.of(ship.variantId, ship.condition));
        // The salvage special must list exactly the same ship data that the derelict plugin holds.
        assertEquals(List.of(ship), ((ShipRecoverySpecialData) Misc.getSalvageSpecial(wreck)).ships);
    }

    @Test
    void picksARandomSystemOutsideTheBlacklists() {
        StarSystemAPI tessera = sector.getStarSystems().get(0), marunana = sector.getStarSystems().get(1);
        // Blacklisting the id "tessera" leaves Marunana as the only choice.
        assertSame(marunana, MaruUtils.getRandomSystemWithBlacklist(List.of("tessera"), null, sector));
        marunana.tags.add("hidden");
        // The tag blacklist "hidden" now excludes Marunana. The unused tag "other" excludes
        // nothing, so Tessera is left.
        assertSame(tessera, MaruUtils.getRandomSystemWithBlacklist(null, List.of("other", "hidden"), sector));
        // When both blacklists apply, no system remains and the result is null.
        assertNull(MaruUtils.getRandomSystemWithBlacklist(List.of("tessera"), List.of("hidden"), sector));
    }
}
