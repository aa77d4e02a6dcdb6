// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.adapter.topon;

import com.mcsdk.core.api.MCLoadInfo;

public class TopOnLoadInfo extends MCLoadInfo {
    public TopOnLoadInfo(String placementId) {
        super("TopOn", placementId);
    }
}
