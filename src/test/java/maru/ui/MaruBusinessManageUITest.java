/*
 * Tests the business manager ability's tooltip and its custom dialog. Activating the ability makes
 * the campaign UI hold a dialog whose custom panel carries the flow header, the trade-type buttons
 * and a row per commodity with prices and buy and sale buttons. A checked button only acts on the
 * next dialog.advance, and at most one enabled action runs per frame. In each start and stop pair,
 * exactly one button stays enabled.
 */
package maru.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import maru.utils.MaruBusinessSetting;
import maru.utils.MaruCommoditySetting;

import org.junit.jupiter.api.Test;

import standin.GameTest;
import standin.Host;

class MaruBusinessManageUITest extends GameTest {
    private static String s(String key) {
        return Global.getSettings().getString("aml", key);
    }

    private CustomPanelAPI openDialog() {
        // The dialog is picked up from the campaign UI after activation, and the test field is
        // replaced by it.
        fleet.getAbility("aml_business_manager").activate();
        dialog = sector.getCampaignUI().dialog;
        return dialog.customPanel;
    }

    private ButtonAPI button(String row, String key) {
        // Buttons are found by their commodity row and the label from settings. A null row means
        // top-level buttons such as the trade types.
        return Host.button(dialog.customPanel, row, s("MaruBusinessManageUI_" + key));
    }

    private void assertPair(ButtonAPI start, ButtonAPI stop, boolean on) {
        assertEquals(!on, start.isEnabled());
        assertEquals(on, stop.isEnabled());
    }

    @Test
    void showsFlowAndMarketsAndSetsBuyingThroughTheDialog() {
        TooltipMakerAPI tooltip = new TooltipMakerAPI(400, 300);
        fleet.getAbility("aml_business_manager").createTooltip(tooltip, false);
        // 6 empty business bays on the Deepblue, 10 flow each
        assertTrue(tooltip.lines.contains(LabelAPI.fill(s("MaruBusinessManageUI_Title_Flow"), "60")));

        // The market at index 2 is the far one, about 12 LY away.
        MarketAPI far = sector.getEconomy().getMarketsCopy().get(2);
        far.getCommodityData("organs").priceMult = 2;
        String text = openDialog().toString();
        assertTrue(text.contains("== " + s("MaruBusinessManageUI_Title_Flow1") + 60 + s("MaruBusinessManageUI_Title_Flow2") + " =="));
        // TradeType starts at 1, so its button is disabled and the other is enabled.
        assertFalse(button(null, "TRADETYPE1").isEnabled());
        assertTrue(button(null, "TRADETYPE2").isEnabled());
        // Each commodity row shows the cargo amount label once, so the label's eight occurrences
        // mean eight rows.
        assertEquals(8, text.split(s("MaruBusinessManageUI_CargoAmount")).length - 1);
        // organs: 250 x 1.3 tariff x 0.8 at the Forge, 250 x 1.4 at Prime, 250 x 2 at the far market ~12 LY away
        assertTrue(text.contains(String.join("\n", "Organs", s("MaruBusinessManageUI_CargoAmount") + 40,
                LabelAPI.fill(s("MaruBusinessManageUI_MinBuyPrice"), "260", "Tessera Forge", "0"),
                LabelAPI.fill(s("MaruBusinessManageUI_MaxSalePrice"), "500", far.getName(), "12"),
                LabelAPI.fill(s("MaruBusinessManageUI_MinBuyPriceWithFlow"), "260", "Tessera Forge", "0"),
                LabelAPI.fill(s("MaruBusinessManageUI_MaxSalePriceWithFlow"), "350", "Tessera Prime", "0"))));

        ButtonAPI start = button("Organs", "StartBuy"), stop = button("Organs", "StopBuy");
        // Checking the button changes nothing until the next frame runs.
        start.setChecked(true);
        dialog.advance(0.1f);
        assertTrue(MaruBusinessSetting.getInstance().CommoditySetting.get("organs").Buy);
        assertPair(start, stop, true);
        // Confirming dismisses the dialog.
        dialog.confirmCustomDialog();
        assertTrue(dialog.dismissed);

        // the use ends with the day, so the dialog opens again
        host.passDays(1);
        InteractionDialogAPI first = dialog;
        openDialog();
        // A fresh dialog object is shown, not the dismissed one.
        assertNotSame(first, dialog);
        assertFalse(dialog.dismissed);
    }

    @Test
    void buttonsKeepOnePerPairEnabledAndRunOneEnabledActionPerFrame() {
        MaruBusinessSetting setting = MaruBusinessSetting.getInstance();
        // With food removed from the settings, its row's buttons are disabled.
        setting.CommoditySetting.remove("food");
        openDialog();
        ButtonAPI type1 = button(null, "TRADETYPE1"), type2 = button(null, "TRADETYPE2");
        type2.setChecked(true);
        dialog.advance(0.1f);
        assertEquals(2, setting.TradeType);
        assertFalse(type2.isEnabled());
        assertTrue(type1.isEnabled());

        ButtonAPI food = button("Food", "StartBuy");
        assertFalse(food.isEnabled());
        ButtonAPI buy = button("Organs", "StartBuy"), stopBuy = button("Organs", "StopBuy");
        ButtonAPI sale = button("Organs", "StartSale"), stopSale = button("Organs", "StopSale");
        MaruCommoditySetting organs = setting.CommoditySetting.get("organs");
        food.setChecked(true);
        sale.setChecked(true);
        // Three buttons are checked in one frame. The disabled food button does nothing, buy runs
        // in the first frame and sale waits for the second.
        buy.setChecked(true);
        dialog.advance(0.1f);
        assertFalse(setting.CommoditySetting.containsKey("food"));
        assertTrue(organs.Buy);
        assertFalse(organs.Sale);
        assertPair(buy, stopBuy, true);
        assertPair(sale, stopSale, false);
        dialog.advance(0.1f);
        assertTrue(organs.Sale);
        assertPair(sale, stopSale, true);

        stopBuy.setChecked(true);
        stopSale.setChecked(true);
        // Two stop buttons need two frames before both flags are off.
        dialog.advance(0.1f);
        dialog.advance(0.1f);
        assertFalse(organs.Buy);
        assertFalse(organs.Sale);
        assertPair(buy, stopBuy, false);
        assertPair(sale, stopSale, false);
    }
}
