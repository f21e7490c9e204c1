/*
 * Collects form fields through chained param() calls. api() then posts them with HttpURLConnection
 * from a new thread named lg-net and hands the resulting CoreNetResponse to the callback through
 * MainThreadExecutor. The reply must be a JSON object whose integer "code" decides success.
 * Transport failures, non-200 statuses and unreadable bodies map to the negative constants
 * instead. Each instance owns its own params map.
 */
package com.ss.union.game.sdk.common.net.http.base.in;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.common.util.DeviceUtils;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;
import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form-encoded POST. api() sends it off the main thread with the common params device_id and
 * app_package, and calls back on the main thread: code 0 is a success, anything else an error
 * (a local failure has a negative code).
 */
public class ACoreRequestPost implements ICoreNetRequest {
    /**
     * Local failure codes are negative, so none can equal the success code 0.
     */
    private static final int CODE_HTTP_ERROR = -1;
    private static final int CODE_IO_ERROR = -2;
    private static final int CODE_BAD_BODY = -3;

    private final String url;
    /**
     * LinkedHashMap sends fields in param() order; a repeated key overwrites its value but keeps
     * its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public ACoreRequestPost(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public ACoreRequestPost param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void api(final ICoreNetCallback<JSONObject, ACoreRequestPost> callback) {
        // The common params are put at send time, so they overwrite any device_id or app_package
        // the caller set.
        param("device_id", AppLogManager.getInstance().getDid());
        param("app_package", DeviceUtils.getAppPackageName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CoreNetResponse<JSONObject, ACoreRequestPost> response = execute();
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // A server reply with a non-zero code goes to onNetError, even though its
                        // data still holds the parsed body.
                        if (response.code() == 0) {
                            callback.onNetSuccess(ACoreRequestPost.this, response);
                        } else {
                            callback.onNetError(ACoreRequestPost.this, response);
                        }
                    }
                });
            }
        }, "lg-net").start();
    }

    private CoreNetResponse<JSONObject, ACoreRequestPost> execute() {
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each have a ten-second limit; hitting either one ends up as
            // CODE_IO_ERROR.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encodeParams().getBytes(StandardCharsets.UTF_8));
            }
            int httpCode = connection.getResponseCode();
            // Any status other than 200 skips the body; for example, a 500 yields code -1 with the
            // message "HTTP 500".
            if (httpCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return new CoreNetResponse<>(CODE_HTTP_ERROR, "HTTP " + httpCode, null);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                body = bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            // Catches every exception, including a malformed URL such as a bare path when
            // CoreNetClient.serverUrl is empty.
            return new CoreNetResponse<>(CODE_IO_ERROR, "网络异常: " + e.getMessage(), null);
        }
        try {
            JSONObject json = new JSONObject(body);
            // A body that is not a JSON object, or lacks an integer "code", falls to
            // CODE_BAD_BODY; a missing "message" reads as an empty string.
            return new CoreNetResponse<>(json.getInt("code"), json.optString("message"), json);
        } catch (Exception e) {
            return new CoreNetResponse<>(CODE_BAD_BODY, "返回数据错误", null);
        }
    }

    private String encodeParams() throws java.io.UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The ampersand goes only between pairs: a=1 and b="x y" encode as a=1&b=x+y, and a
            // null value is sent as an empty one.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }
}
