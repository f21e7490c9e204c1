/*
 * Adapts the mediation full-screen ad to the empty LGMediationAdFullScreenVideoAd interface; only
 * impl package code can reach the wrapped ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

/**
 * Wraps a loaded TTFullVideoAd.
 */
public class PangleFullScreenVideoAd implements LGMediationAdFullScreenVideoAd {
    final TTFullVideoAd fullVideoAd;

    PangleFullScreenVideoAd(TTFullVideoAd fullVideoAd) {
        this.fullVideoAd = fullVideoAd;
    }
}
