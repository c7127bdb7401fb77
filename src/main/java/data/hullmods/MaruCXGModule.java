/*
 * Tooltip section that lists the sensor array and coordinated maneuver hull mods under their own
 * headings when the ship's variant has them. Each section fills that mod's description template
 * with public constants and values read from MaruSensorArray and MaruCoordinatedManeuver.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.loading.HullModSpecAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

public class MaruCXGModule extends BaseHullMod {

    public MaruCXGModule() {
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {

        // Without a ship or variant, such as in a spec-only tooltip, no extra sections are added.
        if (ship == null) return;
        if (ship.getVariant() == null) return;

        if (ship.getVariant().hasHullMod("maru_deepblue_sensorarray")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_sensorarray");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            // Arguments fill the description template in order, so they must follow the
            // placeholder order of that mod's text. Each value is cast to int, which drops any
            // decimals.
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    (int)MaruSensorArray.RANGE_BONUS1 + "%",
                    (int)MaruSensorArray.RANGE_BONUS2 + "%",
                    (int)MaruSensorArray.EFFECTDISTANCE+"",
                    (int)MaruSensorArray.RANGE_BONUS3 + "%",
                    (int)MaruSensorArray.DPINCREASE + ""
            );
        }

        if (ship.getVariant().hasHullMod("maru_deepblue_coordinatedmaneuver")) {
            tooltip.addSpacer(10.0F);
            HullModSpecAPI hullmod = Global.getSettings().getHullModSpec("maru_deepblue_coordinatedmaneuver");
            tooltip.addSectionHeading(hullmod.getDisplayName(), Alignment.TMID, 4);
            tooltip.addPara(hullmod.getDescriptionFormat(), 4, Misc.getTextColor(), Misc.getHighlightColor(),
                    (int)MaruCoordinatedManeuver.SPEED_BONUS + "%",
                    (int)MaruCoordinatedManeuver.GetBonus() + "%",
                    (int)MaruCoordinatedManeuver.MAXBONUS + "%",
                    (int)MaruCoordinatedManeuver.DPINCREASE + ""
            );
        }
    }
}
