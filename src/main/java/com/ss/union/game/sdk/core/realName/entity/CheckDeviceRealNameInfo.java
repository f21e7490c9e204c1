package com.ss.union.game.sdk.core.realName.entity;

import org.json.JSONObject;

/**
 * The device's real-name state as the server answers it.
 */
public class CheckDeviceRealNameInfo {
    public boolean is_identify_validated;
    public boolean is_adult;

    /**
     * Missing or non-boolean fields read as false, so an empty answer means not validated and not
     * adult.
     */
    public void parse(JSONObject json) {
        is_identify_validated = json.optBoolean("is_identify_validated");
        is_adult = json.optBoolean("is_adult");
    }
}
