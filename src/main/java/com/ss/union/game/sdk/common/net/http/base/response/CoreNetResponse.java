/*
 * The result ACoreRequestPost hands to callbacks; code is either the server's own or a negative
 * local one.
 */
package com.ss.union.game.sdk.common.net.http.base.response;

import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetRequest;

/**
 * A server answer: {"code":0,"message":"…","data":{…}}. On success data is the whole body.
 */
public class CoreNetResponse<T, R extends ICoreNetRequest> {
    /**
     * Holds the parsed body whenever one was read, even for a non-zero server code; it is null on
     * local failures.
     */
    public T data;
    private final int code;
    private final String message;

    public CoreNetResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
