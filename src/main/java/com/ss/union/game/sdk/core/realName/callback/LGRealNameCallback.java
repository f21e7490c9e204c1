package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface LGRealNameCallback {

    /**
     * @param realNameRewardInfo the award settings, or null when the award is off
     */
    void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo);

    /**
     * Also gets -5002 when the user closes the form, and -204 before init.
     */
    void onFail(int code, String msg);
}
