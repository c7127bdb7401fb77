/*
 * Hull mod that doubles the ship's dynamic replacement_rate_decrease_mult and can only be
 * installed on ships with at least one fighter bay.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import maru.utils.I18nUtil;

public class MaruBusinessFlightbay extends BaseHullMod {
	
	/**
	 * Shown only as description parameter 0; no stat is changed with it here.
	 */
	public static int FBBONUS = 10;

	public static int FBBONUS2 = 100;
	
	public MaruBusinessFlightbay() {
	}

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
			// 1 + 100 * 0.01 gives a multiplier of 2.
			stats.getDynamic().getMod("replacement_rate_decrease_mult").modifyMult(id, 1f + FBBONUS2 * 0.01f);
	}


	@Override
	public void applyEffectsToFighterSpawnedByShip(ShipAPI fighter, ShipAPI ship, String id)
	{
	}

    @Override
    public String getDescriptionParam(int index, HullSize hullSize, ShipAPI ship) {
		if (index == 0)
			return FBBONUS + "";
		if (index == 1)
			return FBBONUS2 + "%";
        return "";
    }
	
	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
        // The bay count is rounded from the modified value, so a total below 0.5 counts as no
        // bays.
        int bays = Math.round(ship.getMutableStats().getNumFighterBays().getModifiedValue());
        if(bays<=0){
        	return false;
        }
        return true;
    }

	@Override
	public String getUnapplicableReason(ShipAPI ship) {
            // The same localized reason is returned for any ship, since bay count is the only
            // check.
            return I18nUtil.getTextString("MaruBusinessFlightbay_UnapplicableReason");
	}

}
