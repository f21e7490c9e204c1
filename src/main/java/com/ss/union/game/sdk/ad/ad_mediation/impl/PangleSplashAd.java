/*
 * Adapts the mediation splash ad to the empty LGMediationAdSplashAd interface; only impl package
 * code can reach it.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.splash.TTSplashAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

/**
 * Wraps a loaded TTSplashAd.
 */
public class PangleSplashAd implements LGMediationAdSplashAd {
    final TTSplashAd splashAd;

    PangleSplashAd(TTSplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
