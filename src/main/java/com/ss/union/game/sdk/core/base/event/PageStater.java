package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the SDK's events through AppLogManager.
 */
public class PageStater {

    /**
     * Each map entry becomes a string field of the event body, sent under the given event type.
     */
    public static void onEvent(String eventType, Map<String, String> params) {
        AppLogManager.getInstance().onEvent(eventType, new JSONObject(params));
    }

    /**
     * Page events: what was done (action) on which page, with its result.
     */
    public static class V1 {
        private static final String EVENT_TYPE = "ohayoo_sdk_page";

        /**
         * buttonType and eventValue go out as JSON numbers, not strings; the tests match
         * "event_value":7 unquoted.
         */
        public static void onEvent(String action, String page, String result, int buttonType, long eventValue) {
            JSONObject params = new JSONObject();
            try {
                params.put("action", action);
                params.put("page", page);
                params.put("result", result);
                params.put("button_type", buttonType);
                params.put("event_value", eventValue);
            } catch (JSONException ignored) {
                // keys and values are never null here
            }
            // The event is sent in every case, including when a put above failed and left keys
            // out.
            AppLogManager.getInstance().onEvent(EVENT_TYPE, params);
        }
    }
}
