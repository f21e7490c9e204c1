package com.ss.union.game.sdk.core.base.config;

public class ConfigManager {

    /**
     * How the game logs in, set by LGSDKCore.init from "login_type": "dialog", "silent" or
     * "no_user" (no account: real-name binds to the device).
     */
    public static class LoginConfig {
        /**
         * Any other value, empty included, makes all three checks false.
         */
        public static String loginType = "";

        public static boolean isDialogLogin() {
            return "dialog".equals(loginType);
        }

        public static boolean isSilentLogin() {
            return "silent".equals(loginType);
        }

        public static boolean isNoUserLogin() {
            return "no_user".equals(loginType);
        }
    }
}
