// Stand-in for the ad mediation SDK (the ad service is not rebuilt here).
package com.mcsdk.core.api;

public class MCError {
    private final String message;

    public MCError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
