/*
 * Stand-in for the result of the Kwai SDK's init.
 */
package com.kwai.network.sdk.api;

public interface KwaiInitCallback {
    void onSuccess();
    void onFail(int code, String msg);
}
