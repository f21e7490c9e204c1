/*
 * Writes real-name debug messages to Android's debug log under one fixed tag.
 */
package com.ss.union.game.sdk.core.util;

import android.util.Log;

public class LogDevKitUtils {
    private static final String TAG_REAL_NAME = "LGRealName";

    public static void logRealName(String msg) {
        Log.d(TAG_REAL_NAME, msg);
    }
}
