/*
 * Turns empty fighter bays on ships with the business hull mod into a daily trade budget called
 * flow, spends it on automatic trades with markets across the sector, and reports the net credits.
 * advanceInCampaign runs once per new day, gets the flow from GetFleetBusinessFlow, and passes it
 * to CalcGreedTrade or CalcFlowTrade depending on the configured trade type. Each strategy sells
 * first and buys second. It picks a commodity with a CalcBest helper and a market with one of the
 * four market finders, and charges flow per unit that grows with the market's distance in light
 * years.
 */
package maru.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.econ.CommodityOnMarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel;
import com.fs.starfarer.api.util.Misc;

import data.hullmods.MaruBusinessFlightbay;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import maru.utils.I18nUtil;
import maru.utils.MaruBusinessSetting;
import maru.utils.MaruCommoditySetting;
import maru.utils.MaruUtils;

public class AML_BusinessEffect implements AML_CampaignEffect {

    /**
     * Does nothing on frames where no new day started, or when the fleet yields no flow. A trade
     * type other than 1 or 2 leaves credits at 0, so the empty-result message is still posted.
     */
    @Override
    public void advanceInCampaign(float amount, AML_CampaignPlugin.TempCampaignParams param) {
        // 非每日结算检测
        if (!param.isOneDayPassed())
            return; // 未到一天不会结算利润。

        // 获取商业流
        float flow = GetFleetBusinessFlow();
        if (flow <= 0)
            return;

        // 根据不同的贸易策略计算利润
        int credits = 0;
        switch (MaruBusinessSetting.getInstance().TradeType) {
            case 1: // 贪婪贸易
                credits = CalcGreedTrade(flow);
                break;
            case 2: // 流量贸易
                credits = CalcFlowTrade(flow);
                break;
        }

        // 创建信息
        MaruUtils.showMessage(createMessage(credits));
    }

    /**
     * Chooses between two notices. A plain one is used when the day's net is exactly 0, either
     * because nothing traded or because sales and purchases cancelled out. Otherwise the amount is
     * shown in the positive highlight color for a gain or the negative one for a loss.
     */
    private MessageIntel createMessage(float credits) {
        if (credits == 0) {
            MessageIntel message =
                    new MessageIntel(
                            I18nUtil.getTextString("MaruBusinessResult_Empty"),
                            Misc.getBrightPlayerColor());
            message.setIcon(Global.getSettings().getSpriteName("intel", "MaruBusinessResult"));
            message.setSound(BaseIntelPlugin.getSoundMinorMessage());
            return message;
        }

        Color color = Misc.getPositiveHighlightColor();
        if (credits < 0) color = Misc.getNegativeHighlightColor();

        MessageIntel message =
                new MessageIntel(
                        I18nUtil.getTextString("MaruBusinessResult"),
                        Misc.getBrightPlayerColor(),
                        new String[] {Misc.getDGSCredits(credits)},
                        new Color[] {color});
        message.setIcon(Global.getSettings().getSpriteName("intel", "MaruBusinessResult"));
        message.setSound(BaseIntelPlugin.getSoundMinorMessage());
        return message;
    }

