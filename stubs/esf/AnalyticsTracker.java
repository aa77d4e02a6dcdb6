// Stand-in for the publisher SDK's analytics tracker (the analytics service is not rebuilt here):
// it logs each event with its values.
package esf;

import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class AnalyticsTracker {
    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        for (String key : params.keySet()) values.put(key, params.get(key));
        Log.d("AnalyticsTracker", name + " " + values);
    }
}
