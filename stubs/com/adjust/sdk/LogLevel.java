/*
 * Stand-in for Adjust's log levels, with the one level the app sets.
 */
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
