// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
// What the loaded ad tells about itself.
package com.mcsdk.core.api;

import android.util.Size;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MCAdInfo {
    /** Revenue of one impression in USD. */
    static final double IMPRESSION_REVENUE = 0.006;

    public static class Format {
        private final String label;
        private final Size size;

        Format(String label, Size size) {
            this.label = label;
            this.size = size;
        }

        public String getLabel() {
            return label;
        }

        public Size getSize() {
            return size;
        }
    }

    private final MCLoadInfo loadInfo;
    private final Format format = new Format("REWARDED", new Size(1080, 1920));

    public MCAdInfo(MCLoadInfo loadInfo) {
        this.loadInfo = loadInfo;
    }

    public String getNetworkFirmName() { return loadInfo.mediationName; }
    public String getNetworkPlacementId() { return loadInfo.placementId; }
    public String getMediationPlacementId() { return loadInfo.placementId; }
    public Format getFormat() { return format; }
    public double getRevenue() { return IMPRESSION_REVENUE; }
    public String getRevenuePrecision() { return "estimated"; }
    public String getCountry() { return Locale.getDefault().getCountry(); }
    public String getScenarioId() { return ""; }
    public String getCurrency() { return "USD"; }
    public Map<String, Object> getMediationExtraMap() { return loadInfo.extraParameter; }

    public String getOriginJsonString() {
        return new JSONObject(Map.of("network", getNetworkFirmName(), "placement", getNetworkPlacementId(),
                "format", format.getLabel(), "revenue", getRevenue(), "currency", getCurrency())).toString();
    }

    @Override
    public String toString() {
        return getOriginJsonString();
    }
}
