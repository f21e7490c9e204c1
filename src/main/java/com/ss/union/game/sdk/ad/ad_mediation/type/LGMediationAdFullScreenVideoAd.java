package com.ss.union.game.sdk.ad.ad_mediation.type;

/**
 * A loaded 全屏视频广告, handed to the load listener.
 */
public interface LGMediationAdFullScreenVideoAd {
}
