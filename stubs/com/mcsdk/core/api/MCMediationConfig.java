// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.core.api;

import java.util.ArrayList;
import java.util.List;

public class MCMediationConfig {
    /** One mediation with its credentials; it can start only when none of them is empty. */
    public abstract static class MediationInfo {
        public final int mediationId;
        private final String[] credentials;

        protected MediationInfo(int mediationId, String... credentials) {
            this.mediationId = mediationId;
            this.credentials = credentials;
        }

        boolean hasCredentials() {
            for (String credential : credentials) {
                if (credential == null || credential.isEmpty()) return false;
            }
            return true;
        }
    }

    final List<MediationInfo> mediations;

    private MCMediationConfig(List<MediationInfo> mediations) {
        this.mediations = mediations;
    }

    public static class Builder {
        private final List<MediationInfo> mediations = new ArrayList<>();

        /** The stand-in starts its mediations at once, so no timeout applies. */
        public Builder initTimeout(long millis) {
            return this;
        }

        public Builder addMediationInfo(MediationInfo info) {
            mediations.add(info);
            return this;
        }

        public MCMediationConfig build() {
            return new MCMediationConfig(mediations);
        }
    }
}
