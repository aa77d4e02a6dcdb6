// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
// One placement to load from, on one mediation.
package com.mcsdk.core.api;

import java.util.Map;

public class MCLoadInfo {
    public final String mediationName;
    public final String placementId;
    Map<String, Object> extraParameter;

    protected MCLoadInfo(String mediationName, String placementId) {
        this.mediationName = mediationName;
        this.placementId = placementId;
    }

    public void setLoadExtraParameter(Map<String, Object> extraParameter) {
        this.extraParameter = extraParameter;
    }
}
