package com.ss.union.game.sdk.core.base.dialog.callback;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

/**
 * Listens to a standard SDK window's buttons; override what you need.
 */
public class StandardDialogListenerAdapter {

    /**
     * The weak (secondary) button was clicked on currentFragment.
     *
     * @return true when the listener handled the window itself; false closes it
     */
    public boolean onWeaknessBtnClick(BaseFragment currentFragment) {
        // By default the click is not handled, so the select window closes itself after the weak
        // button.
        return false;
    }
}
