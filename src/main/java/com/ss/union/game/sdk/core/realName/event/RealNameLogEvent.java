/*
 * Sends analytics events for the real-name flow through PageStater, by two routes. The page-style
 * methods call PageStater.V1.onEvent with an action, a page, a result string, a button type and a
 * numeric value, turning SDK result codes into compact values through RESULT_CODE_MAP. The report
 * methods instead build a string map with one or two entries and send it under one of three event
 * types: main real-name, device real-name or real-name reward. All members are static and the
 * class keeps no state besides the code table, so calls can happen in any order.
 */
package com.ss.union.game.sdk.core.realName.event;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;

import java.util.HashMap;
import java.util.Map;

public class RealNameLogEvent {
    // 自定义事件RealNameShow的key
    public static final String REAL_NAME_EVENT_KEY_SHOW = "realname_show";
    // 自定义事件RealNameResult的key
    public static final String REAL_NAME_EVENT_KEY_RESULT = "realname_result";
    // 自定义事件RealNameStatus的key
    public static final String REAL_NAME_EVENT_KEY_STATUS = "realname_status";
    // 自定义事件RealNameError的key
    public static final String REAL_NAME_EVENT_KEY_ERROR = "realname_error";
    // ohayoo_sdk_realname，实名认证的事件类型
    public static final String REAL_NAME_EVENT_TYPE_VALUE = "ohayoo_sdk_realname";
    public static final String REAL_NAME_EVENT_VALUE_WINDOW_BEIDONG = "realname_window_beidong";
    // realname_chose
    public static final String REAL_NAME_EVENT_VALUE_CHOSE_BEIDONG = "realname_chose_beidong";
    public static final String REAL_NAME_EVENT_VALUE_CHOSE_ZHUDONG = "realname_chose_zhudong";
    // realname_login
    public static final String REAL_NAME_EVENT_VALUE_LOGIN_BEIDONG = "realname_login_beidong";
    public static final String REAL_NAME_EVENT_VALUE_LOGIN_ZHUDONG = "realname_login_zhudong";
    public static final String REAL_NAME_EVENT_VALUE_WINDOW_LOGIN_NONTOURIST = "realname_window_login_nontourist";
    public static final String REAL_NAME_EVENT_VALUE_WINDOW_LOGIN_BEIDONG = "realname_window_login_beidong";
    public static final String REAL_NAME_EVENT_VALUE_WINDOW_LOGIN_ZHUDONG = "realname_window_login_zhudong";
    public static final String REAL_NAME_EVENT_VALUE_WINDOW_ZHUDONG = "realname_window_zhudong";
    // realname_success
    public static final String REAL_NAME_EVENT_VALUE_SUCCESS = "realname_success";
    // 实名认证失败
    public static final String REAL_NAME_EVENT_VALUE_FAIL = "realname_fail";
    // adult
    public static final String REAL_NAME_EVENT_VALUE_ADULT = "adult";
    public static final String REAL_NAME_EVENT_VALUE_ADULT_WINDOW = "adult_window";
    // minor
    public static final String REAL_NAME_EVENT_VALUE_MINOR = "minor";
    public static final String REAL_NAME_EVENT_VALUE_MINOR_WNDOW = "minor_window";

    //window_show
    private static final String WINDOW_SHOW_ACTION = "window_show";

    //window_close_or_not
    private static final String WINDOW_CLOSE_OR_NOT_ACTION = "window_close_or_not";
    //click_button
    private static final String CLICK_BUTTON_ACTION = "click_button";
    //verify_real_name
    private static final String VERIFY_REAL_NAME_ACTION = "verify_real_name";

    //实名认证窗口页面
    private static final String REAL_NAME_WINDOW_PAGE = "real_name_window";
    //实名认证窗口能否关闭页面
    private static final String REAL_NAME_WINDOW_CLOSE_OR_NOT_PAGE = "real_name_window_close_or_not";
    //点击提交实名信息按钮页面
    private static final String CLICK_SUBMIT_REAL_NAME_PAGE = "click_submit_real_name";
    //点击关闭实名认证窗口按钮页面
    private static final String CLICK_CLOSE_REAL_NAME_WINDOW_PAGE = "click_close_real_name_window";
    //实名认证结果页面
    private static final String REAL_NAME_RESULT_PAGE = "real_name_result";

