package com.ss.union.game.sdk.common.net.http.base.in;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.core.util.LogDevKitUtils;

/**
 * Gets a request's result on the main thread. The base handling logs it; subclasses call super
 * first.
 */
public class ICoreNetCallback {

    public void onNetError(ICoreNetRequest request, CoreNetResponse response) {
        LogDevKitUtils.logRealName("net error " + request.getUrl() + " code=" + response.code() + " msg=" + response.message());
    }

    public void onNetSuccess(ICoreNetRequest request, CoreNetResponse response) {
        LogDevKitUtils.logRealName("net success " + request.getUrl());
    }
}
