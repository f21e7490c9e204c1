// Stand-in for the analytics SDK (not shipped here): it hands out a device id, made once and kept
// in SharedPreferences, and writes each event to android.util.Log under the tag "AppLog".
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    private static String did = "";

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        did = sp.getString("device_id", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            sp.edit().putString("device_id", did).apply();
        }
    }

    public static String getDid() {
        return did;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