    /**
     * Maps result codes 100 to 109 onto values 1 to 8. Codes 105, 106 and 107 all share 6, so the
     * event value cannot tell those three apart. A code with no entry makes get return null.
     */
    private static Map<Integer, Integer> RESULT_CODE_MAP = new HashMap<>();

    static {
        RESULT_CODE_MAP.put(100, 1);
        RESULT_CODE_MAP.put(101, 2);
        RESULT_CODE_MAP.put(102, 3);
        RESULT_CODE_MAP.put(103, 4);
        RESULT_CODE_MAP.put(104, 5);
        RESULT_CODE_MAP.put(105, 6);
        RESULT_CODE_MAP.put(106, 6);
        RESULT_CODE_MAP.put(107, 6);
        RESULT_CODE_MAP.put(108, 7);
        RESULT_CODE_MAP.put(109, 8);
    }

    /**
     * 实名认证窗口能否关闭
     */
    public static void onWindowCloseOrNotConfig() {
        // Account-based when a user login is in use, device-based otherwise. The same flag picks
        // both which close setting is read and the event value: 2 for account and 1 for device.
        boolean isAccountCertification = !ConfigManager.LoginConfig.isNoUserLogin();
        String closeType;
        if (isAccountCertification) {
            closeType = GameOptionConfig.GameOption.AntiAddiction.Account.isRealNameWindowCanClose() ? "close" : "cannot_close";
        } else {
            closeType = GameOptionConfig.GameOption.AntiAddiction.Device.isRealNameWindowCanClose() ? "close" : "cannot_close";
        }
        // For example, a device-level setup whose window can be closed sends result close with
        // value 1.
        sendEvent(WINDOW_CLOSE_OR_NOT_ACTION, REAL_NAME_WINDOW_CLOSE_OR_NOT_PAGE, closeType,
                isAccountCertification ? 2L : 1L);
    }

    /**
     * 关闭实名认证窗口
     *
     * @param resultCode 实名认证结果code
     */
    public static void closeRealNameWindow(int resultCode) {
        // The result code is mapped through RESULT_CODE_MAP and unboxed to long, so it must be one
        // of 100 to 109. Any other code gives null, and unboxing it throws NullPointerException.
        // For example, 106 is sent as 6.
        sendEvent(CLICK_BUTTON_ACTION, CLICK_CLOSE_REAL_NAME_WINDOW_PAGE, "", RESULT_CODE_MAP.get(resultCode));
    }

    /**
     * 实名认证成功或者失败
     *
     * @param isSuccess  是否成功
     * @param resultCode 错误code
     */
    public static void realNameAuthResult(boolean isSuccess, int resultCode, int buttonType) {
        // Uses the same mapping as closeRealNameWindow, so the same 100 to 109 precondition holds.
        // buttonType goes out unchanged, and the result string is success or fail from isSuccess
        // alone.
        sendEvent(VERIFY_REAL_NAME_ACTION, REAL_NAME_RESULT_PAGE,
                isSuccess ? "success" : "fail",
                buttonType, RESULT_CODE_MAP.get(resultCode));
    }

    /**
     * Four-argument form for events without a button, which always passes button type 0.
     */
    private static void sendEvent(String action, String page, String result, long eventValue) {
        PageStater.V1.onEvent(action, page, result, 0, eventValue);
    }

    /**
     * Five-argument form that forwards the caller's button type; the two overloads differ only in
     * that argument.
     */
    private static void sendEvent(String action, String page, String result, int buttonType, long eventValue) {
        PageStater.V1.onEvent(action, page, result, buttonType, eventValue);
    }

    /**
     * 实名认证信息拉起
     *
     * @param eventValue 详见实名认证start事件类型
     */
    public static void reportShow(String eventValue) {
        // A fresh single-entry map per call, sent under the main real-name event type.
        Map<String, String> logMap = new HashMap<>();
        logMap.put(REAL_NAME_EVENT_KEY_SHOW, eventValue);
        PageStater.onEvent(REAL_NAME_EVENT_TYPE_VALUE, logMap);
    }

    /**
     * 实名认证成功
     *
     * @param realNameStatus 实名状态
     */
    public static void reportRealNameSuccess(String realNameStatus) {
        // Result and status travel together in one map, so both land in the same event.
        Map<String, String> logMap = new HashMap<>();
        logMap.put(REAL_NAME_EVENT_KEY_RESULT, REAL_NAME_EVENT_VALUE_SUCCESS);
        logMap.put(REAL_NAME_EVENT_KEY_STATUS, realNameStatus);
        PageStater.onEvent(REAL_NAME_EVENT_TYPE_VALUE, logMap);
    }

