package com.ss.union.game.sdk.core.router.account;

import com.ss.union.game.sdk.common.dialog.OperationBuilder;
import com.ss.union.game.sdk.core.base.dialog.callback.StandardDialogListenerAdapter;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;

/**
 * The account part's windows around real-name.
 */
public class AccountRouter {

    /**
     * The select window (real-name now or later) shows only when the account's real-name window
     * may be closed.
     */
    public boolean isShowLoginRealNameSelectWindow(int scene) {
        // scene is not consulted. Only the account can-close switch decides.
        return GameOptionConfig.GameOption.AntiAddiction.Account.isRealNameWindowCanClose();
    }

    public void invokeLoginRealNameSelect(int scene, StandardDialogListenerAdapter listener) {
        // scene is unused here as well. The listener decides what the weak button does.
        new OperationBuilder(LoginRealNameSelectFragment.newInstance(listener)).show();
    }
}
