// Stand-in for the game's MutableShipStatsAPI: a ship's stats rebuilt from its hull's base values, then every hull mod
// and perma mod on its variant applied by id through hull_mods.csv; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableShipStatsAPI {
    private final ShipHullSpecAPI hull;
    private final Map<String, MutableStat> stats = new HashMap<>();
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();
    public CombatEntityAPI entity;

    public MutableShipStatsAPI(ShipVariantAPI variant) {
        hull = variant.getHullSpec();
        // A variant with no hull spec is treated as a frigate, a fallback the stub adds, while
        // every hull in the game has a size.
        ShipAPI.HullSize size = hull == null ? ShipAPI.HullSize.FRIGATE : hull.hullSize;
        variant.getHullModEffects().forEach((id, effect) -> effect.applyEffectsBeforeShipCreation(size, this, id));
    }

    /** Base values come from the hull; a stat named ...Mult without one starts at 1, any other at 0. */
    private MutableStat stat(String name) {
        return stats.computeIfAbsent(name, k -> new MutableStat(hull != null && hull.base.containsKey(k) ? hull.base.get(k) : k.endsWith("Mult") ? 1f : 0f));
    }

    public CombatEntityAPI getEntity() {
        return entity;
    }

    public DynamicStatsAPI getDynamic() {
        return dynamic;
    }

    public MutableStat getNumFighterBays() {
        return stat("numFighterBays");
    }

    public MutableStat getFluxCapacity() {
        return stat("fluxCapacity");
    }

    public MutableStat getFluxDissipation() {
        return stat("fluxDissipation");
    }

    public MutableStat getHardFluxDissipationFraction() {
        return stat("hardFluxDissipationFraction");
    }

    public MutableStat getMaxCombatHullRepairFraction() {
        return stat("maxCombatHullRepairFraction");
    }

    public MutableStat getHullCombatRepairRatePercentPerSecond() {
        return stat("hullCombatRepairRatePercentPerSecond");
    }

    public MutableStat getMaxSpeed() {
        return stat("maxSpeed");
    }

    public MutableStat getAcceleration() {
        return stat("acceleration");
    }

    public MutableStat getDeceleration() {
        return stat("deceleration");
    }

    public MutableStat getTurnAcceleration() {
        return stat("turnAcceleration");
    }

    public MutableStat getSensorStrength() {
        return stat("sensorStrength");
    }

    public MutableStat getSensorProfile() {
        return stat("sensorProfile");
    }

    public MutableStat getArmorDamageTakenMult() {
        return stat("armorDamageTakenMult");
    }

    public MutableStat getShieldDamageTakenMult() {
        return stat("shieldDamageTakenMult");
    }

    public MutableStat getHullDamageTakenMult() {
        return stat("hullDamageTakenMult");
    }

    public MutableStat getBallisticWeaponDamageMult() {
        return stat("ballisticWeaponDamageMult");
    }

    public MutableStat getMissileWeaponDamageMult() {
        return stat("missileWeaponDamageMult");
    }

    public MutableStat getEnergyWeaponDamageMult() {
        return stat("energyWeaponDamageMult");
    }

    public MutableStat getBaseCRRecoveryRatePercentPerDay() {
        return stat("baseCRRecoveryRatePercentPerDay");
    }

    public MutableStat getFighterRefitTimeMult() {
        return stat("fighterRefitTimeMult");
    }

    public MutableStat getMissileRoFMult() {
        return stat("missileRoFMult");
    }

    public MutableStat getMissileAmmoRegenMult() {
        return stat("missileAmmoRegenMult");
    }

    public MutableStat getMaxCombatReadiness() {
        return stat("maxCombatReadiness");
    }

    public MutableStat getPeakCRDuration() {
        return stat("peakCRDuration");
    }

    public MutableStat getSuppliesPerMonth() {
        return stat("suppliesPerMonth");
    }

    public MutableStat getSuppliesToRecover() {
        return stat("suppliesToRecover");
    }

    public MutableStat getCargoMod() {
        return stat("cargoMod");
    }

    public MutableStat getFuelMod() {
        return stat("fuelMod");
    }

    public MutableStat getFuelUseMod() {
        return stat("fuelUseMod");
    }

    public MutableStat getMinCrewMod() {
        return stat("minCrewMod");
    }

    public MutableStat getMaxCrewMod() {
        return stat("maxCrewMod");
    }

    /**
     * This and the other bonus getters return a MutableStat, whose own base goes unused when
     * callers pass their own base to computeEffective; the game returns a StatBonus here, which
     * has no base value.
     */
    public MutableStat getHullBonus() {
        return stat("hullBonus");
    }

    public MutableStat getArmorBonus() {
        return stat("armorBonus");
    }

    public MutableStat getBallisticWeaponRangeBonus() {
        return stat("ballisticWeaponRangeBonus");
    }

    public MutableStat getEnergyWeaponRangeBonus() {
        return stat("energyWeaponRangeBonus");
    }

    public MutableStat getBeamPDWeaponRangeBonus() {
        return stat("beamPDWeaponRangeBonus");
    }

    public MutableStat getNonBeamPDWeaponRangeBonus() {
        return stat("nonBeamPDWeaponRangeBonus");
    }

    public MutableStat getMissileMaxSpeedBonus() {
        return stat("missileMaxSpeedBonus");
    }

    public MutableStat getMissileAccelerationBonus() {
        return stat("missileAccelerationBonus");
    }

    public MutableStat getMissileMaxTurnRateBonus() {
        return stat("missileMaxTurnRateBonus");
    }

    public MutableStat getMissileTurnAccelerationBonus() {
        return stat("missileTurnAccelerationBonus");
    }

    public MutableStat getMissileWeaponRangeBonus() {
        return stat("missileWeaponRangeBonus");
    }

    public MutableStat getSystemRangeBonus() {
        return stat("systemRangeBonus");
    }
}
