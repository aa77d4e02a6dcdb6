// Small working replacement for the publisher SDK's main-thread helper.
package esf;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
