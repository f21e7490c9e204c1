/*
 * Keeps the no-account device real-name result in a private SharedPreferences file, opened through
 * LGSDKCore's context on every call.
 */
package com.ss.union.game.sdk.core.realName.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.core.LGSDKCore;

public class RealNameState {

    /**
     * The device's real-name result when the game has no account, kept in SharedPreferences.
     */
    public static class NoLogin {
        private static final String SP_NAME = "lg_real_name_state";
        private static final String KEY_VALID = "device_real_name_valid";
        private static final String KEY_ADULT = "device_real_name_adult";

        private static SharedPreferences sp() {
            return LGSDKCore.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Reads false until a result has been saved.
         */
        public static boolean isRealNameValid() {
            return sp().getBoolean(KEY_VALID, false);
        }

        /**
         * Writes both flags in one edit. apply() commits to disk in the background, but later
         * reads in this process already see the new values.
         */
        public static void save(boolean isRealNameValid, boolean isAdult) {
            sp().edit().putBoolean(KEY_VALID, isRealNameValid).putBoolean(KEY_ADULT, isAdult).apply();
        }
    }
}
