// Stand-in for the Cocos engine's helper (the engine is not rebuilt here): the main looper stands
// for the engine's game thread.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
