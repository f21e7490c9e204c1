/*
 * Splash requests add a fallback slot id and a load time limit.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdSplashAdDTO extends LGMediationAdBaseConfigAdDTO {
    // 兜底广告位id
    public String defaultAdRitId;
    // 超时时间，毫秒
    public int timeOut;
}
