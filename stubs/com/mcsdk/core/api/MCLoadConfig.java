// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.core.api;

import java.util.ArrayList;
import java.util.List;

public class MCLoadConfig {
    public final List<MCLoadInfo> loadInfoList;

    private MCLoadConfig(List<MCLoadInfo> loadInfoList) {
        this.loadInfoList = loadInfoList;
    }

    public static class Builder {
        private final List<MCLoadInfo> loadInfoList = new ArrayList<>();

        public Builder setLoadInfoList(List<MCLoadInfo> list) {
            loadInfoList.clear();
            loadInfoList.addAll(list);
            return this;
        }

        public MCLoadConfig build() {
            return new MCLoadConfig(loadInfoList);
        }
    }
}
