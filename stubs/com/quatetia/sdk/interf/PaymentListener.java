// Stand-in for the publisher SDK's payment listener (the publisher SDK is not shipped here).
package com.quatetia.sdk.interf;

public interface PaymentListener {
    void setupHelperFailed(String message);

    void paymentStart(String productId);

    void paymentFailed(String message);

    void paymentSuccess(String productId);

    void otherPaymentFinish();
}
