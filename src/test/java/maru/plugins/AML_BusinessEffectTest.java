/*
 * Exercises the daily business trade. Each passed day spends the fleet's flow on trades of 10
 * units, for commodities whose Sale or Buy flag is set in the MaruBusinessSetting singleton. Flow
 * comes from empty bays of active ships that have the flight bay, and distance raises the flow a
 * unit costs. TradeType decides whether markets are ranked by price alone or by price per flow.
 * Each day with flow posts one campaign message with the net credits, or the empty result when
 * nothing traded. Because the settings are a shared singleton, each test sets the flags it needs
 * before passing days.
 */
package maru.plugins;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.List;

import maru.utils.MaruBusinessSetting;
import maru.utils.MaruDataManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Content;
import standin.GameTest;

class AML_BusinessEffectTest extends GameTest {
    /**
     * Market ids are the entity id plus "_market". The get throws if no such market exists.
     */
    private MarketAPI market(String entity) {
        return sector.getEconomy().getMarketsCopy().stream().filter(m -> m.getId().equals(entity + "_market")).findFirst().get();
    }

    /**
     * Sets both flags, so a call also clears whichever direction is not wanted.
     */
    private void trade(String commodity, boolean sale, boolean buy) {
        MaruBusinessSetting.getInstance().CommoditySetting.get(commodity).Sale = sale;
        MaruBusinessSetting.getInstance().CommoditySetting.get(commodity).Buy = buy;
    }

    /**
     * Sold goods land in the market's open market cargo, so this reads what a market has received.
     */
    private float held(MarketAPI market, String commodity) {
        return market.getSubmarket("open_market").getCargo().getCommodityQuantity(commodity);
    }

    private List<String> messages() {
        return sector.getCampaignUI().messages.stream().map(m -> m.text).toList();
    }

    @ParameterizedTest
    @ValueSource(ints = {1, 2})
    void tradesEachDayAndPostsTheNetCredits(int type) {
        // Both trade types must give the same result here, because Prime is 0 LY away and so wins
        // on price and on price per flow alike.
        MaruBusinessSetting.getInstance().TradeType = type;
        trade("organs", true, false);
        trade("food", false, true);
        CargoAPI cargo = fleet.getCargo();
        MarketAPI prime = market("tessera_prime");
        // Prices for one trade of 10 units are taken before the day passes, because trading moves
        // stock.
        float sale = prime.getDemandPrice("organs", 10, true), buy = prime.getSupplyPrice("food", 10, true);
        host.passDays(1);
        // 60 flow, 10 per trade of 10 units at 0 LY: four sales of organs, then two buys of food
        assertEquals(0, cargo.getCommodityQuantity("organs"));
        assertEquals(40, held(prime, "organs"));
        assertEquals(20, cargo.getCommodityQuantity("food"));
        assertEquals(List.of("buy -10.0", "buy -10.0"), prime.getCommodityData("food").tradeMods);
        // The credits start at 200000.
        assertEquals(200000 + 4 * sale - 2 * buy, cargo.getCredits().get(), 0.1);
        String result = Global.getSettings().getString("aml", "MaruBusinessResult");
        // The message carries the net credits, 4 x 3500 - 2 x 117 = 13766, formatted by
        // Misc.getDGSCredits.
        assertEquals(List.of(result.replace("%s", Misc.getDGSCredits(4 * 3500 - 2 * 117))), messages());

        // nobody pays for organs, so none are sold; food is still bought, for nothing
        for (MarketAPI market : sector.getEconomy().getMarketsCopy()) {
            for (String commodity : List.of("organs", "food")) {
                // Some markets have no data for a commodity, hence the null check.
                if (market.getCommodityData(commodity) != null) market.getCommodityData(commodity).priceMult = 0;
            }
        }
        cargo.addCommodity("organs", 10);
        host.passDays(1);
        assertEquals(10, cargo.getCommodityQuantity("organs"));
        assertTrue(cargo.getCommodityQuantity("food") > 20);
        // Only the second day's message is checked. It is the empty result even though food was
        // bought.
        assertEquals(Global.getSettings().getString("aml", "MaruBusinessResult_Empty"), messages().get(1));
    }

    @Test
    void postsNothingOnADayWithoutFlow() {
        trade("organs", true, false);
        FleetMemberAPI deepblue = MaruDataManager.getDeepblue();
        // Filling all six bays leaves zero flow, so nothing trades on the first day.
        for (int i = 0; i < 6; i++) deepblue.getVariant().setWingId(i, "wing");
        host.passDays(1);
        // Freeing one bay is not enough, because a mothballed ship gives no flow.
        deepblue.getVariant().setWingId(5, null);
        deepblue.mothballed = true;
        host.passDays(1);
        assertEquals(40, fleet.getCargo().getCommodityQuantity("organs"));
        // A day without flow posts no message at all, not even the empty result.
        assertTrue(messages().isEmpty());
    }

