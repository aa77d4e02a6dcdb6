// Stand-in for the publisher SDK's permission callback (the publisher SDK is not shipped here).
package com.quatetia.sdk.util.permission;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
