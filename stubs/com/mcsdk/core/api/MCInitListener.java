// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.core.api;

import java.util.List;
import java.util.Map;

public interface MCInitListener {
    void onMediationInitFinished(List<Integer> started, Map<Integer, String> failed);
}
