// Stand-in for the publisher SDK (not shipped here). Its sign-in, billing and report services are
// plain stand-ins that answer from what they are given: sign-in makes a guest account for this
// device, billing answers unpaid unless a test's own call approves payments, reports are logged.
// The exact-alarm permission request is a small working replacement.
package com.quatetia.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.quatetia.sdk.interf.AccountListener;
import com.quatetia.sdk.interf.InitializeListener;
import com.quatetia.sdk.interf.PaymentListener;
import com.quatetia.sdk.util.permission.PermissionCallback;

import esf.DeviceUtils;
import esf.GameInfo;
import esf.SdkConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class QuatetiaSDK {
    private static final String TAG = "QuatetiaSDK";

    private static Context context;
    private static AccountListener accountListener;
    private static PaymentListener paymentListener;
    private static String accountId;
    private static String token;
    private static boolean bound;
    private static boolean paymentsApproved;
    private static final Map<String, Map<String, String>> products = new LinkedHashMap<>();

    public static void init(Context ctx, String appId, InitializeListener listener) {
        if (ctx == null || appId == null || appId.isEmpty()) {
            listener.onInitializeFailure("cannot init: an app id and a context are required");
            return;
        }
        context = ctx.getApplicationContext();
        GameInfo.getInstance().setGameId(appId);
        SdkConfig.init(context);
        listener.onInitializeSuccess();
    }

    public static void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public static void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    private static void signIn() {
        if (accountId == null) accountId = "guest_" + DeviceUtils.getDeviceId(context);
        token = UUID.randomUUID().toString();
    }

    public static void showLoginView() {
        signIn();
        accountListener.didLoginSuccess(accountId, token);
    }

    public static void logout() {
        token = null;
        accountListener.didLogout();
    }

    public static boolean accountIsBinded() {
        return bound;
    }

    public static void showBindDialog() {
        if (token == null) signIn();
        bound = true;
        accountListener.didBindSuccess(accountId, token);
    }

    /** The account is deleted on the publisher's side; only a test calls this. */
    public static void deleteAccount(String reason) {
        accountId = null;
        token = null;
        bound = false;
        accountListener.didAccountDeleted(reason);
    }

    public static void paymentDefault(PaymentParam param) {
        Log.d(TAG, "payment productId=" + param.productId + " price=" + param.price
                + " currency=" + param.currency + " extra=" + param.extra);
        paymentListener.paymentStart(param.productId);
        if (paymentsApproved) {
            paymentListener.paymentSuccess(param.productId);
        } else {
            paymentListener.paymentFailed("not paid: the billing service is not available");
        }
    }

    /** Only a test's own call may make the billing stand-in pay. */
    public static void approvePaymentsForTest(boolean approved) {
        paymentsApproved = approved;
    }

    public static Map<String, Map<String, String>> getProductInfoMap() {
        return new LinkedHashMap<>(products);
    }

    /** Puts a product, with its fields (price, currency...), into the store. */
    public static void putProduct(String productId, Map<String, String> fields) {
        products.put(productId, fields);
    }

    private static void report(String call, String values) {
        Log.d(TAG, call + " " + values);
    }

    public static void selectGameServer(String serverId, String serverName) {
        report("selectGameServer", "serverId=" + serverId + " serverName=" + serverName);
    }

    public static void createGameRole(String roleId, String roleName) {
        report("createGameRole", "roleId=" + roleId + " roleName=" + roleName);
    }

    public static void enterGame(String roleId, String roleName, int level) {
        report("enterGame", "roleId=" + roleId + " roleName=" + roleName + " level=" + level);
    }

    public static void roleLevelUpgrade(int level) {
        report("roleLevelUpgrade", "level=" + level);
    }

    public static void trackEvent(String eventName, Map<String, Object> event) {
        report("trackEvent", "eventName=" + eventName + " event=" + event);
    }

    public static void trackEvent2(String eventName, Map<String, Object> event) {
        report("trackEvent2", "eventName=" + eventName + " event=" + event);
    }

    public static void startLoadingImage() {
        report("startLoadingImage", "");
    }

    public static void onGameResourceLoadError(String error) {
        report("onGameResourceLoadError", "error=" + error);
    }

    public static void cdnDownloadStart() {
        report("cdnDownloadStart", "");
    }

    public static void cdnDownloadEnd() {
        report("cdnDownloadEnd", "");
    }

    public static void onGameResourceLoading(String resName, String resVersion, long totalSize, long currentSize, float speed) {
        report("onGameResourceLoading", "resName=" + resName + " resVersion=" + resVersion
                + " totalSize=" + totalSize + " currentSize=" + currentSize + " speed=" + speed);
    }

    public static void requestScheduleExtraAlarmPermission(Activity activity, AlarmManager alarmManager, String message, PermissionCallback callback) {
        if (alarmManager.canScheduleExactAlarms()) {
            callback.onPermissionGranted();
            return;
        }
        Log.d(TAG, message);
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName())));
        callback.onPermissionDenied();
    }
}
