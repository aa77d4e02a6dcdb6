// Stand-in for the Cocos service wrapper (the engine is not rebuilt here). The real one hands each
// activity event on to the SDKs registered with it; none are registered here, so it logs each
// event that it receives.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    private static void event(String name) {
        Log.d(TAG, name);
    }

    public void init(Context context) { event("init"); }
    public void onStart() { event("onStart"); }
    public void onResume() { event("onResume"); }
    public void onPause() { event("onPause"); }
    public void onStop() { event("onStop"); }
    public void onRestart() { event("onRestart"); }
    public void onDestroy() { event("onDestroy"); }
    public void onBackPressed() { event("onBackPressed"); }
    public void onLowMemory() { event("onLowMemory"); }
    public void onNewIntent(Intent intent) { event("onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { event("onActivityResult"); }
    public void onConfigurationChanged(Configuration newConfig) { event("onConfigurationChanged"); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { event("onRestoreInstanceState"); }
    public void onSaveInstanceState(Bundle outState) { event("onSaveInstanceState"); }
}
