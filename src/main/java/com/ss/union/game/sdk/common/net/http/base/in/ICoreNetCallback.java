package com.ss.union.game.sdk.common.net.http.base.in;

import android.util.Log;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

/**
 * Gets a request's result on the main thread. The base handling logs it; subclasses call super
 * first.
 */
public class ICoreNetCallback<T, R extends ICoreNetRequest> {
    private static final String TAG = "LGCoreNet";

    /**
     * Both handlers only log by default. Overrides call super first to keep the log, then read
     * response.data.
     */
    public void onNetError(R request, CoreNetResponse<T, R> response) {
        Log.d(TAG, "net error " + request.getUrl() + " code=" + response.code() + " msg=" + response.message());
    }

    public void onNetSuccess(R request, CoreNetResponse<T, R> response) {
        Log.d(TAG, "net success " + request.getUrl());
    }
}
