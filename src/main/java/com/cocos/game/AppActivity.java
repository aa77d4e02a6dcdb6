/*
 * Hosts the Cocos game activity and bridges it to a native account, payment, advertising and
 * word-masking SDK. Script requests arrive through JsbBridge as a string code plus argument. Each
 * code is looked up in the static mJsbCallbacks table, re-posted to the UI thread and handed to an
 * _sdk_* wrapper that parses the JSON argument and calls the SDK. Results come back
 * asynchronously: listeners registered in _init build small JSON strings, and the _callJs_*
 * helpers post them to the game thread, where JsbBridge.sendToScript delivers them under fixed
 * event names. onCreate shows a placeholder splash that stays until script sends
 * CheckInitSdkState, and every lifecycle override forwards to the shared SDKWrapper.
 */
package com.cocos.game;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.cocos.service.SDKWrapper;
import com.quatetia.ad.QuatetiaAdHelper;
import com.quatetia.ad.QuatetiaAdStateListener;
import com.quatetia.sdk.QuatetiaSDK;
import com.quatetia.sdk.PaymentParam;
import com.quatetia.sdk.interf.AccountListener;
import com.quatetia.sdk.interf.InitializeListener;
import com.quatetia.sdk.interf.PaymentListener;
import com.quatetia.sdk.util.permission.PermissionCallback;
import com.quatetia.wordsmasking.ChatMaskingFilterCallback;
import com.quatetia.wordsmasking.ChatMaskingShieldCallback;
import com.quatetia.wordsmasking.WordsMasking;
import com.hk.pxy.an.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends CocosActivity {
    private static final String TAG = "ThreeCountry";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity window exists before showSplash lays the
        // splash image over the content with addContentView.
        super.onCreate(savedInstanceState);

        //显示启动页(占位图)
        showSplash();

        // Hands this activity to the SDKWrapper singleton; every lifecycle override below forwards
        // to that same shared instance.
        SDKWrapper.shared().init(this);
        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The bridge table is registered before _init starts the SDK, so script requests can be
        // dispatched even while SDK initialization is still pending.
        _initJsbBridge();
        //界面初始化完成后，初始化sdk
        _init();
    }

    /**
     * Wraps a result as {"state":state,"param":param}, e.g. ("fail", "timeout") gives
     * {"state":"fail","param":"timeout"}. With org.json a null param removes the key, so only
     * state remains. On JSONException the empty string is returned and still forwarded by callers.
     */
    private String _getResultStr(String state, String param) {
        String str = "";
        try {
            JSONObject jsobj = new JSONObject();

            jsobj.put("state", state);
            jsobj.put("param", param);
            str = jsobj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Registers the ad, account and payment listeners, then starts GameEnv.init, then installs the
     * word-masking callbacks; all of these report to script only through the _callJs_* and
     * _watch_ad_callback helpers.
     */
    private void _init() {
        // The ad listener is bound to the application context. Only load errors and rewards reach
        // script, both as watch_ad_callback with state fail or success; loading, click and
        // request-start events are only logged.
        _log("activity init start");
        //初始化广告SDK,全局初始化一次
        QuatetiaAdHelper.init(this.getApplicationContext(), new QuatetiaAdStateListener() {
            @Override
            public void onLoading() {
                _log("广告加载中");
            }

            @Override
            public void onLoadError(String s) {
                _log("广告加载失败" + s);
                // A load error ends the ad request for script just like a refused reward, e.g.
                // {"state":"fail","param":s}.
                _watch_ad_callback(_getResultStr("fail",s));
            }

            @Override
            public void onReward(String s) {
                _log("激励视频观看关闭并发放奖励等的回调");
                // The reward string from the ad helper is passed through unchanged as param.
                _watch_ad_callback(_getResultStr("success",s));
            }

            @Override
            public void onAdClicked() {
                _log("点击广告");
            }

            @Override
            public void onAdRequestStarted() {
                _log("开始请求广告");
            }
        });
        // 初始化JSB的回调
        // 1.登录的回调
        QuatetiaSDK.setAccountListener(new AccountListener() {
            @Override
            public void didLoginSuccess(String accountId, String token) {
                // The two-argument _log appends accountId and token only when GameEnv.ENV is not
                // "release".
                _log("sdk login finish : ", "accountId = " + accountId + ", token = " + token);
                // If building the JSON fails, an empty string is still sent so script always gets
                // a login reply.
                String str = "";
                try {
                    JSONObject jsobj = new JSONObject();

                    jsobj.put("accountId", accountId);
                    jsobj.put("token", token);
                    // is_success is fixed to true; this listener sends _on_native_login_result
                    // only from the success callback.
                    jsobj.put("is_success", true);
                    str = jsobj.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                _callJs_LoginFinish(str);
            }

            @Override
            public void didLogout() {
                _log("sdk didLogout");
                try {
                    JSONObject jsobj = new JSONObject();

                    // A user logout and an account deletion share the _on_native_logout event;
                    // script tells them apart by this flag, false here and true for deletion.
                    jsobj.put("logout", false);
                    String str = jsobj.toString();
                    // Unlike the login path, sending sits inside the try, so a JSONException means
                    // script receives nothing.
                    _callJs_OnLogout(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void didBindSuccess(String accountId, String token) {
                // accountId and token appear in the log only outside release builds, as in the
                // login callback.
                _log("sdk didBindSuccess", "accountId = " + accountId + ", token = " + token);
                try {
                    JSONObject jsobj = new JSONObject();
                    jsobj.put("accountId", accountId);
                    jsobj.put("token", token);
                    String str = jsobj.toString();
                    _callJs_BindAccountSuccess(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void didAccountDeleted(String errStr) {
                _log("sdk didAccountDeleted", errStr);
                try {
                    JSONObject jsobj = new JSONObject();
                    // Account deletion is reported to script as a logout with the flag set to
                    // true; errStr is logged but not forwarded.
                    jsobj.put("logout", true);
                    String str = jsobj.toString();
                    _callJs_OnLogout(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // 2.支付的回调
        QuatetiaSDK.setPaymentListener(new PaymentListener() {
            @Override
            public void setupHelperFailed(String s) {
                _log("sdk pay setup helper failed", s);
                // A billing setup failure is reported to script exactly like a failed payment, as
                // state fail with the SDK message as param.
                _callJs_PayFinish(_getResultStr("fail", s));
            }

            @Override
            public void paymentStart(String s) {
                // Payment start is only logged; script hears nothing until success, failure or the
                // other-finish case.
                _log("sdk paymentStart", s);
            }

            @Override
            public void paymentFailed(String errStr) {
                _log("sdk paymentFailed", errStr);
                _callJs_PayFinish(_getResultStr("fail", errStr));
            }


            @Override
            public void paymentSuccess(String productId) {
                _log("sdk paymentSuccess", productId);
                // On success the param is the product id, e.g.
                // {"state":"success","param":"gem_100"}.
                _callJs_PayFinish(_getResultStr("success", productId));
            }

            @Override
            public void otherPaymentFinish() {
                _log("sdk otherPaymentFinish");
                // Script receives {"state":"other","param":""} here, so all payment outcomes
                // arrive on the one _on_native_pay_finish event.
                _callJs_PayFinish(_getResultStr("other", ""));
            }
        });

        //初始化SDK
        GameEnv.init(new InitializeListener() {
            @Override
            public void onInitializeSuccess() {
                //回调js，sdk记载状态
                _callJs_onInitSdkFinish();
            }

            // Failure sends the same notification as success and drops msg, so script learns the
            // outcome only from the GameEnv.initState value read when the game-thread task runs.
            @Override
            public void onInitializeFailure(String msg) {
                //回调js，sdk记载状态
                _callJs_onInitSdkFinish();
            }
        });


        // 敏感词初始化
        _initWordMasking();

        // The SDK callbacks registered above fire later; reaching this line does not mean SDK
        // initialization has finished.
        _log("activity init end");

    }

    /**
     * Builds {"word":word,"isShielded":isShielded} and sends it to script, e.g. ("abc", true)
     * gives {"word":"abc","isShielded":true}; on JSONException an empty string is sent.
     */
    private void _onWordMaskingCallback(String word, Boolean isShielded) {
        String str = "";
        try {
            JSONObject jsobj = new JSONObject();

            jsobj.put("word", word);
            jsobj.put("isShielded", isShielded);
            str = jsobj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        _callJs_OnWordMasking(str);
    }

    private void _initWordMasking() {
        // The filter callback reports isShielded false and the shield callback reports true; both
        // also log the word at error level.
        WordsMasking.setChatMessageMaskingCallback(new ChatMaskingFilterCallback() {
            @Override
            public void OnFiltered(String word) {
                Log.e("测试返回的过滤字符", word);
                _onWordMaskingCallback(word, false);
            }
        }, new ChatMaskingShieldCallback() {
            @Override
            public void OnShielded(String word) {
                Log.e("测试返回的过滤字符", word);
                _onWordMaskingCallback(word, true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine resumes through super before SDKWrapper is notified.
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
            super.onPause();
        // The engine pauses through super before SDKWrapper is notified.
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SDKWrapper.onDestroy runs only when this activity is the root of its task; otherwise the
        // wrapper is not told about the destroy.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before super.onBackPressed, which by default finishes the
        // activity.
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The wrapper receives the new configuration before the engine handles it in super.
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The wrapper reads the saved state before super restores the view hierarchy.
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper writes into outState before super adds its own entries.
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Unlike onResume and onPause, the wrapper is notified before super here.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    //region jsb

    public interface CustomJsbCallback {
        /**
         * One handler per bridge code; it receives the argument string exactly as script sent it.
         */
        public void onTrigger(String arg);
    }

    /**
     * Static, so one table is shared by every instance of this activity. Handlers capture the
     * activity that registered them, and put replaces an entry with the same code, so a recreated
     * activity takes over every code.
     */
    public static HashMap<String, CustomJsbCallback> mJsbCallbacks = new HashMap<String, CustomJsbCallback>();

    /**
     * Each handler defers its work to the UI thread with runOnUiThread; replies return to script
     * through CocosHelper.runOnGameThread in the _callJs_* helpers.
     */
    private void _initJsbBridge() {
        // May be sent repeatedly: each call re-sends the init state, and after the first call the
        // splash reference is null, so removeSplashView then does nothing.
        mJsbCallbacks.put("CheckInitSdkState", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeSplashView();
                _callJs_onInitSdkFinish();
            }
        }));

        mJsbCallbacks.put("Login", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_showLoginView();
            }
        }));

        mJsbCallbacks.put("Logout", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_logout();
            }
        }));

        mJsbCallbacks.put("CheckAccountBind", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_checkAccountBind();
            }
        }));

        mJsbCallbacks.put("ShowBindDialog", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_showBindDialog();
            }
        }));

        // The ad argument is not parsed here; _watch_ad passes it to the ad helper unchanged.
        mJsbCallbacks.put("watch_ad", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _watch_ad(arg);
            }
        }));

        mJsbCallbacks.put("SelectGameServer", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_selectGameServer(arg);
            }
        }));

        mJsbCallbacks.put("CreateGameRole", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_createGameRole(arg);
            }
        }));

        mJsbCallbacks.put("EnterGame", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_enterGame(arg);
            }
        }));

        mJsbCallbacks.put("RoleLevelUpgrade", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_roleLevelUpgrade(arg);
            }
        }));

        // TrackEvent and TrackEvent2 differ only in which SDK tracking method the parsed event is
        // given to.
        mJsbCallbacks.put("TrackEvent", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_trackEvent(arg);
            }
        }));
        mJsbCallbacks.put("TrackEvent2", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_trackEvent2(arg);
            }
        }));

        mJsbCallbacks.put("Pay", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_pay(arg);
            }
        }));
        // The argument is ignored; the reply comes as _on_product_price_map_update.
        mJsbCallbacks.put("GetProductPriceMap", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_getProductPriceMap();
            }
        }));
        mJsbCallbacks.put("StartLoadingImage", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_startLoadingImage();
            }
        }));
        mJsbCallbacks.put("OnGameResLoadError", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_onGameResLoadError(arg);
            }
        }));
        mJsbCallbacks.put("CdnDownloadStart", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_cdnDownloadStart();
            }
        }));
        mJsbCallbacks.put("CdnDownloadEnd", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_cdnDownloadEnd();
            }
        }));
        mJsbCallbacks.put("OnGameResLoading", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_onGameResLoading(arg);
            }
        }));
        //敏感字
        mJsbCallbacks.put("CheckWordMasking", arg -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _sdk_checkWordMasking(arg);
            }
        }));
        // Codes with no registered handler are dropped without any reply to script.
        JsbBridge.setCallback((code, arg) -> {
            if (mJsbCallbacks.containsKey(code))
                mJsbCallbacks.get(code).onTrigger(arg);
        });
    }
    //endregion

    private void _log(String msg, String json) {
        // In release builds only msg is logged; otherwise json is appended with no separator, e.g.
        // ("_sdk_pay", "{}") logs "_sdk_pay{}".
        if (GameEnv.ENV.equals("release")) {
            Log.d(TAG, msg);
        } else {
            Log.d(TAG, msg + json);
        }

    }

    private void _log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * GameEnv.initState is read inside the runnable, so script gets its value at game-thread
     * execution time, not at posting time.
     */
    private void _callJs_onInitSdkFinish() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_native_init_finish", GameEnv.initState);
            }
        });
    }

    /**
     * The Boolean is sent as the text "true" or "false" on _on_check_account_bind.
     */
    private void _callJs_checkAccountBind(Boolean ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_check_account_bind", ret.toString());
            }
        });
    }

    private void _callJs_LoginFinish(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_native_login_result", ret);
            }
        });
    }

    private void _callJs_BindAccountSuccess(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_native_bind_account_success", ret);
            }
        });
    }

    private void _callJs_OnLogout(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_native_logout", ret);
            }
        });
    }

    /**
     * One event carries every payment outcome; script distinguishes them by the state field:
     * success, fail or other.
     */
    private void _callJs_PayFinish(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_native_pay_finish", ret);
            }
        });
    }

    /**
     * Carries both ad load failures and rewards, distinguished by state.
     */
    private void _watch_ad_callback(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("watch_ad_callback", ret);
            }
        });
    }

    private void _callJs_getProductPriceMapFinish(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_product_price_map_update", ret);
            }
        });
    }

    private void _callJs_OnWordMasking(String ret) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript("_on_word_masking_ret", ret);
            }
        });
    }

    /**
     * Nothing is read back here; the outcome reaches script only through the callbacks installed
     * in _initWordMasking.
     */
    private void _sdk_checkWordMasking(String arg) {
        _log("_sdk_checkWordMasking");
        WordsMasking.chatMessageMasking(arg); // 调用敏感词检测方法

    }

    private void _sdk_showLoginView() {
        _log("_sdk_showLoginView");
        QuatetiaSDK.showLoginView();
    }

    private void _sdk_logout() {
        _log("_sdk_logout");
        QuatetiaSDK.logout();
    }

    private void _sdk_checkAccountBind() {
        _log("_sdk_checkAccountBind");
        // The bind state is read right away and then posted to the game thread as a reply.
        Boolean isBind = QuatetiaSDK.accountIsBinded();
        _callJs_checkAccountBind(isBind);
    }

    private void _sdk_showBindDialog() {
        _log("_sdk_showBindDialog");
        QuatetiaSDK.showBindDialog();
    }

    /**
     * Expects {"server_id":...,"server_name":...}. optString yields "" for missing keys, e.g.
     * {"server_id":"7"} passes ("7", ""). Malformed JSON throws JSONException, which is caught,
     * and the SDK is not called.
     */
    private void _sdk_selectGameServer(String arg) {
        _log("_sdk_selectGameServer", arg);
        try {

            JSONObject data = new JSONObject(arg);
            String server_id = data.optString("server_id");
            String server_name = data.optString("server_name");
            QuatetiaSDK.selectGameServer(server_id, server_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _watch_ad(String arg) {
        _log("_watch_ad", arg);

        // The script argument goes to the ad helper as-is; the result returns through the ad
        // listener set in _init.
        QuatetiaAdHelper.showAd(this, "YOUR_AD_ID", "YOUR_AD_PLACEMENT_ID", arg);
    }

    /**
     * Missing role fields become empty strings; unparsable input skips the SDK call.
     */
    private void _sdk_createGameRole(String arg) {
        _log("_sdk_createGameRole", arg);
        try {
            JSONObject data = new JSONObject(arg);
            String role_id = data.optString("role_id");
            String role_name = data.optString("role_name");
            QuatetiaSDK.createGameRole(role_id, role_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _sdk_enterGame(String arg) {
        _log("_sdk_enterGame", arg);
        try {
            JSONObject data = new JSONObject(arg);
            String role_id = data.optString("role_id");
            String role_name = data.optString("role_name");
            // optInt returns 0 when level is missing or not numeric, so the SDK then receives
            // level 0.
            int level = data.optInt("level");
            QuatetiaSDK.enterGame(role_id, role_name, level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _sdk_roleLevelUpgrade(String arg) {
        _log("_sdk_roleLevelUpgrade", arg);
        try {
            JSONObject data = new JSONObject(arg);
            // As in _sdk_enterGame, a missing level is reported as 0.
            int level = data.optInt("level");
            QuatetiaSDK.roleLevelUpgrade(level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event map holds one entry keyed by the event name itself, e.g.
     * {"event_name":"GameStart","event_value":"{}"} becomes trackEvent("GameStart",
     * {GameStart="{}"}). event_value stays a string even when it is a JSON object in the argument.
     */
    private void _sdk_trackEvent(String arg) {
        _log("_sdk_trackEvent", arg);
        try {
            JSONObject data = new JSONObject(arg);
            String event_name = data.optString("event_name");
            String event_value = data.optString("event_value");
            HashMap<String, Object> event = new HashMap<>();
            //json中{"event_name":"GameStart","event_value":"{}"}
            event.put(event_name, event_value);
            QuatetiaSDK.trackEvent(event_name, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _sdk_trackEvent2(String arg) {
        _log("_sdk_trackEvent2", arg);
        try {
            JSONObject data = new JSONObject(arg);
            String event_name = data.optString("event_name");
            String event_value = data.optString("event_value");
            HashMap<String, Object> event = new HashMap<>();
            //json中{"event_name":"GameStart","event_value":"{}"}
            event.put(event_name, event_value);
            QuatetiaSDK.trackEvent2(event_name, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _sdk_pay(String arg) {
        _log("_sdk_pay", arg);
        try {
            JSONObject data = new JSONObject(arg);
            String product_id = data.optString("product_id");
            // price goes through optDouble and String.valueOf, so 6 becomes "6.0", 0.99 stays
            // "0.99", and a missing price becomes "NaN".
            double price = data.optDouble("price");
            String currency = data.optString("currency");
            String extra = data.optString("extra");
            PaymentParam payParam = new PaymentParam(product_id, String.valueOf(price), currency, extra);
            QuatetiaSDK.paymentDefault(payParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void _sdk_getProductPriceMap() {
        _log("_sdk_getProductPriceMap");
        String jsonString = "";
        try {
            // The nested product map is converted with the JSONObject map constructor. A null map
            // or any exception leaves the empty string, which is still sent, so script always gets
            // a reply.
            Map<String, Map<String, String>> productInfo = QuatetiaSDK.getProductInfoMap();
            if (productInfo != null) {
                jsonString = new JSONObject(productInfo).toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        _callJs_getProductPriceMapFinish(jsonString);

    }

    private void _sdk_startLoadingImage() {
        _log("_sdk_startLoadingImage");
        QuatetiaSDK.startLoadingImage();
    }

    /**
     * The error argument is passed to the SDK unparsed.
     */
    private void _sdk_onGameResLoadError(String arg) {
        _log("_sdk_onGameResLoadError");
        QuatetiaSDK.onGameResourceLoadError(arg);
    }

    private void _sdk_cdnDownloadStart() {
        _log("_sdk_cdnDownloadStart");
        QuatetiaSDK.cdnDownloadStart();
    }

    private void _sdk_cdnDownloadEnd() {
        _log("_sdk_cdnDownloadEnd");
        QuatetiaSDK.cdnDownloadEnd();
    }

    private void _sdk_onGameResLoading(String arg) {
        _log("_sdk_onGameResLoading");
        try {
            JSONObject data = new JSONObject(arg);
            String res_name = data.optString("res_name");
            String res_version = data.optString("res_version");
            // Missing sizes become 0 through optLong; a missing speed is NaN from optDouble and
            // stays NaN after the float cast.
            long total_size = data.optLong("total_size");
            long current_size = data.optLong("current_size");
            float speed = (float) data.optDouble("speed");
            QuatetiaSDK.onGameResourceLoading(res_name, res_version, total_size, current_size, speed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only on Android 12 (API S) and above is the exact-alarm permission requested; on older
     * versions nothing happens. Both outcomes are only logged.
     */
    public void requestNotificationPermission() {
        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            QuatetiaSDK.requestScheduleExtraAlarmPermission(this, alarmManager, "申请闹钟权限", new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    _log("收到权限允许回调");
                }

                @Override
                public void onPermissionDenied() {
                    _log("收到权限拒绝回调");
                }
            });
        }
    }

    /**
     * Set by showSplash and cleared by removeSplashView once the view has been detached from its
     * parent.
     */
    private ImageView img_splash;

    /**
     * 显示启动页.
     * 使用占位图
     */
    private void showSplash() {
        Log.d(TAG, "showSplash-->>");
        //添加到主activity的布局上(cocos的根布局)
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // CENTER_CROP fills the whole screen and crops the image's overflow; addContentView places
        // it above the existing content.
        img_splash = new ImageView(this);
        img_splash.setLayoutParams(layoutParams);
        img_splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_splash.setImageResource(R.drawable.splash);
        addContentView(img_splash, layoutParams);
    }

    private void removeSplashView() {
        // Three cases: if the view is attached it is removed and the reference cleared; if it
        // exists but is detached it is only hidden; if it is null nothing happens.
        if (img_splash != null && img_splash.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) img_splash.getParent();
            Log.d(TAG, viewGroup.toString());
            viewGroup.removeView(img_splash);
            img_splash = null;

            Log.d(TAG, "removeSplashView-->> end");
        } else if (img_splash != null) {
            //设置占位图隐藏
            img_splash.setVisibility(View.GONE);
        }
    }

    /**
     * A plain holder with three public string fields and no methods.
     */
    public static class JSException {
        public String reason;
        public String message;
        public String name;

    }
}
