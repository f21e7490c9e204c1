/*
 * Shows the plain real-name form from a fixed layout resource and adds only keyboard handling to
 * the base fragment. The form scrolls up when the keyboard opens and back to the top when it
 * closes, and the observer is released with the view.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.os.Bundle;

import com.ss.union.game.sdk.common.util.KeyboardUtils;
import com.ss.union.game.sdk.common.util.UIUtils;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class NormalRealNameFragment extends RealNameFragment {
    private KeyboardUtils.KeyboardObserver keyboardObserver;

    /**
     * @param bundleType   页面类型
     * @param showCloseBtn 是否可关闭
     * @param callback     实名回调
     */
    public static RealNameFragment newInstance(int bundleType, boolean showCloseBtn, LGRealNameCallback callback) {
        Bundle bundle = new Bundle();
        NormalRealNameFragment fragment = new NormalRealNameFragment();
        // Same literal argument keys as AwardRealNameFragment.newInstance.
        bundle.putInt("key_bundle_type", bundleType);
        bundle.putBoolean("key_show_close_btn", showCloseBtn);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_real_name_authentication";
    }

    @Override
    protected void initListener() {
        super.initListener();
        keyboardObserver = KeyboardUtils.observeKeyboard(getContext(), getWindow(), new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void keyboardShow(int keyboardHeight) {
                // The lift is half the reward form's: 50dp, applied only while scrollY is under
                // 25dp. So at 0 it scrolls by 50dp, and after that it stays.
                int liftDistance = UIUtils.dip2Px(50.0F);
                if (scrollView.getScrollY() < liftDistance / 2) {
                    scrollView.scrollBy(0, liftDistance);
                }
            }

            @Override
            public void keyboardHide(int oldKeyboardHeight) {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initListener never ran.
        if (keyboardObserver != null) {
            keyboardObserver.release();
        }
    }
}
