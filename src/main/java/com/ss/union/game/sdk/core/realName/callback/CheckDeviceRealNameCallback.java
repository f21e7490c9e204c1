/*
 * Gets a device real-name check as parsed fields, or as a code and message.
 */
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;

public interface CheckDeviceRealNameCallback {

    void onSuccess(CheckDeviceRealNameInfo checkDeviceRealNameInfo);

    void onFail(int code, String msg);
}
