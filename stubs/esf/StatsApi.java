// Stand-in for the publisher's order and stats server (the server is not rebuilt here): orders get
// a new trade id, and reported events are logged with their values; every answer is resultCode 200.
package esf;

import android.util.Log;

import com.quatetia.sdk.network.HttpRequest;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

public class StatsApi {
    private static final String TAG = "StatsApi";

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("resultCode", 200).put("data", data);
    }

    public static HttpRequest createOrderRequest(String productId, String extra) {
        return new HttpRequest(() -> ok(new JSONObject()
                .put("tradeId", UUID.randomUUID().toString())
                .put("productId", productId)
                .put("extra", extra)));
    }

    private static HttpRequest report(String kind, String event, Map<String, Object> values) {
        return new HttpRequest(() -> {
            Log.d(TAG, kind + " " + event + " " + new TreeMap<>(values));
            return ok(new JSONObject());
        });
    }

    public static HttpRequest reportEvent(String event, Map<String, Object> values) {
        return report("event", event, values);
    }

    public static HttpRequest reportAdEvent(String event, Map<String, Object> values) {
        return report("adEvent", event, values);
    }
}
