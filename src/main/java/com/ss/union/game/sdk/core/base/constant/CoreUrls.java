/*
 * Holds the relative request paths for device real-name checks, device real-name submits and
 * account identity validation.
 */
package com.ss.union.game.sdk.core.base.constant;

/**
 * Paths on the SDK's server ("server_url").
 */
public class CoreUrls {

    public static class RealName {
        public static final String URL_CHECK_DEVICE_REAL_NAME = "/sdk/real_name/device/check";
        public static final String URL_DEVICE_REAL_NAME = "/sdk/real_name/device";
        public static final String URL_IDENTIFY_VALIDATE = "/sdk/real_name/identify_validate";
    }
}
