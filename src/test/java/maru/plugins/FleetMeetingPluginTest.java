/*
 * Tests the listener that reacts to a shown interaction dialog by listing ships in the met fleet
 * or salvage. The list only appears while the CXG_unlockcivilianship switch is on. The listing
 * helper opens a dialog on the target, passes it to the sector's first listener and returns the
 * text panel paragraphs.
 */
package maru.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial.*;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;

import standin.Content;
import standin.GameTest;

class FleetMeetingPluginTest extends GameTest {
    private List<String> listing(SectorEntityToken target) {
        open(target);
        // The test relies on the plugin being the first registered listener.
        sector.getAllListeners().get(0).reportShownInteractionDialog(dialog);
        return dialog.getTextPanel().paras;
    }

    private String text(String key) {
        return Global.getSettings().getString("aml", key);
    }

    @Test
    void listsUniqueNonCivilianShipsOfAMetFleetOncePerDialog() {
        CampaignFleetAPI other = new CampaignFleetAPI("other", "Other");
        for (String v : List.of("aml_mudskipper_u_elite", "aml_hammer_std", "buffalomk1_db", "ziggurat_std", "ziggurat_std"))
            other.getFleetData().addFleetMember(Content.member(v));
        // The second Ziggurat gets maru_civilian2. Only one Ziggurat line is expected, and the
        // Hammer and Buffalo are not listed.
        other.getFleetData().getMembersListCopy().get(4).getVariant().addPermaMod("maru_civilian2");
        assertEquals(List.of(), listing(other));

        MaruDataManager.setSwitch("CXG_unlockcivilianship", true);
        assertEquals(List.of(text("CivilianShipListTitle"), "  -Mudskipper ISS Mudskipper", "  -Ziggurat ISS Ziggurat"), listing(other));
        // The player's own fleet produces no list.
        assertEquals(List.of(), listing(fleet));
    }

    @Test
    void listsConvertibleRecoverableShipsOfASalvageOnlyWithTheSwitch() {
        ShipRecoverySpecialData data = new ShipRecoverySpecialData();
        // Two entries get variant ids and two get none. The third is given a variant object below,
        // while the fourth has neither.
        for (String v : new String[] {"aml_mudskipper_u_elite", "aml_hammer_std", null, null})
            data.ships.add(new PerShipData(v, ShipCondition.PRISTINE));
        data.ships.get(2).variant = Global.getSettings().getVariant("ziggurat_std");
        SectorEntityToken wreck = new SectorEntityToken("wreck", "Wreck");
        Misc.setSalvageSpecial(wreck, data);
        assertEquals(List.of(), listing(wreck));

        MaruDataManager.setSwitch("CXG_unlockcivilianship", true);
        // Salvage ships have no names, so each line shows "<name unknown>". The Ziggurat comes
        // from the variant object, not an id.
        assertEquals(List.of(text("CivilianShipListTitle_SalvageRecovery"), "  -Mudskipper <name unknown>", "  -Ziggurat <name unknown>"), listing(wreck));
    }
}
