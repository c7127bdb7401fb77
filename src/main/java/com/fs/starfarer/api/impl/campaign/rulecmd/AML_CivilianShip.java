/*
 * A rule command that charges the player to add the maru_civilian2 permanent mod to a ship in
 * their fleet. Rules call execute with an action name. showPicker lists eligible ships; on a pick
 * it stores the ship, writes its details and price to global memory and fires
 * AML_CShip_ShipPicked. hasenoughcredit, showShip and confirm then act on the stored ship, and
 * cancel clears it. The ship is kept in a static field, so every instance shares it and it lasts
 * between separate rule calls until confirm or cancel clears it.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.DerelictShipEntityPlugin;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;
import maru.utils.MaruUtils;

public class AML_CivilianShip extends BaseCommandPlugin {

    /**
     * The price is the base buy value times this, so a 50,000-credit hull costs 500,000.
     */
    public static float BASE_PRICE_MULT = 10f;

    protected static FleetMemberAPI member;

    /**
     * Returns 0 when no ship is chosen.
     */
    protected float getPrice() {
        if (member == null) return 0f;
        return member.getBaseBuyValue() * BASE_PRICE_MULT;
    }

    /**
     * The price is taken before member is cleared, because getPrice reads member and would give 0
     * afterwards.
     */
    protected void afterSale(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        Global.getSector().getPlayerFleet().getCargo().getCredits().subtract(getPrice());
        member.getVariant().addPermaMod("maru_civilian2");
        member = null;
        // Returns the dialog to the factory menu rule.
        FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
    }

    protected List<FleetMemberAPI> getEligibleShips(boolean pruneRules) {
        CampaignFleetAPI player = Global.getSector().getPlayerFleet();
        List<FleetMemberAPI> eligible = new ArrayList<FleetMemberAPI>();
        // Checks each member in a copy of the fleet list that includes fighters.
        for (FleetMemberAPI member : player.getFleetData().getMembersListWithFightersCopy()) {
            if (isShipAllowed(member, this)) {
                eligible.add(member);
            }
        }
        return eligible;
    }

    /**
     * The ship returned by getDeepblue is always excluded; every other ship is judged by
     * canCovertToCivilian.
     */
    private boolean isShipAllowed(FleetMemberAPI candidate, AML_CivilianShip buyShip) {
        if (candidate == MaruDataManager.getDeepblue())
            return false;
        return MaruUtils.canCovertToCivilian(candidate);
    }

    /**
     * Gives the mean base buy value; an empty collection gives NaN from the float division.
     */
    protected float getAveragePrice(Collection<FleetMemberAPI> members) {
        float sum = 0f;
        for (FleetMemberAPI member : members) {
            sum += member.getBaseBuyValue();
        }
        return sum / members.size();
    }

    protected void pickShip(FleetMemberAPI member) {
        AML_CivilianShip.member = member;
    }


    protected void showPicker(final InteractionDialogAPI dialog, final Map<String, MemoryAPI> memoryMap) {
        List<FleetMemberAPI> members = getEligibleShips(false);
        // Columns are held between 4 and 7. For example, 10 ships give 7 columns and 2 rows, 2
        // ships give 4 columns and 1 row, and 0 ships give 1 row.
        int cols = Math.min(members.size(), 7);
        if (cols < 4) cols = 4;
        int rows = (int) Math.ceil((float) members.size() / (float) cols);
        if (rows == 0) rows = 1;
        float iconWidth = 96f;
        dialog.showFleetMemberPickerDialog(
                (I18nUtil.getTextString("selectShipGeneric")),
                (I18nUtil.getTextString("AML_ok")), (I18nUtil.getTextString("AML_cancel")),
                rows, cols, iconWidth, true, false, members,
                new FleetMemberPickerListener() {

                    @Override
                    public void cancelledFleetMemberPicking() {

                    }

                    @Override
                    public void pickedFleetMembers(List<FleetMemberAPI> members) {
                        // Only the first picked ship is used, and an empty pick changes nothing.
                        if (members.size() > 0) {
                            pickShip(members.get(0));
                            // Memory is written before the rule fires, so rules reacting to
                            // AML_CShip_ShipPicked see the new values.
                            updateInteractionDataImpl(memoryMap);
                            FireAll.fire(null, dialog, memoryMap, "AML_CShip_ShipPicked");
                        }
                    }
                });
    }

    /**
     * Writes the $AML_bShip_* keys to global memory, with the price formatted with digit-group
     * separators. With no ship chosen nothing is written and earlier values remain.
     */
    protected void updateInteractionDataImpl(Map<String, MemoryAPI> memoryMap) {
        if (member != null) {
            memoryMap.get(MemKeys.GLOBAL).set("$AML_bShip_member", member);
            memoryMap.get(MemKeys.GLOBAL).set("$AML_bShip_hull", member.getHullSpec().getHullNameWithDashClass());
            memoryMap.get(MemKeys.GLOBAL).set("$AML_bShip_name", member.getShipName());
            memoryMap.get(MemKeys.GLOBAL).set("$AML_bShip_designation", member.getHullSpec().getDesignation());
            memoryMap.get(MemKeys.GLOBAL).set("$AML_bShip_price", Misc.getWithDGS(getPrice()));
        }
    }

    @SuppressWarnings("unchecked")
    public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params, final Map<String, MemoryAPI> memoryMap) {
        // Without an action parameter the command fails.
        if (params.size() <= 0) return false;

        String action = params.get(0).getString(memoryMap);

        switch (action) {
            case "showPicker":
                showPicker(dialog, memoryMap);
                return true;
            case "cancel":
                dialog.hideVisualPanel();
                // Clears the shared choice before going back to the menu.
                member = null;
                FireAll.fire(null, dialog, memoryMap, "GularetEvent_FactoryMenu");
                return true;
            case "confirm":
                dialog.hideVisualPanel();
                afterSale(dialog, memoryMap);
                return true;
            // Passes only when a ship is chosen and credits cover its price; for example, 600,000
            // credits against a 500,000 price passes.
            case "hasenoughcredit":
                if (member == null) return false;
                if (getPrice() <= Global.getSector().getPlayerFleet().getCargo().getCredits().get()) {
                    return true;
                }
                return false;
            case "showShip":
                dialog.getVisualPanel().showFleetMemberInfo(member, true);
                return true;
            case "showRules":
                showRules(dialog);
                return true;
            case "checksalvage":
                checksalvage(dialog);
                return true;
        }

        // An unknown action name fails.
        return false;
    }

    private void checksalvage(InteractionDialogAPI dialog) {
        // Does nothing until the CXG_unlockcivilianship switch is set.
        if (!MaruDataManager.getSwitch("CXG_unlockcivilianship"))
            return;
        SectorEntityToken entity = dialog.getInteractionTarget();

        if (Misc.getSalvageSpecial(entity) != null) {
            // Entities whose salvage special is ship recovery data get no extra line.
            if(Misc.getSalvageSpecial(entity) instanceof ShipRecoverySpecial.ShipRecoverySpecialData){
                return;
            }
        }


        // For a derelict ship whose hull counts as unique, a highlighted paragraph is added to the
        // dialog.
        if(entity.getCustomPlugin() instanceof DerelictShipEntityPlugin){
            DerelictShipEntityPlugin plugin = (DerelictShipEntityPlugin) entity.getCustomPlugin();

            ShipHullSpecAPI hull = plugin.getData().ship.getVariant().getHullSpec();
            if(MaruUtils.isUniqueShip(hull)){
                dialog.getTextPanel().addPara(I18nUtil.getTextString("CivilianShipListTitle_Salvage"), Misc.getHighlightColor());

            }
        }
    }

    private void showRules(final InteractionDialogAPI dialog) {
    }


    /*-----Message-----*/
    public static String getString(String id) {
        return I18nUtil.getTextString("aml_civilianShipMission");
    }
}
