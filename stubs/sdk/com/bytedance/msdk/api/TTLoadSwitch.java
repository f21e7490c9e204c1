// Stand-in for the ad mediation SDK (not shipped here): the one switch a test turns to make the
// next load fail with an AdError, or the next splash load time out. Every load succeeds otherwise.
package com.bytedance.msdk.api;

public class TTLoadSwitch {
    public static AdError nextError;
    public static boolean nextSplashTimeout;

    /** Returns the failure set for this load, if any, and clears it. */
    public static AdError takeError() {
        AdError error = nextError;
        nextError = null;
        return error;
    }

    public static boolean takeSplashTimeout() {
        boolean timeout = nextSplashTimeout;
        nextSplashTimeout = false;
        return timeout;
    }
}
