/*
 * Shows the reward variant of the real-name form. It reads the reward name, icon and extra text
 * from its arguments, shows them on the base form, and logs reward events for display, submit,
 * success and failure. The layout is chosen by orientation. On rotation, the typed name, ID number
 * and checkbox are saved, the layout is swapped and init() runs again, and restoreInputState in
 * initData writes them back. A keyboard observer scrolls the form up and back down, and it is
 * released with the view.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.KeyboardUtils;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.UIUtils;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.glide.Glide;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.event.RealNameLogEvent;

public class AwardRealNameFragment extends RealNameFragment {

    private static final String KEY_AWARD_NAME = "key_award_name";
    private static final String KEY_AWARD_ICON = "key_award_icon";
    private static final String KEY_AWARD_CUSTOM_INFO = "key_award_custom_info";
    private TextView awardNameView;
    private ImageView awardIconView;
    private KeyboardUtils.KeyboardObserver keyboardObserver;
    /* ****************************  切换横竖屏时，需要临时存储的数据 *************************** */
    private String savedNameInput;
    /**
     * Together with savedNameInput and checkboxChecked, these are filled by saveInputState just
     * before a rotation. Until then they stay null and false, and those are the values
     * restoreInputState writes on first display.
     */
    private String savedIdInput;
    private boolean checkboxChecked;
    private String awardName;
    private String awardIcon;
    private String awardCustomInfo;

    /**
     * @param bundleType      页面类型
     * @param showCloseBtn    是否可关闭
     * @param awardName       福利名
     * @param awardIcon       福利icon
     * @param awardCustomInfo 附带信息
     * @param callback        实名回调
     */
    public static RealNameFragment newInstance(int bundleType, boolean showCloseBtn, String awardName, String awardIcon, String awardCustomInfo, LGRealNameCallback callback) {
        Bundle bundle = new Bundle();
        AwardRealNameFragment fragment = new AwardRealNameFragment();
        // These two keys are written as literals, the same ones NormalRealNameFragment.newInstance
        // uses; the award fields go under this class's own keys.
        bundle.putInt("key_bundle_type", bundleType);
        bundle.putBoolean("key_show_close_btn", showCloseBtn);
        bundle.putString(KEY_AWARD_NAME, awardName);
        bundle.putString(KEY_AWARD_ICON, awardIcon);
        bundle.putString(KEY_AWARD_CUSTOM_INFO, awardCustomInfo);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "";
    }

    @Override
    protected View getContentView() {
        // Each orientation has its own inflated layout, and the same two builders are reused when
        // the screen rotates.
        if (isLandscape()) {
            return createLandscapeView();
        } else {
            return createPortraitView();
        }
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // With a null bundle the award fields stay null, so initData shows neither name nor icon.
        // The base class still receives the bundle and decides the return value.
        if (bundle != null) {
            awardName = bundle.getString(KEY_AWARD_NAME, "");
            awardIcon = bundle.getString(KEY_AWARD_ICON, "");
            awardCustomInfo = bundle.getString(KEY_AWARD_CUSTOM_INFO, "");
        }
        return super.initArgument(bundle);
    }

    @Override
    protected void initView() {
        // super runs first so the base form's views are found before the award views are looked up
        // by resource name.
        super.initView();
        awardNameView = (TextView) findViewById("lg_reward_real_name_reward_name");
        awardIconView = (ImageView) findViewById("lg_reward_real_name_icon");
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(awardName)) {
            awardNameView.setText(awardName);
        }
        if (!TextUtils.isEmpty(awardIcon)) {
            Glide.with(getContext()).load(awardIcon).into(awardIconView);
        }
        // Restores saved input, then logs the award display each time initData runs.
        restoreInputState();
        reportAwardShow();
    }

    private void reportAwardShow() {
        // The dialog-login check wins over silent login. When neither applies, the no-account
        // variant is logged.
        if (ConfigManager.LoginConfig.isDialogLogin()) {
            RealNameLogEvent.reportRealNameAwardShowFromLoginWindow();
        } else if (ConfigManager.LoginConfig.isSilentLogin()) {
            RealNameLogEvent.reportRealNameAwardShowFromSilentWindow();
        } else {
            RealNameLogEvent.reportRealNameAwardShowFromNoAccount();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        setSubmitEventListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameLogEvent.reportRealNameSubmit();
            }
        });

        // Success and failure are logged without the adult, continue or error details the listener
        // receives.
        setRealNameEvent(new RealNameFragment.RealNameEventListener() {
            @Override
            public void onRealNameSuccess(boolean isAdult, boolean isContinue) {
                RealNameLogEvent.reportRealNameAwardResultSuccess();
            }

            @Override
            public void onRealNameFail(int errorCode, String error) {
                RealNameLogEvent.reportRealNameAwardResultFail();
            }
        });

        keyboardObserver = KeyboardUtils.observeKeyboard(getContext(), getWindow(), new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void keyboardShow(int keyboardHeight) {
                // Lifts the form by 100dp only when it sits less than half that far down. For
                // example, at scrollY 0 it scrolls by 100dp, but at 60dp it stays put, so repeated
                // keyboard shows do not keep pushing it up.
                int liftDistance = UIUtils.dip2Px(100f);
                if (scrollView.getScrollY() < liftDistance / 2) {
                    scrollView.scrollBy(0, liftDistance);
                }
            }

            @Override
            public void keyboardHide(int oldKeyboardHeight) {
                // Hiding the keyboard always returns the form to the top, whatever the user
                // scrolled.
                scrollView.scrollTo(0, 0);
            }
        });
    }

    private View createLandscapeView() {
        return LayoutInflater.from(getContext()).inflate(ResourceUtils.getLayoutIdByName("lg_fragment_landscape_real_name_authentication"), null);
    }

    private View createPortraitView() {
        return LayoutInflater.from(getContext()).inflate(ResourceUtils.getLayoutIdByName("lg_fragment_portrait_real_name_authentication"), null);
    }

    @Override
    protected void screenChange2Landscape() {
        super.screenChange2Landscape();
        // Input is read from the old fields before removeAllViews and init(), so restoreInputState
        // can put it into the new layout.
        saveInputState();
        containerView.removeAllViews();
        containerView.addView(createLandscapeView());
        init();
    }

    @Override
    protected void screenChange2Portrait() {
        super.screenChange2Portrait();
        // Same order as the landscape case.
        saveInputState();
        containerView.removeAllViews();
        containerView.addView(createPortraitView());
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (keyboardObserver != null) {
            keyboardObserver.release();
        }
    }

    private void saveInputState() {
        savedNameInput = nameEdit.getText().toString();
        savedIdInput = idNumberEdit.getText().toString();
        checkboxChecked = mCheckbox.isChecked();
    }

    private void restoreInputState() {
        nameEdit.setText(savedNameInput);
        idNumberEdit.setText(savedIdInput);
        mCheckbox.setChecked(checkboxChecked);
    }
}