    @Test
    void countsTenFlowPerEmptyBayOfActiveShipsWithTheFlightBay() {
        // The Deepblue has six empty bays at 10 flow each, which makes 60.
        assertEquals(60, AML_BusinessEffect.GetFleetBusinessFlow());
        MaruDataManager.getDeepblue().getVariant().setWingId(0, "wing");
        MaruDataManager.getDeepblue().getVariant().setWingId(3, "wing");
        // Two bays filled leaves 4 x 10 = 40.
        assertEquals(40, AML_BusinessEffect.GetFleetBusinessFlow());
        FleetMemberAPI second = Content.member("atlas7_Deepblue");
        fleet.getFleetData().addFleetMember(second);
        // A second Deepblue adds another 60, for 100. Once it is mothballed, the total falls back
        // to 40.
        assertEquals(100, AML_BusinessEffect.GetFleetBusinessFlow());
        second.mothballed = true;
        assertEquals(40, AML_BusinessEffect.GetFleetBusinessFlow());
    }

    @Test
    void paysFlowForDistanceAndChoosesMarketsByPriceOrPricePerFlow() {
        MarketAPI gularet = market("marunana_Gularet"), prime = market("tessera_prime");
        // Doubling the drug price at the distant Gularet makes it the best market by price alone,
        // which TradeType 1 picks despite the distance.
        gularet.getCommodityData("drugs").priceMult = 2;
        fleet.getCargo().addCommodity("drugs", 30);
        trade("drugs", true, false);
        host.passDays(1);
        // ~12.02 LY away a unit needs 1 + 12.02 x 0.2 = 3.4 flow: 10 units take 34 of 60, the other 26 carry 7
        assertEquals(17, held(gularet, "drugs"));
        // Only 17 units sold, so the credits rise by the demand price for 17 at Gularet.
        assertEquals(200000 + gularet.getDemandPrice("drugs", 17, true), fleet.getCargo().getCredits().get(), 0.1);
        MaruBusinessSetting.getInstance().TradeType = 2;
        // With TradeType 2, price per flow favours Prime at 0 LY, so the remaining 30 - 17 = 13
        // units all go there.
        host.passDays(1);
        assertEquals(13, held(prime, "drugs"));
        assertEquals(0, fleet.getCargo().getCommodityQuantity("drugs"));

        gularet.getCommodityData("food").priceMult = 0.5f;
        // At half price Gularet is cheapest by price. Weighed by flow, Prime at 0 LY still wins.
        assertSame(gularet, AML_BusinessEffect.getMinBuyPriceMarket("food", 1));
        assertSame(prime, AML_BusinessEffect.getMinBuyPriceMarketWithFlow("food", 1));
        prime.getCommodityData("food").maxSupply = 0;
        // With no supply at Prime, the next choice by price per flow is Tessera Forge.
        assertSame(market("tessera_forge"), AML_BusinessEffect.getMinBuyPriceMarketWithFlow("food", 1));
    }

    @Test
    void stopsAllBuyingOnceAPurchaseCostsMoreThanTheCreditsLeft() {
        trade("metals", false, true);
        trade("food", false, true);
        // 450 credits remain.
        fleet.getCargo().getCredits().subtract(200000 - 450);
        host.passDays(1);
        // metals (best margin) cost 312 per 10; the 117 for food would still be affordable
        assertEquals(310, fleet.getCargo().getCommodityQuantity("metals"));
        assertEquals(0, fleet.getCargo().getCommodityQuantity("food"));
        assertEquals(450 - market("tessera_prime").getSupplyPrice("metals", 10, true), fleet.getCargo().getCredits().get(), 0.01);
    }

    @Test
    void postsTheEmptyResultWhenNothingTrades() {
        trade("drugs", true, false);
        // Drugs are flagged for sale but the cargo holds none, so the day posts the empty result.
        host.passDays(1);
        trade("organs", true, false);
        MaruBusinessSetting.getInstance().TradeType = 3;
        // With TradeType 3 the organs stay unsold and the empty result is posted again.
        host.passDays(1);
        String empty = Global.getSettings().getString("aml", "MaruBusinessResult_Empty");
        assertEquals(List.of(empty, empty), messages());
        assertEquals(40, fleet.getCargo().getCommodityQuantity("organs"));
    }
}
