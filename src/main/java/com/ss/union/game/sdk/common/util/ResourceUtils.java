package com.ss.union.game.sdk.common.util;

import android.content.Context;

import com.ss.union.game.sdk.core.LGSDKCore;

/**
 * Looks the SDK's resources up by name in the app that carries it.
 */
public class ResourceUtils {

    public static int getLayoutIdByName(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getIdByName(String name) {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type) {
        Context context = LGSDKCore.getContext();
        // Returns 0 when the name isn't found. The lookup uses the app's package, so SDK resources
        // must be merged into the app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
