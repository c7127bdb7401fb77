/*
 * Hull mod that raises monthly supply use and minimum crew by 50% and shortens peak CR time by a
 * percentage chosen by hull size from the mag table. The table is filled once in a static block
 * and is read both when effects are applied and for the tooltip.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.HashMap;
import java.util.Map;

public class Maru_CivilianHullMod2 extends BaseHullMod
{

	private static final float SUPPLIES_INCREASE = 50f;
	private static final float CREW_INCREASE = 50f;
	private static Map<HullSize, Float> mag = new HashMap<HullSize, Float>();

	static
	{
		mag.put(HullSize.FRIGATE, 10f);
		mag.put(HullSize.DESTROYER, 20f);
		mag.put(HullSize.CRUISER, 30f);
		mag.put(HullSize.CAPITAL_SHIP, 40f);
	}

	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id)
	{

		stats.getSuppliesPerMonth().modifyPercent(id, SUPPLIES_INCREASE);
		stats.getMinCrewMod().modifyPercent(id, CREW_INCREASE);
		
		// Only the four sizes placed in mag are handled; a cruiser, for example, loses 30% of its
		// peak time.
		stats.getPeakCRDuration().modifyPercent(id, -mag.get(hullSize));
	}

	public String getDescriptionParam(int index, HullSize hullSize)
	{
		if (index == 0)
			return (int)SUPPLIES_INCREASE + "%";
		if (index == 1)
			return (int)CREW_INCREASE + "%";
		// Indices 2 to 5 list the peak time reduction for each size, from frigate up to capital
		// ship.
		if (index == 2)
			return mag.get(HullSize.FRIGATE).intValue() + "%";
		if (index == 3)
			return mag.get(HullSize.DESTROYER).intValue() + "%";
		if (index == 4)
			return mag.get(HullSize.CRUISER).intValue() + "%";
		if (index == 5)
			return mag.get(HullSize.CAPITAL_SHIP).intValue() + "%";

		return null;
	}
}
