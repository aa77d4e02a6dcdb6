// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.adapter.topon;

import com.mcsdk.core.api.MCMediationConfig;

public class TopOnMediationInfo extends MCMediationConfig.MediationInfo {
    public static final int MEDIATION_ID = 2;

    public TopOnMediationInfo(String appId, String appKey) {
        super(MEDIATION_ID, appId, appKey);
    }
}