    /**
     * Distance-weighted strategy: markets are ranked by price adjusted for distance, so nearer
     * markets are favoured. Sales run before purchases, so sale proceeds are already in the
     * player's credits when the buy loop checks affordability. Returns the net credits, positive
     * for income.
     */
    private int CalcFlowTrade(float flow) {
        int res = 0;
        List<String> commstobuy = new ArrayList<>();
        List<String> commstosell = new ArrayList<>();

        // 获取需要买卖的商品
        CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();
        HashMap<String, MaruCommoditySetting> settings =
                MaruBusinessSetting.getInstance().CommoditySetting;
        // Commodities marked for sale enter the sell list only while the fleet holds some;
        // commodities marked for purchase are always listed. One commodity can be in both lists.
        for (String key : settings.keySet()) {
            MaruCommoditySetting setting = settings.get(key);
            if (setting.Buy) commstobuy.add(setting.CommodityId);
            if (setting.Sale)
                if (cargo.getCommodityQuantity(setting.CommodityId) > 0)
                    commstosell.add(setting.CommodityId);
        }

        // 卖出商品
        while (flow > 0 && commstosell.size() > 0) {
            // Each pass moves at most BaseRealTradeAmount units of the chosen commodity at its
            // chosen market. A commodity leaves the list when no market takes it or the cargo runs
            // out.
            String commid = CalcBestFlowTradeCommodityToSell(commstosell);
            if (commid == null) break;

            // 获取交易数量
            float amount = Math.min(BaseRealTradeAmount, cargo.getCommodityQuantity(commid));

            // 寻找最高售出价的市场
            MarketAPI market = getMaxSellPriceMarketWithFlow(commid, amount);
            // Dropping the commodity here keeps the loop from picking it again endlessly when no
            // usable market exists.
            if (market == null || market.getPrimaryEntity() == null) {
                commstosell.remove(commid);
                continue;
            }

            // 计算距离流
            float distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());

            // 查看流量是否能够支持进行交易
            float needflow = amount * getDistanceFlowRate(distance);
            // When flow is short, the amount is scaled down and truncated. Example: 10 units at 5
            // LY cost 10 × 2 = 20 flow; with 12 flow left, (int)(10 × 12 / 20) = 6 units are sold.
            // The full needflow is still subtracted below, so flow goes negative and the loop ends
            // after this partial trade.
            if (flow < needflow) amount = (int) (amount * flow / needflow);

            // 计算价格
            float price = market.getDemandPrice(commid, amount, true);

            // 实际售出
            market.getSubmarket("open_market").getCargo().addCommodity(commid, amount);
            cargo.removeCommodity(commid, amount);
            cargo.getCredits().add(price);
            // res is an int, so this compound assignment truncates the running total on each
            // trade.
            res += price;
            flow -= needflow;

            // 影响市场
            CommodityOnMarketAPI com = market.getCommodityData(commid);
            // Each sale registers a trade modifier under a freshly generated id with the sold
            // amount as its quantity, so every sale gets its own entry key.
            com.addTradeMod("sell_" + Misc.genUID(), amount, 30f);

            // 检测是否卖完
            if (cargo.getCommodityQuantity(commid) <= 0) commstosell.remove(commid);
        }

        // 买入商品
        while (flow > 0 && commstobuy.size() > 0) {
            // A commodity is not removed after a successful purchase, so it may keep being chosen
            // in 10-unit steps until flow or credits run out or no market is found.
            String commid = CalcBestFlowTradeCommodityToBuy(commstobuy);
            if (commid == null) break;

            // 获取交易数量
            float amount = BaseRealTradeAmount;

            // 寻找最低买入价格的市场
            MarketAPI market = getMinBuyPriceMarketWithFlow(commid, amount);
            if (market == null || market.getPrimaryEntity() == null) {
                commstobuy.remove(commid);
                continue;
            }

            // 计算距离流
            float distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());

            // 查看流量是否能够支持进行交易
            float needflow = amount * getDistanceFlowRate(distance);
            if (flow < needflow) amount = (int) (amount * flow / needflow);

            // 计算价格
            float price = market.getSupplyPrice(commid, amount, true);
            // Stops all buying, not just this commodity, as soon as one step costs more than the
            // player's credits.
            if (price > cargo.getCredits().get()) break; // 钱不够了

            // 实际购买
            market.getSubmarket("open_market").getCargo().removeCommodity(commid, amount);
            cargo.addCommodity(commid, amount);
            cargo.getCredits().subtract(price);
            res -= price;
            flow -= needflow;

