// Stand-in for the publisher SDK's HTTP callback (the publisher SDK is not shipped here).
package esf;

import com.quatetia.sdk.network.HttpRequest;

import org.json.JSONObject;

public interface HttpRequestCallback {
    void onStart(HttpRequest request);

    void onSuccess(HttpRequest request, JSONObject object);

    void onFailure(HttpRequest request, Exception exception);
}
