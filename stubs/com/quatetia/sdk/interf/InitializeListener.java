// Stand-in for the publisher SDK's init listener (the publisher SDK is not shipped here).
package com.quatetia.sdk.interf;

public interface InitializeListener {
    void onInitializeSuccess();

    void onInitializeFailure(String errorMessage);
}
