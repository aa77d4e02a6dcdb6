// Stand-in for the publisher SDK's ad log (the publisher SDK is not shipped here).
package esf;

import android.util.Log;

public class AdLog {
    public static boolean debug = false;

    public static void log(String message) {
        Log.d("AdLog", message);
    }
}
