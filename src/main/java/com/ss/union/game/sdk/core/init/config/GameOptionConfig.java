/*
 * Reads game switches from one shared JSON object. Each accessor first looks up a named sub-object
 * and then one key inside it. A missing or mistyped setting therefore reads as false or an empty
 * string instead of throwing.
 */
package com.ss.union.game.sdk.core.init.config;

import org.json.JSONObject;

/**
 * Game options read from the settings that LGSDKCore.init hands on.
 */
public class GameOptionConfig {
    /**
     * This field is public and mutable, and every accessor reads it afresh, so replacing it
     * changes all later answers. It starts empty, so every switch is off until it is set.
     */
    public static JSONObject options = new JSONObject();

    /**
     * Returns a new empty object when the key is absent or is not an object, so callers can chain
     * opt calls without null checks.
     */
    private static JSONObject option(String name) {
        JSONObject option = options.optJSONObject(name);
        return option != null ? option : new JSONObject();
    }

    public static class GameOption {

        /**
         * 实名福利: "identify_award" {"enable", "name", "icon", "custom_info"}
         */
        public static class IdentifyAward {
            public static boolean awardEnable() {
                return option("identify_award").optBoolean("enable");
            }

            public static String awardName() {
                return option("identify_award").optString("name");
            }

            public static String awardIcon() {
                return option("identify_award").optString("icon");
            }

            public static String awardCustomInfo() {
                return option("identify_award").optString("custom_info");
            }
        }

        /**
         * 防沉迷: "real_name_window_can_close" {"account", "device"}
         */
        public static class AntiAddiction {
            public static class Account {
                public static boolean isRealNameWindowCanClose() {
                    // Both can-close switches live in one sub-object. A missing key reads false,
                    // which means the window may not be closed.
                    return option("real_name_window_can_close").optBoolean("account");
                }
            }

            public static class Device {
                public static boolean isRealNameWindowCanClose() {
                    return option("real_name_window_can_close").optBoolean("device");
                }
            }
        }
    }
}