            // 影响市场
            CommodityOnMarketAPI com = market.getCommodityData(commid);
            // Purchases record a negative quantity; sales record a positive one.
            com.addTradeMod("buy_" + Misc.genUID(), -amount, 30f);
        }
        return res;
    }

    /**
     * Greed strategy: uses the same sell-then-buy loops as CalcFlowTrade, but markets are chosen
     * on raw price regardless of distance. Distance still raises the flow each trade costs, so a
     * distant market with the best price can use up the day's flow on few units.
     */
    private int CalcGreedTrade(float flow) {
        int res = 0;
        CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();
        List<String> commstobuy = new ArrayList<>();
        List<String> commstosell = new ArrayList<>();

        // 获取需要买卖的商品
        HashMap<String, MaruCommoditySetting> settings =
                MaruBusinessSetting.getInstance().CommoditySetting;
        for (String key : settings.keySet()) {
            MaruCommoditySetting setting = settings.get(key);
            if (setting.Buy) commstobuy.add(setting.CommodityId);
            if (setting.Sale)
                if (cargo.getCommodityQuantity(setting.CommodityId) > 0)
                    commstosell.add(setting.CommodityId);
        }

        // 卖出商品
        while (flow > 0 && commstosell.size() > 0) {
            String commid = CalcBestGreedTradeCommodityToSell(commstosell);
            if (commid == null) break;

            // 获取交易数量
            float amount = Math.min(BaseRealTradeAmount, cargo.getCommodityQuantity(commid));

            // 寻找最高售出价的市场
            MarketAPI market = getMaxSellPriceMarket(commid, amount);
            if (market == null || market.getPrimaryEntity() == null) {
                commstosell.remove(commid);
                continue;
            }

            // 计算距离流
            float distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());

            // 查看流量是否能够支持进行交易
            float needflow = amount * getDistanceFlowRate(distance);
            // Example on this path: the best price at 10 LY gives a rate of 3, so 10 units need 30
            // flow; with 15 flow, only 5 units are sold.
            if (flow < needflow) amount = (int) (amount * flow / needflow);

            // 计算价格
            float price = market.getDemandPrice(commid, amount, true);

            // 实际售出
            market.getSubmarket("open_market").getCargo().addCommodity(commid, amount);
            cargo.removeCommodity(commid, amount);
            cargo.getCredits().add(price);
            res += price;
            flow -= needflow;

            // 影响市场
            CommodityOnMarketAPI com = market.getCommodityData(commid);
            com.addTradeMod("sell_" + Misc.genUID(), amount, 30f);

            // 检测是否卖完
            if (cargo.getCommodityQuantity(commid) <= 0) commstosell.remove(commid);
        }

        // 买入商品
        while (flow > 0 && commstobuy.size() > 0) {
            String commid = CalcBestGreedTradeCommodityToBuy(commstobuy);
            if (commid == null) break;

            // 获取交易数量
            float amount = BaseRealTradeAmount;

            // 寻找最低买入价格的市场
            MarketAPI market = getMinBuyPriceMarket(commid, amount);
            if (market == null || market.getPrimaryEntity() == null) {
                commstobuy.remove(commid);
                continue;
            }

            // 计算距离流
            float distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());

            // 查看流量是否能够支持进行交易
            float needflow = amount * getDistanceFlowRate(distance);
            if (flow < needflow) amount = (int) (amount * flow / needflow);

            // 计算价格
            float price = market.getSupplyPrice(commid, amount, true);
            if (price > cargo.getCredits().get()) break; // 钱不够了

            // 实际购买
            market.getSubmarket("open_market").getCargo().removeCommodity(commid, amount);
            cargo.addCommodity(commid, amount);
            cargo.getCredits().subtract(price);
            res -= price;
            flow -= needflow;

            // 影响市场
            CommodityOnMarketAPI com = market.getCommodityData(commid);
            com.addTradeMod("buy_" + Misc.genUID(), -amount, 30f);
        }
        return res;
    }

    // Greed 贸易
    private String CalcBestGreedTradeCommodityToBuy(List<String> commodities) {
        // Ranks commodities by per-unit margin: the highest demand price anywhere minus the lowest
        // supply price anywhere, both for BaseTradeAmount units. Starting at -99999 means any
        // commodity with a buy market beats none, even with a negative margin. Null comes back
        // only when no listed commodity has a buy market, and on ties the earlier commodity is
        // kept.
        float price = -99999, cprice, cprice_buy, cprice_sell;
        String res = null;

        // 计算获胜者
        for (String commid : commodities) {
            // 拿到买入价格
            MarketAPI buymarket = getMinBuyPriceMarket(commid, BaseTradeAmount);
            if (buymarket == null) continue;
            cprice_buy = buymarket.getSupplyPrice(commid, BaseTradeAmount, true);

            // 拿到卖出价格. With no market paying above 0, the sale counts as 0.
            MarketAPI sellmarket = getMaxSellPriceMarket(commid, BaseTradeAmount);
            cprice_sell = sellmarket == null ? 0 : sellmarket.getDemandPrice(commid, BaseTradeAmount, true);

            cprice = (cprice_sell - cprice_buy);
            if (cprice > price) {
                price = cprice;
                res = commid;
            }
        }
        return res;
    }

    /**
     * Picks the commodity whose best market pays the most for one unit. The running best starts at
     * 0, so null is returned when no market pays a positive price for any listed commodity.
     */
    private String CalcBestGreedTradeCommodityToSell(List<String> commodities) {
        float price = 0, cprice;
        String res = null;

        // 计算获胜者
        for (String commid : commodities) {
            MarketAPI sellmarket = getMaxSellPriceMarket(commid, BaseTradeAmount);
            if (sellmarket == null) continue;
            cprice = sellmarket.getDemandPrice(commid, BaseTradeAmount, true);

            if (cprice > price) {
                price = cprice;
                res = commid;
            }
        }
        return res;
    }

    // Flow 贸易
    private String CalcBestFlowTradeCommodityToBuy(List<String> commodities) {
        // Uses the same margin ranking as the greed version, but markets are chosen with distance
        // weighting while the margin uses their unweighted prices. Example: a market 5 LY away
        // quoting 100 is compared as 200 when choosing it, yet counts as 100 in the margin.
        float price = -99999, cprice, cprice_buy, cprice_sell;
        String res = null;

        // 计算获胜者
        for (String commid : commodities) {
            // 拿到买入价格
            MarketAPI buymarket = getMinBuyPriceMarketWithFlow(commid, BaseTradeAmount);
            if (buymarket == null) continue;
            cprice_buy = buymarket.getSupplyPrice(commid, BaseTradeAmount, true);

            // 拿到卖出价格. With no market paying above 0, the sale counts as 0.
            MarketAPI sellmarket = getMaxSellPriceMarketWithFlow(commid, BaseTradeAmount);
            cprice_sell = sellmarket == null ? 0 : sellmarket.getDemandPrice(commid, BaseTradeAmount, true);

            cprice = (cprice_sell - cprice_buy);
            if (cprice > price) {
                price = cprice;
                res = commid;
            }
        }
        return res;
    }

    /**
     * Compares the unweighted price of each commodity's distance-weighted best sell market.
     */
    private String CalcBestFlowTradeCommodityToSell(List<String> commodities) {
        float price = 0, cprice;
        String res = null;

        // 计算获胜者
        for (String commid : commodities) {
            MarketAPI sellmarket = getMaxSellPriceMarketWithFlow(commid, BaseTradeAmount);
            if (sellmarket == null) continue;
            cprice = sellmarket.getDemandPrice(commid, BaseTradeAmount, true);

            if (cprice > price) {
                price = cprice;
                res = commid;
            }
        }
        return res;
    }

    // 生成流
    public static int GetFleetBusinessFlow() {
        // Adds MaruBusinessFlightbay.FBBONUS for each empty fighter bay on non-mothballed ships
        // carrying the maru_business_flightbay hull mod, and returns 0 without a player fleet.
        // Example: a ship with 3 bays and 1 fitted wing adds 2 × FBBONUS.
        int result = 0;

        // 舰队引用
        CampaignFleetAPI playerFleet = Global.getSector().getPlayerFleet();
        if (playerFleet == null) return 0;

        // 遍历所有舰队成员
        for (FleetMemberAPI member : playerFleet.getFleetData().getMembersListCopy()) {
            // 封存的舰船不计入
            if (member.isMothballed()) continue;

            // 需要安装商业机库
            if (member.getVariant() == null) continue;
            if (member.getVariant().hasHullMod("maru_business_flightbay") == false) continue;

            // 计算空舰板数量
            int num =
                    (int) member.getStats().getNumFighterBays().getModifiedValue()
                            - member.getVariant().getFittedWings().size();
            result += MaruBusinessFlightbay.FBBONUS * num;
        }
        return result;
    }

    /**
     * Finds the market with an open market that has the lowest supply price for the amount. It
     * skips markets with no data or no maximum supply for the commodity. A price must be below
     * 999999 to count, and the first of equal prices wins. Returns null when nothing qualifies or
     * commid is null.
     */
    public static MarketAPI getMinBuyPriceMarket(String commid, float amount) {
        if (commid == null) return null;
        MarketAPI result = null;
        float price = 999999;
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (!market.hasSubmarket("open_market")
                    || market.getCommodityData(commid) == null
                    || market.getCommodityData(commid).getMaxSupply() <= 0) continue;
            float marketprice = market.getSupplyPrice(commid, amount, true);
            if (marketprice < price) {
                price = marketprice;
                result = market;
            }
        }
        return result;
    }

    /**
     * Finds the market with an open market that has the highest demand price, without checking
     * supply. Only a price above 0 can be chosen, so null means no market pays anything.
     */
    public static MarketAPI getMaxSellPriceMarket(String commid, float amount) {
        if (commid == null) return null;
        MarketAPI result = null;
        float price = 0;
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (!market.hasSubmarket("open_market")
                    || market.getCommodityData(commid) == null) continue;
            float marketprice = market.getDemandPrice(commid, amount, true);
            if (marketprice > price) {
                price = marketprice;
                result = market;
            }
        }
        return result;
    }

    /**
     * Works like getMinBuyPriceMarket, but each price is multiplied by the distance rate before
     * comparing. Example: 100 at 5 LY compares as 200, so 150 at 0 LY beats it.
     */
    public static MarketAPI getMinBuyPriceMarketWithFlow(String commid, float amount) {
        if (commid == null) return null;
        MarketAPI result = null;
        float price = 999999;
        float distance = 999999;
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (!market.hasSubmarket("open_market")
                    || market.getCommodityData(commid) == null
                    || market.getCommodityData(commid).getMaxSupply() <= 0) continue;
            distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());
            float marketprice = market.getSupplyPrice(commid, amount, true) * getDistanceFlowRate(distance);
            if (marketprice < price) {
                price = marketprice;
                result = market;
            }
        }
        return result;
    }

    /**
     * Works like getMaxSellPriceMarket, but each price is divided by the distance rate. Example:
     * 300 at 10 LY compares as 100, so 120 at 0 LY beats it.
     */
    public static MarketAPI getMaxSellPriceMarketWithFlow(String commid, float amount) {
        if (commid == null) return null;
        MarketAPI result = null;
        float price = 0;
        float distance = 999999;
        for (MarketAPI market : Global.getSector().getEconomy().getMarketsCopy()) {
            if (!market.hasSubmarket("open_market")
                    || market.getCommodityData(commid) == null) continue;
            distance = Misc.getDistanceToPlayerLY(market.getPrimaryEntity());
            float marketprice = market.getDemandPrice(commid, amount, true) / getDistanceFlowRate(distance);
            if (marketprice > price) {
                price = marketprice;
                result = market;
            }
        }
        return result;
    }

    /**
     * Unit count the CalcBest helpers use when ranking commodities; actual trades use
     * BaseRealTradeAmount. These fields are public, static and not final, so any code can change
     * them at runtime.
     */
    public static float BaseTradeAmount = 1;
    /**
     * Largest number of units moved in one trade step; a sale moves fewer when the cargo holds
     * less.
     */
    public static float BaseRealTradeAmount = 10;
    public static float DistanceFlowRate = 0.2f; // 距离如何影响交易, 每光年增加20%流量消耗

    /**
     * Per-unit flow multiplier: 1 at 0 LY, 2 at 5 LY, 3 at 10 LY. For non-negative distances it is
     * at least 1, so the division in the sell finder cannot divide by zero.
     */
    public static float getDistanceFlowRate(float distance) {
        return 1 + distance * DistanceFlowRate;
    }
}
