// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.adapter.max;

import com.mcsdk.core.api.MCLoadInfo;

public class MaxLoadInfo extends MCLoadInfo {
    public MaxLoadInfo(String placementId) {
        super("MAX", placementId);
    }
}
