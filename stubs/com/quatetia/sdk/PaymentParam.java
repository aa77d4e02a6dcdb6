// Stand-in for the publisher SDK's payment parameters (the publisher SDK is not shipped here).
package com.quatetia.sdk;

public class PaymentParam {
    final String productId;
    final String price;
    final String currency;
    final String extra;

    public PaymentParam(String productId, String price, String currency, String extra) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.extra = extra;
    }
}
