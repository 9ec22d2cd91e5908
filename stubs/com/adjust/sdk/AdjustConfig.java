/*
 * Stand-in for Adjust's start settings; the stand-in Adjust logs them.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final String appToken;
    final String environment;
    String processName;
    LogLevel logLevel;

    /**
     * This stub ignores the context, unlike Adjust's config, which keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
