/*
 * Tests the real-name manager and API end to end under Robolectric, against the local HTTP server
 * TestSupport starts. One shared callback appends its arguments to a list. await idles the main
 * looper until something arrives, then returns a copy and clears the list. The tests cover: calls
 * before init; the device check before and after a submit; device and account submits with and
 * without the award; the global callbacks; and analytics events found in the log. tearDown clears
 * both global callbacks so none carries into the next test.
 */
package com.ss.union.game.sdk.core.realName;

import static com.ss.union.game.sdk.TestSupport.ADULT_ID;
import static com.ss.union.game.sdk.TestSupport.MINOR_ID;
import static com.ss.union.game.sdk.TestSupport.logged;
import static com.ss.union.game.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.union.game.sdk.TestSupport;
import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetCallback;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.realName.api.RealNameApi;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.event.RealNameLogEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LGRealNameManagerImplTest {
    private final LGRealNameManagerImpl manager = LGRealNameManagerImpl.getInstance();
    /** What a callback got: [valid, adult, reward] or [code, message]; more for LGAccountDataUtil in onSuccess. */
    private final List<Object> result = new ArrayList<>();
    private final LGRealNameCallback callback = new LGRealNameCallback() {
        @Override
        public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
            // The fourth value is read while the callback runs, so it shows whether the account's
            // validated flag was saved before onSuccess.
            result.addAll(List.of(isRealNameValid, isAdult, String.valueOf(realNameRewardInfo), LGAccountDataUtil.isIdentifyValidated()));
        }

        @Override
        public void onFail(int code, String msg) {
            result.addAll(List.of(code, msg));
        }
    };

    @After
    public void tearDown() {
        // Null clears each global callback so later tests start without one.
        manager.setGlobalRealNameAuthCallback(null);
        manager.setAntiAddictionGlobalCallback(null);
    }

    /**
     * Fails through waitFor's ten-second timeout if nothing arrives.
     */
    private List<Object> await() throws InterruptedException {
        waitFor(() -> !result.isEmpty());
        // Copies before clearing, because the callback keeps appending to the same list.
        List<Object> got = new ArrayList<>(result);
        result.clear();
        return got;
    }

    @Test
    public void nothingGoesAheadBeforeTheSdkStarts() throws Exception {
        // Settings hold only a server url. The check and the auth call each report -204 once,
        // synchronously, even though the same callback is also the global one.
        LGSDKCore.init(RuntimeEnvironment.getApplication(), new JSONObject().put("server_url", TestSupport.serverUrl()));
        manager.setGlobalRealNameAuthCallback(callback);
        manager.checkDeviceRealName(callback);
        assertEquals(List.of(-204, "SDK还未初始化完成"), result);
        result.clear();
        manager.realNameAuth(null);
        assertEquals(List.of(-204, "SDK还未初始化完成"), result);
    }

    @Test
    public void deviceCheckAnswersWhatTheServerKeeps() throws Exception {
        TestSupport.init("no_user", false, false, false);
        manager.checkDeviceRealName(callback);
        // Before any submit in this test, the device reads as not validated and not adult. With
        // the award off the reward prints "null", and the account flag is false.
        assertEquals(List.of(false, false, "null", false), await());
        RealNameApi.deviceRealNameAuth(MINOR_ID, "李四", callback);
        // Awaited only so the server has recorded the submit before the next check.
        await();
        manager.checkDeviceRealName(callback);
        assertEquals(List.of(true, false, "null", false), await());

        List<CheckDeviceRealNameInfo> infos = new ArrayList<>();
        // The lower-level RealNameManager check hands back the parsed info object itself.
        RealNameManager.checkDeviceRealName(new CheckDeviceRealNameCallback() {
            public void onSuccess(CheckDeviceRealNameInfo info) {
                infos.add(info);
            }

            public void onFail(int code, String msg) {
            }
        });
        waitFor(() -> !infos.isEmpty());
        assertTrue(infos.get(0).is_identify_validated);
        assertFalse(infos.get(0).is_adult);

        // Passing a null callback must not throw.
        manager.checkDeviceRealName(null);
        // Appending to the shared base url sends the next request to an unknown path. The server's
        // code and message reach onFail unchanged.
        CoreNetClient.serverUrl += "/moved";
        manager.checkDeviceRealName(callback);
        assertEquals(List.of(40400, "未知接口"), await());
    }

    @Test
    public void deviceRealNameSendsTheSignedTokenAndGivesTheAward() throws Exception {
        TestSupport.init("no_user", false, false, false);
        // With the award off, the adult ID gives valid and adult, and a null reward.
        RealNameApi.deviceRealNameAuth(ADULT_ID, "张三", callback);
        assertEquals(List.of(true, true, "null", false), await());
        // This number differs from ADULT_ID only in its last character and is refused with 40002.
        RealNameApi.deviceRealNameAuth("110105194912310021", "张三", callback);
        assertEquals(List.of(40002, "身份证号码不正确"), await());

        // Re-init with the award on. The reward info's toString must carry all four award settings
        // from TestSupport.
        TestSupport.init("no_user", true, false, false);
        RealNameApi.deviceRealNameAuth(MINOR_ID, "李四", callback);
        List<Object> got = await();
        assertEquals(List.of(true, false), got.subList(0, 2));
        assertTrue(got.get(2).toString().contains("awardEnable=true, awardName='金币x100', awardIcon='file:///no/icon.png', awardCustomInfo='gift'"));

        // a token that was not made from these values is refused
        CoreNetClient.post("/sdk/real_name/device").param("app_id", "10001").param("identify_code", ADULT_ID)
                .param("identify_name", "张三").param("timestamp", "1").param("token", "0123").api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
                    @Override
                    public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        // Only the error path is overridden. Its code and message go through the
                        // shared callback so await picks them up.
                        callback.onFail(response.code(), response.message());
                    }
                });
        assertEquals(List.of(40003, "签名校验失败"), await());
    }

    @Test
    public void accountRealNameSavesTheFlagsBeforeTheCallback() throws Exception {
        TestSupport.init("dialog", false, false, false);
        // Seeds a logged-in account in the account preferences so validateIdentify has an open id
        // and token.
        RuntimeEnvironment.getApplication().getSharedPreferences("lg_account_data", Context.MODE_PRIVATE).edit()
                .putString("open_id", "user-1").putString("login_token", "token-1").apply();
        RealNameApi.validateIdentify(ADULT_ID, "张三", callback);
        // The fourth value, true, shows the validated flag was set before onSuccess ran, and
        // is_adult is stored too.
        assertEquals(List.of(true, true, "null", true), await());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lg_account_data", Context.MODE_PRIVATE).getBoolean("is_adult", false));
    }

    @Test
    public void globalCallbacksGetResultsAndDropNulls() throws Exception {
        TestSupport.init("dialog", false, false, false);
        // These calls come before any global callback is set and must be dropped.
        manager.globalRealNameSuccess(true, true, null);
        manager.globalAntiAddiction(new LGAntiAddictionGlobalResult());
        manager.setGlobalRealNameAuthCallback(callback);
        manager.globalRealNameSuccess(true, false, null);
        manager.globalRealNameFail(-5001, "x");
        List<LGAntiAddictionGlobalResult> triggered = new ArrayList<>();
        manager.setAntiAddictionGlobalCallback(triggered::add);
        // A null result is dropped, and only the non-null one reaches the callback, as the same
        // object.
        manager.globalAntiAddiction(null);
        LGAntiAddictionGlobalResult antiAddiction = new LGAntiAddictionGlobalResult();
        manager.globalAntiAddiction(antiAddiction);
        // Only the two calls made after registration appear: success then failure, in order.
        assertEquals(List.of(true, false, "null", false, -5001, "x"), result);
        assertEquals(1, triggered.size());
        assertSame(antiAddiction, triggered.get(0));
    }

    @Test
    public void eventsReachTheAnalyticsSdk() throws Exception {
        // The device can-close switch is on here. The config event is then expected with result
        // close and value 1.
        TestSupport.init("no_user", false, false, true);
        RealNameLogEvent.reportRealNameFail("身份证号码不正确");
        // Window type 108 is expected to show up as event_value 7 in the close page event.
        RealNameLogEvent.closeRealNameWindow(108);
        RealNameLogEvent.onWindowCloseOrNotConfig();
        RealNameLogEvent.reportDeviceRealNameDay(3);
        RealNameLogEvent.reportHasRealName();
        // logged matches INFO lines under the AppLog tag that contain every given fragment.
        assertTrue(logged("ohayoo_sdk_realname {", "\"realname_result\":\"realname_fail\"", "\"realname_error\":\"身份证号码不正确\""));
        assertTrue(logged("ohayoo_sdk_page", "\"action\":\"click_button\"", "\"page\":\"click_close_real_name_window\"", "\"event_value\":7"));
        assertTrue(logged("ohayoo_sdk_page", "\"result\":\"close\"", "\"event_value\":1"));
        assertTrue(logged("ohayoo_sdk_didrealname", "\"didrealname_day\":\"3\""));
        assertTrue(logged("ohayoo_sdk_realname_reward", "\"realname_reward_historycheck\":\"1\""));
    }
}
