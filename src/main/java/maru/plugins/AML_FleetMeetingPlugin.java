/*
 * Appends to a campaign interaction dialog a list of ships that MaruUtils.canCovertToCivilian
 * accepts, taken either from the fleet being met or from the ships a ship-recovery salvage special
 * offers. reportShownInteractionDialog is the only entry point: it resets the per-dialog state
 * when the dialog's hash code changes, then routes to the fleet path or the recovery path. Both
 * paths record the target and set applied, which stops the list from being printed again on later
 * showings of the same dialog. Both lists are gated by the CXG_unlockcivilianship switch.
 */
package maru.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BaseCampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class AML_FleetMeetingPlugin extends BaseCampaignEventListener {

    
    /**
     * Target and dialog hash code from the last call; together with applied they form the
     * per-dialog "already printed" state.
     */
    SectorEntityToken lastInteractionTarget;
    int lastDialogcode;

    /**
     * Set once a path has handled a target; it is cleared only when a dialog with a different hash
     * code is shown.
     */
    boolean applied;

    public AML_FleetMeetingPlugin(boolean permaRegister) {
        
        super(permaRegister);

    }



    @Override
    public void reportShownInteractionDialog(InteractionDialogAPI dialog) {

        // A changed hash code is treated as a new dialog, so state left from the previous dialog
        // must not suppress this one's output.
        if (lastDialogcode != dialog.hashCode()) {
            lastInteractionTarget = null;
            applied = false;
        }
        lastDialogcode = dialog.hashCode();
        SectorEntityToken target = dialog.getInteractionTarget();

        //若目标丢失，则退出
        if (target == null) {
            return;
        }

        //若目标不变，且已经应用过，则退出
        if (dialog.getInteractionTarget() == lastInteractionTarget && applied) {
            return;
        } 

        //若交互目标是舰队
        if (target instanceof CampaignFleetAPI) {
            OnMeetingFleet(dialog, target);
            return;
        }

        //若回收特殊飞船存在
        if (Misc.getSalvageSpecial(target) != null) {
            
            //若回收特殊飞船数据存在
            if (Misc.getSalvageSpecial(target) instanceof ShipRecoverySpecial.ShipRecoverySpecialData) {
                // The cast happens only after the instanceof check, so other kinds of salvage
                // special fall through to the bare return.
                ShipRecoverySpecial.ShipRecoverySpecialData data = (ShipRecoverySpecial.ShipRecoverySpecialData)Misc.getSalvageSpecial(target);
                OnMeetingShipRecoverySpecialData(dialog, data, target);
                return;
            }
            return;
        }
    }

    private void OnMeetingShipRecoverySpecialData(InteractionDialogAPI dialog
    , ShipRecoverySpecial.ShipRecoverySpecialData data, SectorEntityToken target){
        
        // Returning here leaves applied false, so this check runs again on every later showing of
        // the dialog.
        if (!MaruDataManager.getSwitch("CXG_unlockcivilianship")) {
            return;
        }

        List<FleetMemberAPI> list = new ArrayList<>();

        // Entries with neither a variant id nor a variant are skipped, and variantId is used when
        // both exist; the members are created only to be tested and printed.
        for (ShipRecoverySpecial.PerShipData shipData : data.ships) {
            if (shipData.variant == null && shipData.variantId == null) {
                continue;
            }
            FleetMemberAPI member = null;

            if (shipData.variantId != null) {
                member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, shipData.variantId);
            } else {
                member = Global.getFactory().createFleetMember(FleetMemberType.SHIP, shipData.variant);
            }
            // Gives each recovered ship a fixed name, so every printed line still has a name after
            // the hull name.
            member.setShipName("<name unknown>");

            if (MaruUtils.canCovertToCivilian(member)) {
                list.add(member);
            }
        }
        
        if (list.size() > 0) {
            TextPanelAPI textpanel = dialog.getTextPanel();
            textpanel.addPara(I18nUtil.getTextString("CivilianShipListTitle_SalvageRecovery"),Misc.getHighlightColor());
            for (FleetMemberAPI member: list) {
                textpanel.addPara("  -"+member.getHullSpec().getHullName()+" "+member.getShipName());
            }
        }

        lastInteractionTarget = target;
        applied = true;
    }





    private void OnMeetingFleet(InteractionDialogAPI dialog,SectorEntityToken target){
        
        // Only applied is checked, not the target, so once anything in this dialog has been
        // handled, no fleet list follows.
        if (applied) {
            return;
        }

        CampaignFleetAPI fleet = (CampaignFleetAPI)target;
        // The player's own fleet is skipped without setting applied.
        if (fleet == Global.getSector().getPlayerFleet()) {
            return;
        }

        if (MaruDataManager.getSwitch("CXG_unlockcivilianship")) {

            List<FleetMemberAPI> list = new ArrayList<>();
            for (FleetMemberAPI member : fleet.getMembersWithFightersCopy()) {
                if (MaruUtils.canCovertToCivilian(member)) {
                    list.add(member);
                }
            }
            if (list.size() > 0) {
                TextPanelAPI textpanel = dialog.getTextPanel();
                textpanel.addPara(I18nUtil.getTextString("CivilianShipListTitle"),Misc.getHighlightColor());
                for (FleetMemberAPI member: list) {
                    textpanel.addPara("  -"+member.getHullSpec().getHullName()+" "+member.getShipName());
                }
            }
        }

        // Set even when the switch is off, so the same fleet is not examined again within this
        // dialog.
        lastInteractionTarget = target;
        applied = true;
    }

}