    /**
     * 实名认证失败
     *
     * @param realNameError 认证失败的具体文字信息
     */
    public static void reportRealNameFail(String realNameError) {
        // Same shape as the success report, with the error text in place of the status.
        Map<String, String> logMap = new HashMap<>();
        logMap.put(REAL_NAME_EVENT_KEY_RESULT, REAL_NAME_EVENT_VALUE_FAIL);
        logMap.put(REAL_NAME_EVENT_KEY_ERROR, realNameError);
        PageStater.onEvent(REAL_NAME_EVENT_TYPE_VALUE, logMap);
    }

    //device real name start 相关打点

    private static final String DEVICE_REAL_NAME_EVENT_TYPE = "ohayoo_sdk_didrealname";

    /**
     * Each device real-name method sends exactly one key-value pair. Success and failure share the
     * didrealname_result key and differ only in value.
     */
    public static void reportDeviceRealNameRequest(String eventValue) {
        sendDeviceRealNameEvent("didrealname_request", eventValue);
    }

    public static void reportDeviceRealNameRequestSuccess() {
        sendDeviceRealNameEvent("didrealname_result", "didrealname_success");
    }

    public static void reportDeviceRealNameRequestFail() {
        sendDeviceRealNameEvent("didrealname_result", "didrealname_fail");
    }

    public static void reportDeviceRealNameShow() {
        sendDeviceRealNameEvent("didrealname_show", "didrealname_popup");
    }

    public static void reportDeviceRealNameClick() {
        sendDeviceRealNameEvent("didrealname_click", "didrealname_submit");
    }

    public static void reportDeviceRealNameDay(int deviceRealNameDay) {
        // The day count is sent as its decimal string, so 3 becomes "3".
        sendDeviceRealNameEvent("didrealname_day", String.valueOf(deviceRealNameDay));
    }

    /**
     * Shared by every device real-name report. It builds a new map per call, so an event never
     * carries entries from earlier calls.
     */
    private static void sendDeviceRealNameEvent(String key, String value) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(key, value);
        PageStater.onEvent(DEVICE_REAL_NAME_EVENT_TYPE, logMap);
    }
    //device real name end

    //real name reward start 相关打点

    private static final String REAL_NAME_REWARD_EVENT_TYPE = "ohayoo_sdk_realname_reward";

    public static void reportRealNameAwardRequest(String eventValue) {
        sendRealNameRewardEvent("realname_reward_request", eventValue);
    }

    /**
     * reportHasRealName sends 1 and reportNoRealName sends 0 under the same history-check key.
     */
    public static void reportHasRealName() {
        sendRealNameRewardEvent("realname_reward_historycheck", "1");
    }

    public static void reportNoRealName() {
        sendRealNameRewardEvent("realname_reward_historycheck", "0");
    }

    /**
     * The three show reports differ only in value, one per entry route. AwardRealNameFragment
     * picks among them from the login config.
     */
    public static void reportRealNameAwardShowFromLoginWindow() {
        sendRealNameRewardEvent("realname_reward_show", "realname_reward_login");
    }

    public static void reportRealNameAwardShowFromSilentWindow() {
        sendRealNameRewardEvent("realname_reward_show", "realname_reward_autotourist");
    }

    public static void reportRealNameAwardShowFromNoAccount() {
        sendRealNameRewardEvent("realname_reward_show", "realname_reward_noaccount");
    }

    public static void reportRealNameSubmit() {
        sendRealNameRewardEvent("realname_reward_click", "realname_reward_submit");
    }

    public static void reportRealNameAwardResultSuccess() {
        sendRealNameRewardEvent("realname_reward_result", "realname_reward_success");
    }

    public static void reportRealNameAwardResultFail() {
        sendRealNameRewardEvent("realname_reward_result", "realname_reward_fail");
    }

    /**
     * Same one-pair shape as sendDeviceRealNameEvent, but under the reward event type.
     */
    private static void sendRealNameRewardEvent(String key, String value) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(key, value);
        PageStater.onEvent(REAL_NAME_REWARD_EVENT_TYPE, logMap);
    }
    //real name reward end
}
