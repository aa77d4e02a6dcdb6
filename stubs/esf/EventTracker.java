// Stand-in for the publisher SDK's attribution event tracker (the attribution service is not
// rebuilt here): it logs each event with its values.
package esf;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class EventTracker {
    public static void track(String name, Map<String, Object> values) {
        Log.d("EventTracker", name + " " + new TreeMap<>(values));
    }
}
