package com.ss.union.game.sdk.ad.ad_mediation.type;

/**
 * A loaded Banner广告, handed to the load listener.
 */
public interface LGMediationAdNativeBannerAd {
}
