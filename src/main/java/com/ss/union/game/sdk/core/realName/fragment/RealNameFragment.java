/*
 * Runs the real-name form window. The window type and close permission come from the arguments,
 * and views are bound by resource name. A submit checks the three inputs locally, then calls
 * RealNameApi.deviceRealNameAuth without an account or RealNameApi.validateIdentify with one. On
 * success it stores device flags (no-account case only), logs, and notifies the subclass listener,
 * the per-call callback and the global manager, in that order, then closes. A failure shows the
 * message and leaves the window open, while the close button reports a fixed failure code to both
 * callbacks.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;
import com.ss.union.game.sdk.core.realName.LGRealNameManagerImpl;
import com.ss.union.game.sdk.core.realName.api.RealNameApi;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.event.RealNameLogEvent;
import com.ss.union.game.sdk.core.realName.state.RealNameState;

/**
 * The real-name form: name, ID number and the agreement box. Without an account (no-user login)
 * it real-names the device, otherwise the logged-in account.
 */
public abstract class RealNameFragment extends BaseFragment {
    /**
     * Sent as the button type in the result event, on success and on failure alike.
     */
    private static final int BUTTON_TYPE_SUBMIT = 1;
    /**
     * Code passed to both the per-call and the global callback when the user closes the window.
     */
    private static final int CODE_USER_CLOSE = -5002;

    protected ScrollView scrollView;
    protected EditText nameEdit;
    protected EditText idNumberEdit;
    protected CheckBox mCheckbox;
    private TextView errorView;
    private View submitBtn;
    private View closeBtn;

    private int bundleType;
    private boolean showCloseBtn;
    private LGRealNameCallback callback;
    private View.OnClickListener submitEventListener;
    private RealNameEventListener realNameEventListener;

    /**
     * Hook for subclasses. This class always passes isContinue as true.
     */
    public interface RealNameEventListener {
        void onRealNameSuccess(boolean isAdult, boolean isContinue);

        void onRealNameFail(int errorCode, String error);
    }

    public void setCallback(LGRealNameCallback callback) {
        this.callback = callback;
    }

    /** Runs first on each submit click. */
    protected void setSubmitEventListener(View.OnClickListener submitEventListener) {
        this.submitEventListener = submitEventListener;
    }

    protected void setRealNameEvent(RealNameEventListener realNameEventListener) {
        this.realNameEventListener = realNameEventListener;
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Without a bundle nothing is read and false is returned, so the fields keep their
        // defaults, 0 and false.
        if (bundle == null) {
            return false;
        }
        // A missing key gives 0 or false, so the close button stays hidden unless the caller asked
        // for it.
        bundleType = bundle.getInt("key_bundle_type");
        showCloseBtn = bundle.getBoolean("key_show_close_btn");
        return true;
    }

    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById("lg_real_name_scroll");
        nameEdit = (EditText) findViewById("lg_real_name_name");
        idNumberEdit = (EditText) findViewById("lg_real_name_id_number");
        mCheckbox = (CheckBox) findViewById("lg_real_name_checkbox");
        errorView = (TextView) findViewById("lg_real_name_error");
        submitBtn = findViewById("lg_real_name_submit");
        closeBtn = findViewById("lg_real_name_close");
    }

    @Override
    protected void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the close with the window type before any failure is reported.
                RealNameLogEvent.closeRealNameWindow(bundleType);
                String msg = "用户关闭了实名认证窗口";
                if (callback != null) {
                    callback.onFail(CODE_USER_CLOSE, msg);
                }
                // The global manager is told even when no per-call callback was set.
                LGRealNameManagerImpl.getInstance().globalRealNameFail(CODE_USER_CLOSE, msg);
                close();
            }
        });
    }

    @Override
    protected void initData() {
        // Picks the switch by login mode: the device switch without an account, the account switch
        // otherwise.
        boolean canClose = ConfigManager.LoginConfig.isNoUserLogin()
                ? GameOptionConfig.GameOption.AntiAddiction.Device.isRealNameWindowCanClose()
                : GameOptionConfig.GameOption.AntiAddiction.Account.isRealNameWindowCanClose();
        // Both the caller's request and the game option must allow closing. For example,
        // showCloseBtn true with the option false hides the button.
        closeBtn.setVisibility(showCloseBtn && canClose ? View.VISIBLE : View.GONE);
        // Logged on every data init, whether or not the button shows.
        RealNameLogEvent.onWindowCloseOrNotConfig();
    }

    private void submit(View v) {
        // Runs before validation, so it fires even when the input is then rejected.
        if (submitEventListener != null) {
            submitEventListener.onClick(v);
        }
        // Input is trimmed, so a field holding only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();
        // Checks run in the order name, ID number, agreement. Only the first failure is shown, and
        // nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showError("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            showError("请输入身份证号");
            return;
        }
        if (!mCheckbox.isChecked()) {
            showError("请先阅读并同意用户协议");
            return;
        }
        // Clears and hides an earlier error before the request goes out.
        showError("");
        // One callback serves both endpoints, so device and account real-name end the same way.
        LGRealNameCallback requestCallback = new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
                onRealNameSuccess(isRealNameValid, isAdult, realNameRewardInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // The window stays open on failure so the user can correct the input. The server
                // message is shown as is.
                showError(msg);
                RealNameLogEvent.reportRealNameFail(msg);
                RealNameLogEvent.realNameAuthResult(false, bundleType, BUTTON_TYPE_SUBMIT);
                if (realNameEventListener != null) {
                    realNameEventListener.onRealNameFail(code, msg);
                }
            }
        };
        // Login mode is read again at submit time, not cached from initData.
        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            RealNameApi.deviceRealNameAuth(idNumber, name, requestCallback);
        } else {
            RealNameApi.validateIdentify(idNumber, name, requestCallback);
        }
    }

    private void onRealNameSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo) {
        // Only the no-account path persists the result here.
        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            RealNameState.NoLogin.save(isRealNameValid, isAdult);
        }
        RealNameLogEvent.reportRealNameSuccess(isAdult ? RealNameLogEvent.REAL_NAME_EVENT_VALUE_ADULT : RealNameLogEvent.REAL_NAME_EVENT_VALUE_MINOR);
        RealNameLogEvent.realNameAuthResult(true, bundleType, BUTTON_TYPE_SUBMIT);
        if (realNameEventListener != null) {
            realNameEventListener.onRealNameSuccess(isAdult, true);
        }
        if (callback != null) {
            callback.onSuccess(isRealNameValid, isAdult, realNameRewardInfo);
        }
        // The global notification follows the per-call callback, and close runs last so every
        // listener sees the result first.
        LGRealNameManagerImpl.getInstance().globalRealNameSuccess(isRealNameValid, isAdult, realNameRewardInfo);
        close();
    }

    /**
     * An empty message hides the view and any other text shows it. For example, showError("")
     * after a failed attempt removes the old error.
     */
    private void showError(String msg) {
        errorView.setText(msg);
        errorView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
