/*
 * Exposes the target URL, which ICoreNetCallback uses in its log lines.
 */
package com.ss.union.game.sdk.common.net.http.base.in;

public interface ICoreNetRequest {

    String getUrl();
}
