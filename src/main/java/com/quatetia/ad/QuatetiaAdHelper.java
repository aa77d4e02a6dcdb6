/*
 * Runs a rewarded-ad flow through a mediation SDK set up with the MAX and TopOn adapters. init
 * configures both networks once per process and keeps the state listener. showAd reports an
 * AdStart event and asks the stats server for an order; on a 200 result it builds a user id and
 * calls loadRewardedAd. loadRewardedAd loads the ad, shows it as soon as it is loaded, reports
 * each lifecycle event to the stats server, analytics tracker and event tracker, and forwards
 * outcomes to the listener. Revenue callbacks also add to a persisted running total, which is
 * reported once it reaches a threshold.
 */
package com.quatetia.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quatetia.sdk.network.HttpRequest;
import com.mcsdk.adapter.max.MaxLoadInfo;
import com.mcsdk.adapter.max.MaxMediationInfo;
import com.mcsdk.adapter.topon.TopOnLoadInfo;
import com.mcsdk.adapter.topon.TopOnMediationInfo;
import com.mcsdk.core.api.MCAdExListener;
import com.mcsdk.core.api.MCAdInfo;
import com.mcsdk.core.api.MCAdRevenueListener;
import com.mcsdk.core.api.MCError;
import com.mcsdk.core.api.MCInitListener;
import com.mcsdk.core.api.MCLoadConfig;
import com.mcsdk.core.api.MCLoadInfo;
import com.mcsdk.core.api.MCMediationConfig;
import com.mcsdk.core.api.MCReward;
import com.mcsdk.core.api.MCSDK;
import com.mcsdk.reward.api.MCRewardedAd;
import com.mcsdk.reward.api.MCRewardedAdListener;

