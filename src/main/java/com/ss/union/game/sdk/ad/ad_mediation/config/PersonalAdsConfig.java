/*
 * Keeps the status in a static field, turns it into a one-item JSON array, and passes a string to
 * TTAdSdk's ad manager. Building and pushing are separate calls, so a new status reaches the ad
 * SDK only after both run.
 */
package com.ss.union.game.sdk.ad.ad_mediation.config;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the personalized-ads status ("1" on, "0" off) and hands it to the ad SDK.
 */
public class PersonalAdsConfig {
    /**
     * Starts as "1", so personalized ads are on until a setter runs; any string is stored without
     * checks.
     */
    private static String personalizedAdsStatus = "1";

    public static void setPersonalizedAdsStatus(String status) {
        personalizedAdsStatus = status;
    }

    public static String getPersonalizedAdsStatus() {
        return personalizedAdsStatus;
    }

    /**
     * The ad SDK's user data: [{"name":"personal_ads_type","value":status}].
     */
    public static String buildPersonalAdsData() {
        try {
            JSONObject item = new JSONObject();
            item.put("name", "personal_ads_type");
            item.put("value", personalizedAdsStatus);
            return new JSONArray().put(item).toString();
        } catch (JSONException e) {
            return "[]";
        }
    }

    public static void updatePersonalAdsData(String data) {
        TTAdSdk.getAdManager().setData(data);
    }
}
