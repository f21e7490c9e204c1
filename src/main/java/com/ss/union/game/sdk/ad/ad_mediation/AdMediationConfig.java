package com.ss.union.game.sdk.ad.ad_mediation;

/**
 * Settings of the ad mediation part, set by LGSDKCore.init from "ad_app_id".
 */
public class AdMediationConfig {
    /**
     * Empty until LGSDKCore.init runs, and stays empty when "ad_app_id" is absent.
     */
    public static String appId = "";
}
