/*
 * Provides a small static facade that reaches the network layer and builds the real-name dialog.
 * Both checkDeviceRealName overloads go straight to RealNameApi: one hands back booleans, the
 * other the parsed response object. createRealNameFragment picks the dialog variant from the
 * game's award configuration, and showRealNameWindow wraps that choice in an OperationBuilder and
 * shows it.
 */
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.common.dialog.OperationBuilder;
import com.ss.union.game.sdk.core.init.config.GameOptionConfig;
import com.ss.union.game.sdk.core.realName.api.RealNameApi;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.fragment.AwardRealNameFragment;
import com.ss.union.game.sdk.core.realName.fragment.NormalRealNameFragment;
import com.ss.union.game.sdk.core.realName.fragment.RealNameFragment;

public class RealNameManager {

    /**
     * Boolean form; the reward info in its success call is always null.
     */
    public static void checkDeviceRealName(LGRealNameCallback callback) {
        RealNameApi.checkDeviceRealName(callback);
    }

    /**
     * Raw form, which hands back the parsed CheckDeviceRealNameInfo.
     */
    public static void checkDeviceRealName(CheckDeviceRealNameCallback callback) {
        RealNameApi.requestDeviceRealName(callback);
    }

    public static void showRealNameWindow(int scene, LGRealNameCallback realNameCallback) {
        // Always builds with showSecondDialog true, so callers cannot turn the second dialog off
        // through this method.
        new OperationBuilder(createRealNameFragment(scene, true, realNameCallback)).show();
    }

    public static RealNameFragment createRealNameFragment(int scene, boolean showSecondDialog, LGRealNameCallback realNameCallback) {
        // When the award is enabled, the award name, icon and custom info are read from config at
        // build time and passed to AwardRealNameFragment; otherwise NormalRealNameFragment gets
        // only the scene, the flag and the callback.
        return GameOptionConfig.GameOption.IdentifyAward.awardEnable()
                ? AwardRealNameFragment.newInstance(scene, showSecondDialog, GameOptionConfig.GameOption.IdentifyAward.awardName(), GameOptionConfig.GameOption.IdentifyAward.awardIcon(), GameOptionConfig.GameOption.IdentifyAward.awardCustomInfo(), realNameCallback)
                : NormalRealNameFragment.newInstance(scene, showSecondDialog, realNameCallback);
    }

}
