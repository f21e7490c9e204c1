package com.ss.union.game.sdk.core.router.account;

import android.view.View;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.dialog.callback.StandardDialogListenerAdapter;

/**
 * Asks whether to real-name now: the strong button ("later") closes the window, the weak one
 * ("now") goes to the listener, and the window closes when the listener does not handle it.
 */
public class LoginRealNameSelectFragment extends BaseFragment {
    private StandardDialogListenerAdapter listener;
    private View strongBtn;
    private View weaknessBtn;

    public static LoginRealNameSelectFragment newInstance(StandardDialogListenerAdapter listener) {
        LoginRealNameSelectFragment fragment = new LoginRealNameSelectFragment();
        // Stored as given. A null listener is allowed and makes the weak button just close.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_login_real_name_select";
    }

    @Override
    protected void initView() {
        strongBtn = findViewById("lg_real_name_select_strong");
        weaknessBtn = findViewById("lg_real_name_select_weakness");
    }

    @Override
    protected void initListener() {
        strongBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without telling the listener.
                close();
            }
        });
        weaknessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, or one returning false, closes the window. If it returns true,
                // closing is left to the listener.
                if (listener == null || !listener.onWeaknessBtnClick(LoginRealNameSelectFragment.this)) {
                    close();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // the text and buttons come from the layout
    }
}
