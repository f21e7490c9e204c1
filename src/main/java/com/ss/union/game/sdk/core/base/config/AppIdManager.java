package com.ss.union.game.sdk.core.base.config;

/**
 * The game's app id, set by LGSDKCore.init from "app_id".
 */
public class AppIdManager {
    public static String appId = "";

    /**
     * The same value as appId. Empty means init hasn't run or had no app_id.
     */
    public static String lgAppID() {
        return appId;
    }
}
