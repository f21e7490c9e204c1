package com.ss.union.game.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, always in a later message.
 */
public class MainThreadExecutor {
    public static void post(Runnable runnable) {
        // Posts even when already on the main thread, so the runnable never runs inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
