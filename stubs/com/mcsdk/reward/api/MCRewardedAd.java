// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
// Loading takes the first placement of the load config that fills (an empty placement id has no
// fill); showing plays the whole ad at once, and fails while the activity is finishing.
package com.mcsdk.reward.api;

import android.app.Activity;

import com.mcsdk.core.api.MCAdExListener;
import com.mcsdk.core.api.MCAdInfo;
import com.mcsdk.core.api.MCAdRevenueListener;
import com.mcsdk.core.api.MCError;
import com.mcsdk.core.api.MCLoadConfig;
import com.mcsdk.core.api.MCLoadInfo;
import com.mcsdk.core.api.MCReward;

import java.util.Map;

public class MCRewardedAd {
    private final MCLoadConfig loadConfig;
    private MCAdExListener adExListener;
    private MCAdRevenueListener revenueListener;
    private MCRewardedAdListener listener;
    private MCAdInfo loaded;

    public MCRewardedAd(Activity activity, MCLoadConfig loadConfig) {
        this.loadConfig = loadConfig;
    }

    public void setAdExListener(MCAdExListener listener) {
        adExListener = listener;
    }

    public void setRevenueListener(MCAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setListener(MCRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        for (MCLoadInfo info : loadConfig.loadInfoList) {
            if (info.placementId != null && !info.placementId.isEmpty()) {
                loaded = new MCAdInfo(info);
                break;
            }
        }
        if (loaded == null) {
            listener.onAdLoadFailed(new MCError("no fill"));
            return;
        }
        adExListener.onAdLoadFinished();
        listener.onAdLoaded(loaded);
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd(Activity activity, Map<String, Object> extraParams) {
        MCAdInfo info = loaded;
        if (info == null) {
            listener.onAdDisplayFailed(null, new MCError("no ad is loaded"));
            return;
        }
        if (activity.isFinishing()) {
            listener.onAdDisplayFailed(info, new MCError("activity is finishing"));
            return;
        }
        loaded = null;
        listener.onAdDisplayed(info);
        listener.onRewardedVideoStarted(info);
        revenueListener.onAdRevenuePaid(info);
        listener.onRewardedVideoCompleted(info);
        listener.onUserRewarded(info, new MCReward(1, "reward"));
        listener.onAdHidden(info);
    }
}
