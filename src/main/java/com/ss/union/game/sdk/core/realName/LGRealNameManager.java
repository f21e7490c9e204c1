/*
 * Declares the real-name entry points: a device check with a callback, starting real-name on an
 * activity, and registering global anti-addiction and real-name callbacks.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * 实名认证
 */
public interface LGRealNameManager {

    void checkDeviceRealName(LGRealNameCallback callback);

    void realNameAuth(Activity activity);

    void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback antiAddictionCallback);

    void setGlobalRealNameAuthCallback(LGRealNameCallback realNameCallback);
}
