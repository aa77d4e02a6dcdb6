// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.reward.api;

import com.mcsdk.core.api.MCAdInfo;
import com.mcsdk.core.api.MCError;
import com.mcsdk.core.api.MCReward;

public interface MCRewardedAdListener {
    void onAdLoaded(MCAdInfo adInfo);
    void onAdLoadFailed(MCError error);
    void onAdDisplayFailed(MCAdInfo adInfo, MCError error);
    void onRewardedVideoStarted(MCAdInfo adInfo);
    void onRewardedVideoCompleted(MCAdInfo adInfo);
    void onUserRewarded(MCAdInfo adInfo, MCReward reward);
    void onAdDisplayed(MCAdInfo adInfo);
    void onAdClicked(MCAdInfo adInfo);
    void onAdHidden(MCAdInfo adInfo);
}
