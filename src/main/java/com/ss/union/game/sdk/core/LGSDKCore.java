/*
 * Stores the application context and the settings in static fields that the rest of the SDK reads.
 * init must therefore run before ResourceUtils, DeviceUtils, LGAccountDataUtil or any network
 * call. A lifecycle callback keeps resumedActivity pointing at the foreground Activity for
 * OperationBuilder.
 */
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.union.game.sdk.ad.ad_mediation.AdMediationConfig;
import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;

import org.json.JSONObject;

/**
 * The SDK's start: keeps the application context, tracks the resumed Activity and hands each
 * setting to the class that reads it.
 */
public class LGSDKCore {
    private static Context context;
    private static Activity resumedActivity;
    private static boolean initSuccess;

    /**
     * @param settings {"app_id", "ad_app_id", "server_url", "login_type", "identify_award",
     *                 "real_name_window_can_close"}; without an app_id the SDK stays uninitialized.
     */
    public static void init(Application application, JSONObject settings) {
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clearing only when the paused Activity is the tracked one stops a pause of
                // another Activity from wiping the current reference. Between a pause and the next
                // resume, the value is null.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // optString returns "" for a missing key, so an absent setting leaves its field empty
        // rather than null.
        AppIdManager.appId = settings.optString("app_id");
        AdMediationConfig.appId = settings.optString("ad_app_id");
        CoreNetClient.serverUrl = settings.optString("server_url");
        ConfigManager.LoginConfig.loginType = settings.optString("login_type");
        // The whole settings object is kept, so keys not copied here, such as identify_award and
        // real_name_window_can_close, stay readable through GameOptionConfig.
        GameOptionConfig.options = settings;
        AppLogManager.getInstance().init(context);
        // Success depends only on app_id; every step above has already run even when this is
        // false.
        initSuccess = !TextUtils.isEmpty(AppIdManager.appId);
    }

    public static boolean isSdkInitSuccess() {
        return initSuccess;
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }
}
