/*
 * Hull mod that adds deployment points to the ship it is fitted on, and in every combat frame
 * extends ballistic and energy weapon range on allied ships. The ship's own child modules get
 * RANGE_BONUS1. Every living allied civilian ship, and its modules, gets RANGE_BONUS2. Those
 * civilian ships within EFFECTDISTANCE of any living allied ship carrying
 * maru_deepblue_sensorarray also get RANGE_BONUS3. Each bonus uses its own fixed ID, so applying
 * it again each frame replaces it instead of stacking, and ID3 is set to zero before the ships in
 * range are chosen.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

import maru.utils.MaruUtils;

public class MaruSensorArray extends BaseHullMod {
	public static float EFFECTDISTANCE = 2000.0f;
	/**
	 * Separate modifier IDs keep the three bonuses apart, so each one can be set or zeroed without
	 * touching the others.
	 */
	public static final String ID1 = "MaruSensorArray_effect1";
	public static final String ID2 = "MaruSensorArray_effect2";
    public static final String ID3 = "MaruSensorArray_effect3";
	public static float RANGE_BONUS1 = 40f;
	public static float RANGE_BONUS2 = 20f;
    public static float RANGE_BONUS3 = 20f;
	public static float DPINCREASE = 10f;
    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
            stats.getDynamic().getMod("deployment_points_mod").modifyFlat(id, DPINCREASE);
    }

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
    	// While the array ship is missing or dead, the method returns before changing any stat
    	// this frame.
    	if(ship == null || !ship.isAlive())
    	{
    		return;
    	}
    	int owner = ship.getOwner();
    	List<ShipAPI> ships = Global.getCombatEngine().getShips();
    	int memberAmount = 0;
    	ArrayList<ShipAPI> inRange = new ArrayList<>();
    	// Modules of the fitted ship get the first bonus without any civilian check.
    	for (ShipAPI member : ship.getChildModulesCopy()) {
    		MutableShipStatsAPI stats = member.getMutableStats();
    		stats.getBallisticWeaponRangeBonus().modifyPercent(ID1, RANGE_BONUS1);
    		stats.getEnergyWeaponRangeBonus().modifyPercent(ID1, RANGE_BONUS1);
    	}
    	for (ShipAPI member : ships) {
    		// Only living allied ships other than this one are considered, so the array ship
    		// itself never receives RANGE_BONUS2 or RANGE_BONUS3.
    		if (member.getOwner() != owner || member == ship || !member.isAlive())
    		{
    			continue;
    		}
    		if (!MaruUtils.isCivilian(member.getFleetMember()))
    		{
    			continue;
    		}
    		MutableShipStatsAPI stats = member.getMutableStats();
    		stats.getBallisticWeaponRangeBonus().modifyPercent(ID2, RANGE_BONUS2);
    		stats.getEnergyWeaponRangeBonus().modifyPercent(ID2, RANGE_BONUS2);
    		// the proximity bonus is cleared each frame and re-applied below only to ships in range
    		stats.getBallisticWeaponRangeBonus().modifyPercent(ID3, 0);
    		stats.getEnergyWeaponRangeBonus().modifyPercent(ID3, 0);
    		for (ShipAPI cmember : member.getChildModulesCopy()) {
	    		MutableShipStatsAPI cstats = cmember.getMutableStats();
	    		cstats.getBallisticWeaponRangeBonus().modifyPercent(ID2, RANGE_BONUS2);
	    		cstats.getEnergyWeaponRangeBonus().modifyPercent(ID2, RANGE_BONUS2);
	    		cstats.getBallisticWeaponRangeBonus().modifyPercent(ID3, 0);
	    		cstats.getEnergyWeaponRangeBonus().modifyPercent(ID3, 0);
    		}
    		// Centre distance against 2000 plus both collision radii; radii of 100 and 300 allow
    		// up to 2400. Any living array on this side counts, so a later array does not clear
    		// the bonus of an ally near an earlier one.
    		for (ShipAPI array : ships) {
    			if (array.getOwner() == owner && array.isAlive() && array.getVariant().hasHullMod("maru_deepblue_sensorarray")
    					&& Misc.getDistance(array.getLocation(), member.getLocation()) <= (EFFECTDISTANCE + member.getCollisionRadius() + array.getCollisionRadius()))
    			{
    				memberAmount++;
    				// The break stops after the first array in range, so a ship near two arrays is
    				// added to inRange only once.
    				inRange.add(member);
    				break;
    			}
    		}
    	}
    	// When no civilian ship is near an array, the ID3 values stay at the zero set above for
    	// this frame.
    	if (memberAmount <= 0)
    		return;
    	for (ShipAPI member : inRange) {
    		if (!MaruUtils.isCivilian(member.getFleetMember()))
    		{
    			continue;
    		}
    		MutableShipStatsAPI stats = member.getMutableStats();
    		stats.getBallisticWeaponRangeBonus().modifyPercent(ID3, RANGE_BONUS3);
    		stats.getEnergyWeaponRangeBonus().modifyPercent(ID3, RANGE_BONUS3);
    		// Child modules of a ship in range get the same proximity bonus, even though their own
    		// positions are never checked.
    		for (ShipAPI cmember : member.getChildModulesCopy()) {
	    		MutableShipStatsAPI cstats = cmember.getMutableStats();
	    		cstats.getBallisticWeaponRangeBonus().modifyPercent(ID3, RANGE_BONUS3);
	    		cstats.getEnergyWeaponRangeBonus().modifyPercent(ID3, RANGE_BONUS3);
    		}
    	}
	}
    
    @Override
    public String getDescriptionParam(int index, HullSize hullSize) {
    	// Indices 0 to 4 give, in order, the module bonus, civilian bonus, effect distance,
    	// proximity bonus and deployment point increase.
    	if (index == 0) return (int) RANGE_BONUS1 + "%";
    	if (index == 1) return (int) RANGE_BONUS2 + "%";
    	if (index == 2) return (int) EFFECTDISTANCE + "";
    	if (index == 3) return (int) RANGE_BONUS3 + "%";
    	if (index == 4) return (int) DPINCREASE + "";
        return null;
    }
}
