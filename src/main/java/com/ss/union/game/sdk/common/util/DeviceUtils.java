/*
 * Returns the host app's package name and needs LGSDKCore.init to have set the context.
 */
package com.ss.union.game.sdk.common.util;

import com.ss.union.game.sdk.core.LGSDKCore;

public class DeviceUtils {

    public static String getAppPackageName() {
        return LGSDKCore.getContext().getPackageName();
    }
}
