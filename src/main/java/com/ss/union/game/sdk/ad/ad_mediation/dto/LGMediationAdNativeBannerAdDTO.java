/*
 * Banner requests add a refresh interval and a close-button switch.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdNativeBannerAdDTO extends LGMediationAdBaseConfigAdDTO {
    // 轮播间隔，秒
    public int refreshTime;
    public boolean allowShowCloseBtn;
}
