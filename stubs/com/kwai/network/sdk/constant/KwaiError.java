/*
 * Stand-in for a Kwai error.
 */
package com.kwai.network.sdk.constant;

public class KwaiError {
    private final String msg;

    public KwaiError(String msg) {
        this.msg = msg;
    }
}
