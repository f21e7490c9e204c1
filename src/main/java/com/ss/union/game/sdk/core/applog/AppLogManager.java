package com.ss.union.game.sdk.core.applog;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * The SDK's door to the analytics SDK: the device id and the events.
 */
public class AppLogManager {
    /**
     * Created eagerly. init(Context) has to run before getDid, and LGSDKCore.init does that.
     */
    private static final AppLogManager instance = new AppLogManager();

    public static AppLogManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        AppLog.init(context);
    }

    public String getDid() {
        // ACoreRequestPost sends this value as device_id.
        return AppLog.getDid();
    }

    public void onEvent(String eventType, JSONObject params) {
        AppLog.onEventV3(eventType, params);
    }
}
