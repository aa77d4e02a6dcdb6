/*
 * Drives the publisher SDK calls through the script bridge and checks each answer's JSON. The
 * calls covered are login, logout and account deletion, account binding, payment, the product
 * price map, reports such as EnterGame, and the notification permission flow. answer requires
 * exactly one message with the expected code and parses what follows its space. Some tests set
 * QuatetiaSDK state through its test hooks; payment approval is switched back off in finally so
 * other tests see payments fail.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.quatetia.sdk.QuatetiaSDK;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class PublisherSdkTest extends ScriptTestBase {
    /**
     * price is a JSON number 6, which the SDK logs as 6.0, so the app passes it on as a
     * floating-point value.
     */
    private static final String PAY = "{\"product_id\":\"gold_60\",\"price\":6,\"currency\":\"USD\",\"extra\":\"x\"}";

    /**
     * Fails unless exactly one message was sent and it starts with code and a space; for code X
     * and message "X {}" it parses "{}".
     */
    private static JSONObject answer(List<String> sent, String code) throws Exception {
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith(code + " "));
        return new JSONObject(sent.get(0).substring(code.length() + 1));
    }

    @Test
    public void loginAnswersAccountAndToken() throws Exception {
        JSONObject result = answer(call("Login", ""), "_on_native_login_result");
        assertTrue(result.getString("accountId").length() > 0);
        assertTrue(result.getString("token").length() > 0);
        assertTrue(result.getBoolean("is_success"));
    }

    @Test
    public void logoutAndAccountDeletedAnswerTheirFlag() throws Exception {
        // A script Logout answers false; true comes only from the SDK's own account deletion
        // below.
        assertEquals(List.of("_on_native_logout {\"logout\":false}"), call("Logout", ""));
        // deleteAccount is not a script call, so messages is cleared by hand and the answer is
        // awaited with settle.
        messages.clear();
        QuatetiaSDK.deleteAccount("deleted by the user");
        settle();
        assertEquals(List.of("_on_native_logout {\"logout\":true}"), messages);
    }

    @Test
    public void accountBindIsCheckedBeforeAndAfterBindDialog() throws Exception {
        // Deleting first gives a new, unbound account whatever earlier tests left in the SDK.
        QuatetiaSDK.deleteAccount("start from a new account");
        settle();
        assertEquals(List.of("_on_check_account_bind false"), call("CheckAccountBind", ""));
        JSONObject bound = answer(call("ShowBindDialog", ""), "_on_native_bind_account_success");
        assertTrue(bound.getString("accountId").length() > 0);
        assertTrue(bound.getString("token").length() > 0);
        assertEquals(List.of("_on_check_account_bind true"), call("CheckAccountBind", ""));
    }

    @Test
    public void payIsUnpaidUnlessBillingPays() throws Exception {
        JSONObject unpaid = answer(call("Pay", PAY), "_on_native_pay_finish");
        assertEquals("fail", unpaid.getString("state"));
        assertTrue(logs("QuatetiaSDK").contains("payment productId=gold_60 price=6.0 currency=USD extra=x"));

        // Without approval the same request answers fail; reset in finally so the approval does
        // not leak into later tests.
        QuatetiaSDK.approvePaymentsForTest(true);
        try {
            // On success param carries the product id that was paid.
            assertEquals(List.of("_on_native_pay_finish {\"state\":\"success\",\"param\":\"gold_60\"}"), call("Pay", PAY));
        } finally {
            QuatetiaSDK.approvePaymentsForTest(false);
        }
    }

    @Test
    public void productPriceMapIsSentAsJson() throws Exception {
        // The map is keyed by product id, and price and currency come back as the strings that
        // were put.
        QuatetiaSDK.putProduct("gold_60", Map.of("price", "0.99", "currency", "USD"));
        QuatetiaSDK.putProduct("gold_300", Map.of("price", "4.99", "currency", "USD"));
        JSONObject map = answer(call("GetProductPriceMap", ""), "_on_product_price_map_update");
        assertEquals("0.99", map.getJSONObject("gold_60").getString("price"));
        assertEquals("4.99", map.getJSONObject("gold_300").getString("price"));
    }

    @Test
    public void reportsReachSdkWithParsedValuesButMalformedJsonDoesNot() throws Exception {
        call("EnterGame", "{\"role_id\":\"r1\",\"role_name\":\"Liu\",\"level\":3}");
        // Truncated JSON must not reach the SDK: the one log line below comes from the first call
        // only.
        call("EnterGame", "{\"role_id\":");
        assertEquals(List.of("enterGame roleId=r1 roleName=Liu level=3"), logs("QuatetiaSDK"));
    }

    @Test
    public void notificationPermissionIsGrantedOrDenied() {
        // Whether exact alarms can be scheduled decides which of the two ThreeCountry log lines
        // the request writes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity.requestNotificationPermission();
        assertTrue(logs("ThreeCountry").contains("收到权限允许回调"));
        assertFalse(logs("ThreeCountry").contains("收到权限拒绝回调"));

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // When the answer is no, the activity also opens the system screen that asks for exact
        // alarm permission.
        activity.requestNotificationPermission();
        assertTrue(logs("ThreeCountry").contains("收到权限拒绝回调"));
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
