/*
 * Stand-in for Kwai's init settings; the stand-in SDK keeps only the init callback.
 */
package com.kwai.network.sdk.api;

/**
 * Keeps only the init callback; the builder's token and appId methods return the builder and store
 * nothing.
 */
public class SdkConfig {
    public final KwaiInitCallback initCallback;

    private SdkConfig(KwaiInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public static class Builder {
        private KwaiInitCallback initCallback;

        public Builder setInitCallback(KwaiInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(initCallback);
        }
    }
}
