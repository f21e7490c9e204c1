/*
 * Keeps the loaded banner view ad and its request DTO in package-private fields, so impl code can
 * read settings such as refreshTime next to the ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdNativeBannerAd;

/**
 * Wraps a loaded TTBannerViewAd with the DTO it was loaded from.
 */
public class PangleBannerAd implements LGMediationAdNativeBannerAd {
    final TTBannerViewAd bannerViewAd;
    final LGMediationAdNativeBannerAdDTO adNativeDTO;

    /**
     * Package-private, so only the impl package builds these.
     */
    PangleBannerAd(TTBannerViewAd bannerViewAd, LGMediationAdNativeBannerAdDTO adNativeDTO) {
        this.bannerViewAd = bannerViewAd;
        this.adNativeDTO = adNativeDTO;
    }
}
