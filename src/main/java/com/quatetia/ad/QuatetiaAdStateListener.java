/*
 * Declares five callbacks; only onReward and onLoadError carry data: a product id and a message.
 */
package com.quatetia.ad;

/**
 * What QuatetiaAdHelper reports of one rewarded-ad flow.
 */
public interface QuatetiaAdStateListener {

    void onLoading();

    void onLoadError(String message);

    void onReward(String productId);

    void onAdClicked();

    void onAdRequestStarted();
}
