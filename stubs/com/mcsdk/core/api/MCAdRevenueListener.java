// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.core.api;

public interface MCAdRevenueListener {
    void onAdRevenuePaid(MCAdInfo info);
}
