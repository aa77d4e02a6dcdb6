// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.adapter.max;

import com.mcsdk.core.api.MCMediationConfig;

public class MaxMediationInfo extends MCMediationConfig.MediationInfo {
    public static final int MEDIATION_ID = 1;

    public MaxMediationInfo(String sdkKey) {
        super(MEDIATION_ID, sdkKey);
    }
}
