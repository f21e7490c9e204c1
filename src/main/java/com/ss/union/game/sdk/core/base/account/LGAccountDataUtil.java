/*
 * Reads the saved account from SharedPreferences through the application context, so
 * LGSDKCore.init must have run first. Every getter falls back to an empty string or false.
 */
package com.ss.union.game.sdk.core.base.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.LGSDKCore;

/**
 * The logged-in account, as the SDK's login part saves it in the SharedPreferences file
 * "lg_account_data": "open_id", "login_token", "identify_validated", "is_adult".
 */
public class LGAccountDataUtil {
    private static final String SP_NAME = "lg_account_data";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_LOGIN_TOKEN = "login_token";
    private static final String KEY_IDENTIFY_VALIDATED = "identify_validated";
    private static final String KEY_IS_ADULT = "is_adult";

    /**
     * Fetched on each call rather than cached; Android returns the same instance for a given file
     * name.
     */
    private static SharedPreferences sp() {
        return LGSDKCore.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Login is judged by a non-empty open_id alone; the token is not checked.
     */
    public static boolean isLogined() {
        return !TextUtils.isEmpty(getCurrentUserOpenId());
    }

    public static String getCurrentUserOpenId() {
        return sp().getString(KEY_OPEN_ID, "");
    }

    public static String getLoginToken() {
        return sp().getString(KEY_LOGIN_TOKEN, "");
    }

    public static boolean isIdentifyValidated() {
        return sp().getBoolean(KEY_IDENTIFY_VALIDATED, false);
    }

    public static void refreshRealNameInfoAndSave(boolean isIdentifyValidated, boolean isAdult) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the new values.
        sp().edit().putBoolean(KEY_IDENTIFY_VALIDATED, isIdentifyValidated).putBoolean(KEY_IS_ADULT, isAdult).apply();
    }
}
