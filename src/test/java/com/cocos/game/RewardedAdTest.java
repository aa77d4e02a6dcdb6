package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.lib.JsbBridge;
import com.quatetia.ad.QuatetiaAdHelper;

import esf.SdkConfig;

import java.util.List;

import org.junit.Test;

public class RewardedAdTest extends ScriptTestBase {
    private static final String SUCCESS =
            "watch_ad_callback {\"state\":\"success\",\"param\":\"YOUR_AD_PLACEMENT_ID_YOUR_AD_ID\"}";

    private static boolean logged(String tag, String prefix) {
        return logs(tag).stream().anyMatch(line -> line.startsWith(prefix));
    }

    @Test
    public void watchAdRewardsTheProductAndReportsEachStage() throws Exception {
        assertEquals(List.of(SUCCESS), call("watch_ad", "first"));
        for (String stage : List.of("AdStart", "AdPresent", "AdReward", "AdDismiss")) {
            assertTrue(stage, logged("StatsApi", "adEvent " + stage));
            assertTrue(stage, logged("EventTracker", stage));
        }
        assertTrue(logs("StatsApi").stream().anyMatch(line -> line.startsWith("adEvent AdReward") && line.contains("tradeId=")));
    }

    @Test
    public void loadWithNoFillAnswersFail() throws Exception {
        messages.clear();
        QuatetiaAdHelper.showAd(activity, "", "", "x");
        settle();
        assertEquals(List.of("watch_ad_callback {\"state\":\"fail\",\"param\":\"no fill\"}"), messages);
    }

    @Test
    public void adThatFailsToDisplayAnswersFail() throws Exception {
        messages.clear();
        JsbBridge.sendToNative("watch_ad", "first");
        // finish runs before settle executes the posted work, so the show finds the activity
        // finishing.
        activity.finish();
        settle();
        assertEquals(List.of("watch_ad_callback {\"state\":\"fail\",\"param\":\"activity is finishing\"}"), messages);
    }

    @Test
    public void revenueTotalIsKeptBelowTriggerAndReportedAndResetAtIt() throws Exception {
        // Starts the cached total at zero; each impression adds 0.006.
        SdkConfig.setFloat("TaichiTroasCache", 0f);
        call("watch_ad", "first");
        // After one impression the total, 0.006, is below the trigger, so it is kept and no total
        // event is logged.
        assertEquals(0.006f, SdkConfig.getFloat("TaichiTroasCache", -1f), 1e-6f);
        assertTrue(!logged("EventTracker", "Total_Ads_Revenue_001"));

        // A second impression brings the total to 0.012, which the test expects to fire the event
        // and reset the cache to 0.
        call("watch_ad", "second");
        assertTrue(logged("EventTracker", "Total_Ads_Revenue_001"));
        assertEquals(0f, SdkConfig.getFloat("TaichiTroasCache", -1f), 0f);
    }
}
