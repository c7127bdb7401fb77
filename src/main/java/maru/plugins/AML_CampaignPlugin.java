/*
 * Drives the mod's campaign effects from one every-frame script that never finishes and keeps
 * running while the game is paused. Each frame it compares the clock's day, month and cycle with
 * the values it last saw, and passes fresh flags in a new TempCampaignParams. As a result, an
 * effect sees each rollover on exactly one frame. The business effect always runs; the relation
 * and commission effects run only when MaruDataManager.getDeepblue() returns non-null.
 */
package maru.plugins;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignClockAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.util.ArrayList;

import maru.utils.MaruDataManager;

public class AML_CampaignPlugin implements EveryFrameScript {

    private static final String KEY = "AML_plugins_cam";
    private static final float BASE_BUFF_DURATION = 0.1f; // 基础buff持续时间
    private IntervalUtil inheritChecker = new IntervalUtil(1f, 1f);

    /**
     * Last seen day, month and cycle. They are seeded from the clock in the constructor, so no
     * rollover is reported on the first frame.
     */
    private int oneDayChecker = -1;
    private int oneYearChecker = -1;
    private int oneMonthChecker = -1;

    private ArrayList<AML_CampaignEffect> CAMPAIGN_EFFECTS_WITH_DB;
    private ArrayList<AML_CampaignEffect> CAMPAIGN_EFFECTS_COMMON;

    public AML_CampaignPlugin() {
        // Stores this instance in the sector's persistent data under KEY.
        Global.getSector().getPersistentData().put(KEY, this);
        CampaignClockAPI clock = Global.getSector().getClock();
        oneDayChecker = clock.getDay();
        oneMonthChecker = clock.getMonth();
        oneYearChecker = clock.getCycle();

        // 加载效果
        loadEffects();
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public boolean runWhilePaused() {
        return true;
    }

    @Override
    public void advance(float amount) {
        boolean isPaused = Global.getSector().isPaused();
        SectorAPI sector = Global.getSector();
        CampaignClockAPI clock = sector.getClock();

        // 获取当前日期
        int currentDay = clock.getDay();
        int currentYear = clock.getCycle();
        int currentMonth = clock.getMonth();

        // 临时变量
        TempCampaignParams params = new TempCampaignParams();
        // 每日检测
        if (currentDay != oneDayChecker) {
            oneDayChecker = currentDay;
            params.oneDayPassed = true;
        }

        // 每月检测
        if (currentMonth != oneMonthChecker) {
            oneMonthChecker = currentMonth;
            params.oneMonthPassed = true;
        }

        // 每年检测
        if (currentYear != oneYearChecker) {
            oneYearChecker = currentYear;
            params.oneYearPassed = true;
        }

        // Paused frames still run every effect, but with zero elapsed time. The rollover flags are
        // worked out before this line, so a change seen on a paused frame is still reported.
        if (isPaused) amount = 0; // 游戏暂停
        // Rebuilds the effect lists when either is null, so both loops below have lists to
        // iterate.
        if (CAMPAIGN_EFFECTS_COMMON == null || CAMPAIGN_EFFECTS_WITH_DB == null) loadEffects();

        // 运行通用效果
        for (AML_CampaignEffect effect : CAMPAIGN_EFFECTS_COMMON) {
            effect.advanceInCampaign(amount, params);
        }

        // 无DB直接不跑
        if (MaruDataManager.getDeepblue() == null) return;

        // 运行需要DB的效果
        for (AML_CampaignEffect effect : CAMPAIGN_EFFECTS_WITH_DB) {
            effect.advanceInCampaign(amount, params);
        }
    }

    /**
     * Creates new effect instances on every call, so any state held by the previous instances is
     * discarded.
     */
    public void loadEffects() {
        CAMPAIGN_EFFECTS_COMMON = new ArrayList<>();
        CAMPAIGN_EFFECTS_COMMON.add(new AML_BusinessEffect());

        // 需要DB的效果
        CAMPAIGN_EFFECTS_WITH_DB = new ArrayList<>();
        CAMPAIGN_EFFECTS_WITH_DB.add(new AML_DeepblueFactionRelationEffect());
        CAMPAIGN_EFFECTS_WITH_DB.add(new AML_DeepblueCommissionEffect());
    }

    /**
     * Per-frame flags. Only AML_CampaignPlugin sets them, using the outer class's access to these
     * private fields; effects read them through the getters.
     */
    public static class TempCampaignParams {
        private boolean oneDayPassed = false; // 每日时间
        private boolean oneMonthPassed = false; // 每月时间
        private boolean oneYearPassed = false; // 每年时间

        public boolean isOneYearPassed() {
            return oneYearPassed;
        }

        public boolean isOneMonthPassed() {
            return oneMonthPassed;
        }

        public boolean isOneDayPassed() {
            return oneDayPassed;
        }
    }
}
