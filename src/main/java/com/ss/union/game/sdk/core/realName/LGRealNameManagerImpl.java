/*
 * Acts as the single entry point for real-name checks and for passing real-name and anti-addiction
 * results to callbacks the game registers. Device checks go to RealNameApi with logging added.
 * realNameAuth walks a fixed chain of gates (SDK init, no-login mode, login, already verified)
 * before it opens a real-name dialog through RealNameManager or the account router. The two
 * registered callbacks are plain fields shared with the global* methods, which other code calls to
 * report outcomes. A callback set later replaces the earlier one, and results that arrive while
 * none is set are only logged or dropped.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.dialog.callback.StandardDialogListenerAdapter;
import com.ss.union.game.sdk.core.realName.api.RealNameApi;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.state.RealNameState;
import com.ss.union.game.sdk.core.router.account.RouterAccountManager;
import com.ss.union.game.sdk.core.util.LogDevKitUtils;

public class LGRealNameManagerImpl implements LGRealNameManager {

    /**
     * Created lazily by getInstance and volatile, so under double-checked locking a thread that
     * sees a non-null reference also sees a fully constructed object.
     */
    private static volatile LGRealNameManagerImpl instance;

    /**
     * Receives the results passed to globalAntiAddiction; it stays null until
     * setAntiAddictionGlobalCallback is called.
     */
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    /**
     * Shared target of globalRealNameFail and globalRealNameSuccess, including every failure
     * realNameAuth reports; checkDeviceRealName does not use it and answers its own callback
     * instead.
     */
    private LGRealNameCallback realNameCallback;

    private LGRealNameManagerImpl() {

    }

    public static LGRealNameManagerImpl getInstance() {
        if (instance == null) {
            synchronized (LGRealNameManagerImpl.class) {
                if (instance == null) {
                    instance = new LGRealNameManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 查询当前设备的实名状态
     */
    @Override
    public void checkDeviceRealName(LGRealNameCallback callback) {
        LogDevKitUtils.logRealName("start check Device RealName");
        // Before init completes no request is sent; with a null callback the caller gets nothing,
        // not even this -204 failure.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (callback != null) {
                callback.onFail(-204, "SDK还未初始化完成");
            }
            return;
        }
        // Wraps the caller's callback only to log each outcome and passes the reward info through
        // unchanged; with a null callback the request still runs and only the log records the
        // result.
        RealNameApi.checkDeviceRealName(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
                LogDevKitUtils.logRealName("check Device RealName success isRealNameValid=" + isRealNameValid + " isAdult= " + isAdult);
                if (callback != null) {
                    callback.onSuccess(isRealNameValid, isAdult, realNameRewardInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogDevKitUtils.logRealName("check Device RealName fail code=" + code + " msg= " + msg);
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * 主动弹起实名窗口
     *
     * @param activity 当前页面（未使用）
     */
    @Override
    public void realNameAuth(Activity activity) {
        LogDevKitUtils.logRealName("start RealName from outer");
        // SDK初始化未完成
        if (!LGSDKCore.isSdkInitSuccess()) {
            // Every early exit in this method reports through the global callback, because
            // realNameAuth takes no per-call callback.
            globalRealNameFail(-204, "SDK还未初始化完成");
            return;
        }
        // 非登录实名
        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            if (RealNameState.NoLogin.isRealNameValid()) {
                globalRealNameFail(-5001, "当前用户已经实名，不需要再展示实名制弹窗");
                return;
            }
            RealNameManager.showRealNameWindow(108, null);
            return;
        }
        // 账号实名
        if (!LGAccountDataUtil.isLogined()) {
            globalRealNameFail(-4001, "请先登录");
            return;
        }
        // 用户已经实名过了，直接回调
        if (LGAccountDataUtil.isIdentifyValidated()) {
            globalRealNameFail(-5001, "当前用户已经实名，不需要再展示实名制弹窗");
            return;
        }
        // 是否需要展示实名暂缓弹窗
        if (RouterAccountManager.getAccountRouter().isShowLoginRealNameSelectWindow(108)) {
            RouterAccountManager.getAccountRouter().invokeLoginRealNameSelect(108, new StandardDialogListenerAdapter() {
                @Override
                public boolean onWeaknessBtnClick(BaseFragment currentFragment) {
                    // Navigates inside the dialog to the same fragment that showRealNameWindow
                    // would build, with the second dialog on and no callback, and returns true.
                    currentFragment.navigation(RealNameManager.createRealNameFragment(108, true, null));
                    return true;
                }
            });
        } else {
            RealNameManager.showRealNameWindow(108, null);
        }
    }

    @Override
    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback antiAddictionCallback) {
        this.antiAddictionCallback = antiAddictionCallback;
    }

    @Override
    public void setGlobalRealNameAuthCallback(LGRealNameCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
    }

    /**
     * Forwards an anti-addiction result to the registered callback and returns silently when
     * either the callback or the result is null.
     */
    public void globalAntiAddiction(LGAntiAddictionGlobalResult result) {
        if (antiAddictionCallback == null || result == null) {
            return;
        }
        antiAddictionCallback.onTriggerAntiAddiction(result);
    }

    /**
     * Logs in every case, then forwards to the registered real-name callback only if one is set.
     */
    public void globalRealNameFail(int errorCode, String errorMessage) {
        LogDevKitUtils.logRealName("RealName result error: code=" + errorCode + " msg=" + errorMessage);
        if (realNameCallback == null) {
            return;
        }
        realNameCallback.onFail(errorCode, errorMessage);
    }

    /**
     * Success follows the same pattern: the log records the validity and adult flags, and the
     * reward info passes through as given, which may be null.
     */
    public void globalRealNameSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
        LogDevKitUtils.logRealName("RealName result success: isRealNameValid=" + isRealNameValid + " isAdult=" + isAdult);
        if (realNameCallback == null) {
            return;
        }
        realNameCallback.onSuccess(isRealNameValid, isAdult, realNameRewardInfo);
    }

}
