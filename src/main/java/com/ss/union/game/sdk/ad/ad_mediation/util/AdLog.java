/*
 * Writes debug-level ad messages to Logcat under one fixed tag.
 */
package com.ss.union.game.sdk.ad.ad_mediation.util;

import android.util.Log;

public class AdLog {
    private static final String TAG = "LGMediationAd";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
