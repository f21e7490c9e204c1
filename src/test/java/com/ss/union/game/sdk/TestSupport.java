package com.ss.union.game.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.server.RealNameServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Starts the SDK as a game does, against the server stand-in on a free port. */
public class TestSupport {
    public static final String ADULT_ID = "11010519491231002X";
    public static final String MINOR_ID = "110105201501010017";
    private static HttpServer server;

    public static String serverUrl() throws Exception {
        // Started once per JVM. Port 0 lets the OS pick a free port, and later calls reuse that
        // server.
        if (server == null) {
            server = RealNameServer.start(0);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the SDK; award and the two can-close switches as given. */
    public static void init(String loginType, boolean award, boolean accountCanClose, boolean deviceCanClose) throws Exception {
        // server_url points at the local server. The two nested objects use the keys
        // GameOptionConfig reads.
        JSONObject settings = new JSONObject()
                .put("app_id", "10001").put("ad_app_id", "5001").put("server_url", serverUrl()).put("login_type", loginType)
                .put("identify_award", new JSONObject().put("enable", award).put("name", "金币x100").put("icon", "file:///no/icon.png").put("custom_info", "gift"))
                .put("real_name_window_can_close", new JSONObject().put("account", accountCanClose).put("device", deviceCanClose));
        LGSDKCore.init(RuntimeEnvironment.getApplication(), settings);
    }

    /** Runs the main looper until the condition holds (network answers come from another thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 10 s, checking every 10 ms. The assert after the loop fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** True when the analytics stand-in logged an event holding every part. */
    public static boolean logged(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            // Only INFO entries count, and each part must appear somewhere in that one message.
            boolean all = item.type == Log.INFO;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