import esf.AdLog;
import esf.AnalyticsHelper;
import esf.AnalyticsTracker;
import esf.DeviceUtils;
import esf.EventTracker;
import esf.GameInfo;
import esf.HttpRequestCallback;
import esf.MainThread;
import esf.SdkConfig;
import esf.StatsApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuatetiaAdHelper {

    /**
     * Assigned only by the first init call, because later calls return at the guard. showAd and
     * every ad callback call it without a null check.
     */
    private static QuatetiaAdStateListener listener;

    /**
     * Replaced by each loadRewardedAd call. onAdLoaded checks readiness and shows through this
     * field rather than through a local.
     */
    private static MCRewardedAd rewardedAd;

    /**
     * Set to true before the mediation SDK starts, so a second init returns early even when the
     * first initialization reported failure.
     */
    private static boolean initialized = false;

    private QuatetiaAdHelper() {
    }

    public static void init(Context context, QuatetiaAdStateListener listener) {

        if (initialized) {
            //防止重复初始化供应商
            return;
        }

        initialized = true;

        QuatetiaAdHelper.listener = listener;

        final String maxSdkKey = SdkConfig.getString("maxSdkKey");
        final String toponAppId = SdkConfig.getString("topOnAndroidAppid");
        final String toponAppKey = SdkConfig.getString("topOnAppKey");

        AdLog.log("init TopOn...");
        AdLog.log("maxSdkKey------------------>" + maxSdkKey);
        AdLog.log("toponAppId------------------>" + toponAppId);
        AdLog.log("toponAppKey------------------>" + toponAppKey);

        // Both networks go into one config with a 5000 ms init timeout. The long literal keeps 5 *
        // 1000L a long.
        MCMediationConfig config = new MCMediationConfig.Builder()
                .initTimeout(5 * 1000L)// 设置初始化超时时间
                .addMediationInfo(new MaxMediationInfo(maxSdkKey))
                .addMediationInfo(new TopOnMediationInfo(toponAppId, toponAppKey))
                .build();

        MCSDK.init(context, config, new MCInitListener() {
            @Override
            public void onMediationInitFinished(List<Integer> list, Map<Integer, String> map) {
                //list:返回初始化成功的媒介ID列表
                AdLog.log("onMediationInitFinished: init success mediation: " + list);
                //map:返回初始化失败的媒介ID列表以及对应媒介的错误信息
                AdLog.log("onMediationInitFinished: init failed mediation: " + map);
                // The list holds the ids that initialized and the map holds the ids that failed.
                // Only an empty or null list counts as failure, so a partial result such as one
                // success plus one failure takes the success branch.
                if (list == null || list.isEmpty()) {
                    Log.d("eskufun_ad", "ad init failed, please try again later");
                    listener.onLoadError("ad init failed, please try again later");
                } else {
                    // The mediation debugger is opened on the main thread, and only when
                    // AdLog.debug is set.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (AdLog.debug) {
                                //打开debugger界面
                                MCSDK.showMediationDebugger(1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * init must run first, because listener is only set there. productId puts the TopOn id
     * first: MAX id "a" and TopOn id "b" give "b_a".
     */
    public static void showAd(Activity activity, String maxPlacementId, String toponPlacementId, String extra) {

        // The listener hears onLoading before any network call, so it changes state even if the
        // order request later fails.
        listener.onLoading();

        //广告相关参数
        final String productId = toponPlacementId + "_" + maxPlacementId;

        // The same map goes to the stats server and to EventTracker. The Bundle below carries the
        // same two keys for the analytics tracker.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("productId", productId);
        map.put("extra", extra);
        StatsApi.reportAdEvent("AdStart", map).start();

        //Report AdStartEvent
        Bundle bundle1 = new Bundle();
        bundle1.putString("productId", productId);
        bundle1.putString("extra", extra);
        AnalyticsHelper.getInstance().getTracker().logEvent("AdStart", bundle1);
        EventTracker.track("AdStart", map);

        // The order request is only built here. Its callback is attached before start() below, so
        // the reply has a handler.
        final HttpRequest orderReq = StatsApi.createOrderRequest(productId, extra);

        orderReq.setCallback(new HttpRequestCallback() {

            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onSuccess(final HttpRequest request, final JSONObject object) {

                // The success handling is posted to the main thread, so ad loading and listener
                // calls on this path run there. onFailure below calls the listener directly on
                // whichever thread delivers it.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultCode 200 counts. A missing code reads as 0 through optInt and
                        // falls through to the error below.
                        if (object.optInt("resultCode") == 200) {

                            JSONObject data = object.optJSONObject("data");
                            //成功分配tradeId
                            String tradeId = data.optString("tradeId");
                            //系统分配的productId和extra
                            String serverExtra = data.optString("extra");
                            String serverProductId = data.optString("productId");

                            // The server's productId is used when present. The client-built one,
                            // such as "b_a", is kept only when the server's value is empty or
                            // absent, since optString returns "" then.
                            if (TextUtils.isEmpty(serverProductId)) {
                                serverProductId = productId;
                            }
                            //adspaceId由客户端通过eskyfun的extra规则拼接
                            String adspaceId = String.format("%s|%s|%s", GameInfo.getInstance().getGameId(), tradeId, DeviceUtils.getDeviceId(activity));
                            // adspaceId joins game id, tradeId and device id with '|'; for example
                            // game g1, trade t9 and device d give "g1|t9|d". It becomes the
                            // mediation user id here and is sent again as user_id when the ad
                            // loads.
                            MCSDK.setUserId(adspaceId);

                            // From here on, every report uses the server's extra and productId
                            // rather than the caller's values.
                            loadRewardedAd(activity, maxPlacementId, toponPlacementId, adspaceId, serverExtra, serverProductId, tradeId);
                            return;
                        }

                        // Any non-200 result ends the flow here without loading an ad.
                        listener.onLoadError("failed to get order id");

                    }
                });
            }

            // A transport failure passes only the exception's localized message to the listener.
            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                //加载失败
                listener.onLoadError(exception.getLocalizedMessage());
            }
        });

        orderReq.start();
    }

    /**
     * Runs only from the order success path, on the main thread; serverOrderId is the tradeId. It
     * builds one load config covering both networks, replaces the static rewardedAd, attaches
     * three listeners and then starts loading. The listeners are attached before loadAd, so
     * callbacks from that load find them in place.
     */
    private static void loadRewardedAd(Activity activity, String maxPlacementId, String toponPlacementId, String adspaceId, String serverExtra, String serverProductId, String serverOrderId) {

        // One map is shared by both load infos and reused as the show parameters in onAdLoaded.
        final Map<String, Object> extraParams = new HashMap<String, Object>();
        extraParams.put("user_id", adspaceId);//must param
        extraParams.put("user_custom_data", serverExtra);//optional param

        MCLoadInfo loadInfoMax = new MaxLoadInfo(maxPlacementId);
        loadInfoMax.setLoadExtraParameter(extraParams);

        MCLoadInfo loadInfoTop = new TopOnLoadInfo(toponPlacementId);
        loadInfoTop.setLoadExtraParameter(extraParams);

        // MAX is added before TopOn, and the mediation SDK receives the list in that order.
        final List<MCLoadInfo> loadInfoList = new ArrayList<MCLoadInfo>();
        loadInfoList.add(loadInfoMax);
        loadInfoList.add(loadInfoTop);

        MCLoadConfig loadConfig = new MCLoadConfig.Builder()
                .setLoadInfoList(loadInfoList)
                .build();

        rewardedAd = new MCRewardedAd(activity, loadConfig);

        // Only logs that loading has finished; showing the ad is handled in onAdLoaded.
        MCAdExListener adListener = new MCAdExListener() {
            @Override
            public void onAdLoadFinished() {
                Log.d("eskufun_ad", "AdLoadFinished");
            }
        };
        rewardedAd.setAdExListener(adListener);

        MCAdRevenueListener revenueListener = new MCAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MCAdInfo info) {
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();

                double revenue = info.getRevenue();
                String revenuePrecision = info.getRevenuePrecision();
                String networkFirmName = info.getNetworkFirmName();
                String formatLabel = info.getFormat().getLabel();
                String networkPlacementId = info.getNetworkPlacementId();
                String networkAdSize = info.getFormat().getSize().toString();
                String adCountryCode = info.getCountry();
                String mediationPlacementId = info.getMediationPlacementId();
                String scenarioId = info.getScenarioId();
                String currency = info.getCurrency();
                // Stays "" unless the extra map has entries, in which case it is serialized as a
                // JSON object string.
                String mediationExtraMap = "";
                if (info.getMediationExtraMap() != null && !info.getMediationExtraMap().isEmpty()) {
                    JSONObject object = new JSONObject(info.getMediationExtraMap());
                    mediationExtraMap = object.toString();
                }

                //esk网站参数
                Map<String, Object> map1 = new HashMap<>();
                // The stats server gets the full record, including the raw JSON of the impression.
                map1.put("ad_whole_object", info.getOriginJsonString());
                map1.put("ad_revenue", revenue);
                map1.put("ad_mediation_placement_id", mediationPlacementId);
                map1.put("ad_format", formatLabel);
                map1.put("ad_network_name", networkFirmName);
                map1.put("ad_network_placement", networkPlacementId);
                map1.put("ad_revenue_precision", revenuePrecision);
                map1.put("ad_scenario_id", scenarioId);
                map1.put("ad_currency", currency);
                map1.put("ad_mediation_extra_map", mediationExtraMap);
                map1.put("ad_size", networkAdSize);
                map1.put("ad_country_code", adCountryCode);
                StatsApi.reportEvent("sdkUserAdRevenue", map1).start();

                //toponFirebase第一步
                Bundle bundle = new Bundle();
                // The Bundle and map2 carry the same six fields. Currency is fixed to "USD" and
                // ad_source to "TopOn" whichever network served the ad.
                bundle.putDouble("value", revenue);
                bundle.putString("currency", "USD");
                bundle.putString("ad_platform", networkFirmName);
                bundle.putString("ad_source", "TopOn");
                bundle.putString("ad_format", formatLabel);
                bundle.putString("ad_unit_name", networkPlacementId);

                //投放第二步
                Map<String, Object> map2 = new HashMap<>();
                map2.put("value", revenue);
                map2.put("currency", "USD");
                map2.put("ad_platform", networkFirmName);
                map2.put("ad_source", "TopOn");
                map2.put("ad_format", formatLabel);
                map2.put("ad_unit_name", networkPlacementId);

                //投放上报
                EventTracker.track("Ad_Impression_Revenue", map2);
                EventTracker.track("sdkUserAdRevenue", map2);

                //firebase上报
                if (at != null) {
                    // All three events use the same bundle, and all three are skipped when no
                    // tracker is available.
                    at.logEvent("ad_impression", bundle);
                    at.logEvent("Ad_Impression_Revenue", bundle);
                    at.logEvent("sdkUserAdRevenue", bundle);
                }

                //投放第三步
                String cacheKey = "TaichiTroasCache";
                // The running total is kept in SdkConfig across impressions and starts at 0 when
                // nothing is stored.
                float cache = SdkConfig.getFloat(cacheKey, 0f);
                // For example, a cached 0.004 plus revenue 0.003 gives 0.007, which is below 0.01,
                // so 0.007 is stored. A next revenue of 0.005 then gives 0.012, which is reported
                // and resets the cache.
                float totalRevenue = (float) (cache + revenue);
                float trigger = 0.01f;
                if (totalRevenue >= trigger) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putDouble("value", totalRevenue);
                    bundle2.putString("currency", "USD");

                    //投放打点
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("value", totalRevenue);
                    map3.put("currency", "USD");

                    // Both reports and the reset to 0 happen only when a tracker exists; otherwise
                    // nothing is written back to the cache.
                    if (at != null) {

                        //firebase上报
                        at.logEvent("Total_Ads_Revenue_001", bundle2);
                        //投放上报
                        EventTracker.track("Total_Ads_Revenue_001", map3);
                        //清空缓存
                        SdkConfig.setFloat(cacheKey, 0f);
                    }
                } else {
                    // Below the threshold, the new total is stored for the next impression to add
                    // to.
                    SdkConfig.setFloat(cacheKey, totalRevenue);
                }
            }
        };
        rewardedAd.setRevenueListener(revenueListener);

        // Holds every playback callback. Each report reuses the server productId, extra and
        // tradeId captured from the order.
        MCRewardedAdListener rewardListener = new MCRewardedAdListener() {

            @Override
            public void onAdLoaded(MCAdInfo adInfo) {

                Log.d("eskufun_ad", "ad info: " + adInfo.toString());

                // The ad is shown right after loading, with the same extraParams. If it is not
                // ready, the flow ends with an error instead of waiting.
                if (rewardedAd.isReady()) {
                    rewardedAd.showAd(activity, extraParams);
                } else {
                    Log.d("eskufun_ad", "ad is loading, please try again later");
                    listener.onLoadError("ad is loading, please try again later");
                }
            }

            @Override
            public void onAdLoadFailed(MCError error) {

                //Report AdFailEvent
                Map<String, Object> map3 = new HashMap<String, Object>();
                // This callback receives no MCAdInfo, so AdNetworkName is recorded as "unknown".
                map3.put("productId", serverProductId);
                map3.put("extra", serverExtra);
                map3.put("tradeId", serverOrderId);
                map3.put("error", error.getMessage());
                map3.put("AdNetworkName", "unknown");
                StatsApi.reportAdEvent("AdFail", map3).start();

                //Report AdFailEvent
                Bundle bundle3 = new Bundle();
                bundle3.putString("productId", serverProductId);
                bundle3.putString("extra", serverExtra);
                bundle3.putString("tradeId", serverOrderId);
                bundle3.putString("error", error.getMessage());
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();
                at.logEvent("AdFail", bundle3);
                EventTracker.track("AdFail", map3);

                listener.onLoadError(error.getMessage());
            }

            // Display failure goes only to the stats server; the listener gets it as an error.
            @Override
            public void onAdDisplayFailed(MCAdInfo adInfo, MCError error) {

                //Report AdFailEvent
                Map<String, Object> map4 = new HashMap<String, Object>();
                // Unlike a load failure, this path sends nothing to the analytics tracker or
                // EventTracker.
                map4.put("productId", serverProductId);
                map4.put("extra", serverExtra);
                map4.put("tradeId", serverOrderId);
                map4.put("error", error.getMessage());
                map4.put("AdNetworkName", "unknown");
                StatsApi.reportAdEvent("AdFail", map4).start();

                listener.onLoadError(error.getMessage());
            }

            @Override
            public void onRewardedVideoStarted(MCAdInfo adInfo) {
                // Video start is the one point where the listener learns that playback began.
                listener.onAdRequestStarted();
            }

            // Completion triggers nothing; the reward path runs only through onUserRewarded.
            @Override
            public void onRewardedVideoCompleted(MCAdInfo adInfo) {
            }

            @Override
            public void onUserRewarded(MCAdInfo adInfo, MCReward reward) {
                Log.d("QuatetiaAd", "The user earned the reward.");

                //User Reward

                int rewardAmount = reward.getAmount();
                Log.d("QuatetiaAd", "rewardAmount=" + rewardAmount);
                String rewardType = reward.getLabel();
                Log.d("QuatetiaAd", "rewardType=" + rewardType);

                //Report AdRewardEvent
                Map<String, Object> map5 = new HashMap<String, Object>();
                map5.put("productId", serverProductId);
                map5.put("extra", serverExtra);
                // The amount goes into the map as an int and into the bundle through putInt.
                map5.put("amount", rewardAmount);
                map5.put("tradeId", serverOrderId);
                map5.put("type", rewardType);
                map5.put("AdNetworkName", adInfo.getNetworkFirmName());
                StatsApi.reportAdEvent("AdReward", map5).start();

                //Report AdRewardEvent
                Bundle bundle5 = new Bundle();
                bundle5.putString("productId", serverProductId);
                bundle5.putString("extra", serverExtra);
                bundle5.putString("tradeId", serverOrderId);
                bundle5.putInt("amount", rewardAmount);
                bundle5.putString("type", rewardType);
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();
                at.logEvent("AdReward", bundle5);
                EventTracker.track("AdReward", map5);

                // The listener gets only the server productId; the amount and type go only to the
                // reports.
                listener.onReward(serverProductId);
            }

            @Override
            public void onAdDisplayed(MCAdInfo adInfo) {

                //Report AdPlayEvent
                Map<String, Object> map6 = new HashMap<String, Object>();
                // Display is reported but not forwarded to the listener.
                map6.put("productId", serverProductId);
                map6.put("extra", serverExtra);
                map6.put("tradeId", serverOrderId);
                map6.put("AdNetworkName", adInfo.getNetworkFirmName());
                StatsApi.reportAdEvent("AdPresent", map6).start();

                //Report AdPlayEvent
                Bundle bundle6 = new Bundle();
                bundle6.putString("productId", serverProductId);
                bundle6.putString("extra", serverExtra);
                bundle6.putString("tradeId", serverOrderId);
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();
                at.logEvent("AdPresent", bundle6);
                EventTracker.track("AdPresent", map6);
            }

            @Override
            public void onAdClicked(MCAdInfo adInfo) {

                //Report AdClickEvent
                Map<String, Object> map7 = new HashMap<String, Object>();
                map7.put("productId", serverProductId);
                map7.put("extra", serverExtra);
                map7.put("tradeId", serverOrderId);
                map7.put("AdNetworkName", adInfo.getNetworkFirmName());
                StatsApi.reportAdEvent("AdClicked", map7).start();

                //Report AdClickEvent
                Bundle bundle7 = new Bundle();
                bundle7.putString("productId", serverProductId);
                bundle7.putString("extra", serverExtra);
                bundle7.putString("tradeId", serverOrderId);
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();
                at.logEvent("AdClicked", bundle7);
                EventTracker.track("AdClicked", map7);

                // Clicks are the only interaction forwarded to the listener besides start, reward
                // and errors.
                listener.onAdClicked();
            }

            @Override
            public void onAdHidden(MCAdInfo adInfo) {

                //Report AdDismissEvent
                Map<String, Object> map8 = new HashMap<String, Object>();
                // Dismissal is reported to all three sinks, but the listener is not told the ad
                // closed.
                map8.put("productId", serverProductId);
                map8.put("extra", serverExtra);
                map8.put("tradeId", serverOrderId);
                map8.put("AdNetworkName", adInfo.getNetworkFirmName());
                StatsApi.reportAdEvent("AdDismiss", map8).start();

                //Report AdDismissEvent
                Bundle bundle8 = new Bundle();
                bundle8.putString("productId", serverProductId);
                bundle8.putString("extra", serverExtra);
                bundle8.putString("tradeId", serverOrderId);
                AnalyticsTracker at = AnalyticsHelper.getInstance().getTracker();
                at.logEvent("AdDismiss", bundle8);
                EventTracker.track("AdDismiss", map8);
            }
        };

        // Loading starts only after all three listeners are attached.
        rewardedAd.setListener(rewardListener);
        rewardedAd.loadAd();
    }
}
