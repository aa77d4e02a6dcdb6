// Stand-in for the publisher SDK's account listener (the publisher SDK is not shipped here).
package com.quatetia.sdk.interf;

public interface AccountListener {
    void didLoginSuccess(String accountId, String token);

    void didLogout();

    void didBindSuccess(String accountId, String token);

    void didAccountDeleted(String reason);
}
