/*
 * Sends the real-name HTTP requests and turns their JSON replies into callback calls.
 * requestDeviceRealName queries the device status and parses it into CheckDeviceRealNameInfo, and
 * checkDeviceRealName adapts that result to LGRealNameCallback. deviceRealNameAuth submits a name
 * and ID code with a timestamp and an MD5 token built by createToken. validateIdentify submits
 * them for the logged-in account and saves the returned flags into account data. In each success
 * handler a reply without a "data" object becomes failure 10007, and buildRewardInfo attaches
 * award details to successful submissions only when the award is enabled.
 */
package com.ss.union.game.sdk.core.realName.api;

import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetCallback;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.common.util.DeviceUtils;
import com.ss.union.game.sdk.common.util.MD5Utils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

import org.json.JSONObject;

public class RealNameApi {

    /**
     * Maps the raw device check onto the boolean callback: is_identify_validated becomes
     * isRealNameValid, and reward info is always null, unlike the submit calls, which attach
     * buildRewardInfo.
     */
    public static void checkDeviceRealName(final LGRealNameCallback callback) {
        requestDeviceRealName(new CheckDeviceRealNameCallback() {
            @Override
            public void onSuccess(CheckDeviceRealNameInfo checkDeviceRealNameInfo) {
                if (callback != null) {
                    callback.onSuccess(checkDeviceRealNameInfo.is_identify_validated, checkDeviceRealNameInfo.is_adult, null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    public static void requestDeviceRealName(final CheckDeviceRealNameCallback callback) {
        CoreNetClient.post(CoreUrls.RealName.URL_CHECK_DEVICE_REAL_NAME)
                .api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
                    @Override
                    public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        // Network errors pass the response's own code and message straight
                        // through, so callers can see codes other than 10007.
                        super.onNetError(request, response);
                        if (callback != null) {
                            callback.onFail(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        super.onNetSuccess(request, response);
                        // With a null callback the reply is not parsed at all.
                        if (callback != null) {
                            // Only the nested "data" object is read; optJSONObject returns null
                            // when that key is missing or not an object, which leads to the 10007
                            // failure instead of an exception.
                            JSONObject dataJSON = response.data.optJSONObject("data");
                            if (dataJSON != null) {
                                CheckDeviceRealNameInfo checkDeviceRealNameInfo = new CheckDeviceRealNameInfo();
                                checkDeviceRealNameInfo.parse(dataJSON);
                                callback.onSuccess(checkDeviceRealNameInfo);
                            } else {
                                callback.onFail(10007, "网络请求失败，请重试(100017)");
                            }
                        }
                    }
                });
    }

    /**
     * 设备实名认证接口
     */
    public static void deviceRealNameAuth(String identifyCode, String name, final LGRealNameCallback callback) {
        // Converts to seconds, not milliseconds: for example, 12345678 ms becomes 12345. The same
        // value goes into both the timestamp param and the token.
        long timestamp = System.currentTimeMillis() / 1000;
        CoreNetClient.post(CoreUrls.RealName.URL_DEVICE_REAL_NAME)
                .param("app_id", AppIdManager.lgAppID())
                .param("identify_code", identifyCode)
                .param("identify_name", name)
                .param("timestamp", "" + timestamp)
                .param("token", createToken(identifyCode, name, timestamp))
                .api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
                    @Override
                    public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        super.onNetError(request, response);
                        if (callback != null) {
                            callback.onFail(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        super.onNetSuccess(request, response);
                        if (callback != null) {
                            JSONObject dataJSON = response.data.optJSONObject("data");
                            if (dataJSON != null) {
                                // optBoolean yields false for a missing key, so a data object
                                // without has_identify_validated reads as not verified and not
                                // adult; this key differs from the is_identify_validated field the
                                // device check parses.
                                callback.onSuccess(dataJSON.optBoolean("has_identify_validated"), dataJSON.optBoolean("is_adult"), buildRewardInfo());
                            } else {
                                callback.onFail(10007, "网络请求失败，请重试(100017)");
                            }
                        }
                    }
                });
    }

    /**
     * Account variant: identifies the user by open id and login token instead of a signed
     * timestamp.
     */
    public static void validateIdentify(String identifyCode, String name, final LGRealNameCallback callback) {
        CoreNetClient.post(CoreUrls.RealName.URL_IDENTIFY_VALIDATE)
                .param("app_id", AppIdManager.lgAppID())
                .param("identify_code", identifyCode)
                .param("identify_name", name)
                .param("user_id", LGAccountDataUtil.getCurrentUserOpenId())
                .param("token", LGAccountDataUtil.getLoginToken())
                .api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
                    @Override
                    public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        super.onNetError(request, response);
                        if (callback != null) {
                            callback.onFail(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                        super.onNetSuccess(request, response);
                        // Unlike the other handlers, parsing happens before the null-callback
                        // check, so the account's real-name flags are refreshed and saved even
                        // when no callback is given, and before any callback runs.
                        JSONObject dataJSON = response.data.optJSONObject("data");
                        if (dataJSON != null) {
                            boolean isIdentifyValidated = dataJSON.optBoolean("has_identify_validated");
                            boolean isAdult = dataJSON.optBoolean("is_adult");
                            LGAccountDataUtil.refreshRealNameInfoAndSave(isIdentifyValidated, isAdult);
                            if (callback != null) {
                                callback.onSuccess(isIdentifyValidated, isAdult, buildRewardInfo());
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(10007, "网络请求失败，请重试(100017)");
                            }
                        }
                    }
                });
    }

    /**
     * Returns null when the award is disabled, so callers must accept a null reward; when it is
     * enabled, the values come from config at call time, not from the server reply.
     */
    private static LGRealNameRewardInfo buildRewardInfo() {
        LGRealNameRewardInfo realNameRewardInfo = null;
        if (GameOptionConfig.GameOption.IdentifyAward.awardEnable()) {
            realNameRewardInfo = new LGRealNameRewardInfo();
            realNameRewardInfo.awardEnable = true;
            realNameRewardInfo.awardName = GameOptionConfig.GameOption.IdentifyAward.awardName();
            realNameRewardInfo.awardIcon = GameOptionConfig.GameOption.IdentifyAward.awardIcon();
            realNameRewardInfo.awardCustomInfo = GameOptionConfig.GameOption.IdentifyAward.awardCustomInfo();
        }
        return realNameRewardInfo;
    }

    /**
     * 构造成如下格式进行加密:
     * MD5([app_key][identify_name][identify_code][app_id]
     * [_device_id][app_package][timestamp][app_key])
     */
    private static String createToken(String identifyCode, String name, long timestamp) {
        // Java string concatenation turns a null name or code into the text "null" in the hashed
        // input; the key appears at both ends, and the timestamp is the same one sent as a param.
        return MD5Utils.getMD5Str("APP_KEY_PLACEHOLDER"
                + name
                + identifyCode
                + AppIdManager.lgAppID()
                + AppLogManager.getInstance().getDid()
                + DeviceUtils.getAppPackageName()
                + timestamp
                + "APP_KEY_PLACEHOLDER");
    }

}
