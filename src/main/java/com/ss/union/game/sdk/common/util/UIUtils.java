/*
 * Converts dp to pixels with rounding: 10dp at density 2.75 is 27.5, plus 0.5, truncated to 28.
 */
package com.ss.union.game.sdk.common.util;

import com.ss.union.game.sdk.core.LGSDKCore;

public class UIUtils {

    public static int dip2Px(float dp) {
        return (int) (dp * LGSDKCore.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
