/*
 * Leaves the carrier's own stats unchanged and instead modifies each fighter it launches. Each
 * fighter gets higher speed, lower damage taken on armor, shields and hull, and higher ballistic,
 * missile and energy weapon damage. All three amounts use the same core-count formula and share
 * the MAXDAMAGE_BONUS cap. The mod is offered only to ships carrying the "maruxp" hull mod that
 * have base fighter bays.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import maru.utils.MaruDataManager;

public class MaruFlightbay extends BaseHullMod {
	
    @Override
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
    }
    
    
    
    /**
     * Cap shared by the damage, damage-taken and speed bonuses, and shown as the limit in
     * description parameters 1, 3 and 5.
     */
    static float MAXDAMAGE_BONUS=50f;//战机伤害上限
    
    @Override
    public void applyEffectsToFighterSpawnedByShip(ShipAPI fighter, ShipAPI ship, String id) {
        // Modifiers go onto the spawned fighter's stats, not the carrier's, and are applied again
        // for each fighter launched.
        MutableShipStatsAPI stats = fighter.getMutableStats();
        stats.getMaxSpeed().modifyPercent(id, GetSpeedBonus());
        float damagetakenbonus = GetDamageTakenBonus();
        // A negative percent lowers damage taken. For example, a bonus of 20 makes armor, shield
        // and hull damage taken 0.8 of normal.
        stats.getArmorDamageTakenMult().modifyPercent(id, -damagetakenbonus);
        stats.getShieldDamageTakenMult().modifyPercent(id, -damagetakenbonus);
        stats.getHullDamageTakenMult().modifyPercent(id, -damagetakenbonus);
        
        float DAMAGE_BONUS=GetDamageBonus();
        if(DAMAGE_BONUS>MAXDAMAGE_BONUS)
        {
            DAMAGE_BONUS=MAXDAMAGE_BONUS;
        }
        stats.getBallisticWeaponDamageMult().modifyPercent(id, DAMAGE_BONUS);
        stats.getMissileWeaponDamageMult().modifyPercent(id, DAMAGE_BONUS);
        stats.getEnergyWeaponDamageMult().modifyPercent(id, DAMAGE_BONUS);
    }
    
    /**
     * Computes 10 plus each Alpha count, 0.5 per Beta, 0.25 per Gamma and 0.1 per Story, capped at
     * 50. For example, 20 Alpha and 10 Beta give 35.
     */
    private float GetDamageBonus() {
		float bonus = 10f;
        //XP核心伤害提升
		bonus += MaruDataManager.getAIXPCoreCount("Alpha");
        bonus += MaruDataManager.getAIXPCoreCount("Beta")*0.5f;
        bonus += MaruDataManager.getAIXPCoreCount("Gamma")*0.25f;
        bonus += MaruDataManager.getAIXPCoreCount("Story")*0.1f;
		//上限
        if(bonus>MAXDAMAGE_BONUS)
        {
            bonus=MAXDAMAGE_BONUS;
        }
		return (bonus); 
    }
    /**
     * Uses the same formula and cap as GetDamageBonus, so both return the same value.
     */
    private float GetDamageTakenBonus() {
		float bonus = 10f;
        //XP核心减伤提升
		bonus += MaruDataManager.getAIXPCoreCount("Alpha");
        bonus += MaruDataManager.getAIXPCoreCount("Beta")*0.5f;
        bonus += MaruDataManager.getAIXPCoreCount("Gamma")*0.25f;
        bonus += MaruDataManager.getAIXPCoreCount("Story")*0.1f;
		//上限
        if(bonus>MAXDAMAGE_BONUS)
        {
            bonus=MAXDAMAGE_BONUS;
        }
		return (bonus); 
    }
    /**
     * Uses the same formula again, applied as a percent to fighter max speed.
     */
    private float GetSpeedBonus() {
		float bonus = 10f;
        //XP核心速度提升
		bonus += MaruDataManager.getAIXPCoreCount("Alpha");
        bonus += MaruDataManager.getAIXPCoreCount("Beta")*0.5f;
        bonus += MaruDataManager.getAIXPCoreCount("Gamma")*0.25f;
        bonus += MaruDataManager.getAIXPCoreCount("Story")*0.1f;
		//上限
        if(bonus>MAXDAMAGE_BONUS)
        {
            bonus=MAXDAMAGE_BONUS;
        }
		return (bonus); 
    }
    
    
    
    
    /**
     * Even indices give the current bonus and odd indices give the cap. Any other index yields an
     * empty string.
     */
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize,ShipAPI ship) {
        switch(index)
        {
            case 0:
                return (int)GetDamageBonus()+"%";
            case 1:
                return (int)MAXDAMAGE_BONUS+"%";
            case 2:
                return (int)GetDamageTakenBonus()+"%";
            case 3:
                return (int)MAXDAMAGE_BONUS+"%";
            case 4:
                return (int)GetSpeedBonus()+"%";
            case 5:
                return (int)MAXDAMAGE_BONUS+"%";
            default:
            return "";
        }
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        int bays = (int)ship.getMutableStats().getNumFighterBays().getBaseValue();
		// Requires both the "maruxp" hull mod and a positive base fighter bay count.
		if (!ship.getVariant().getHullMods().contains("maruxp")
				|| bays <= 0)
            return false;
		return true;
    }
    @Override
	public String getUnapplicableReason(ShipAPI ship) {
		// Reports the missing "maruxp" mod before the missing bays, and returns null when both
		// conditions hold.
		if(!ship.getVariant().getHullMods().contains("maruxp"))
        {
            return "只能安装在深蓝及其模块上";
        }
        if(ship.getMutableStats().getNumFighterBays().getBaseValue()<=0)
        { 
            return "必须安装在有飞行甲板的舰船上";
        }
        return null;
    }
}
