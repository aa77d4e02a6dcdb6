// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
// Init starts each mediation that was given its credentials.
package com.mcsdk.core.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCSDK {
    private static final String TAG = "MCSDK";

    public static void init(Context context, MCMediationConfig config, MCInitListener listener) {
        List<Integer> started = new ArrayList<>();
        Map<Integer, String> failed = new HashMap<>();
        for (MCMediationConfig.MediationInfo info : config.mediations) {
            if (info.hasCredentials()) {
                started.add(info.mediationId);
            } else {
                failed.put(info.mediationId, "mediation " + info.mediationId + ": empty credentials");
            }
        }
        listener.onMediationInitFinished(started, failed);
    }

    public static void setUserId(String id) {
        Log.d(TAG, "userId " + id);
    }

    public static void showMediationDebugger(int mediationId) {
        Log.d(TAG, "mediation debugger " + mediationId);
    }
}
