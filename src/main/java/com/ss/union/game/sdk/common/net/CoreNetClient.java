package com.ss.union.game.sdk.common.net;

import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;

/**
 * Builds requests to the SDK's server, whose address LGSDKCore.init sets from "server_url".
 */
public class CoreNetClient {
    public static String serverUrl = "";

    /**
     * No slash is added between serverUrl and path. The two are joined exactly as given.
     */
    public static ACoreRequestPost post(String path) {
        return new ACoreRequestPost(serverUrl + path);
    }
}
