package com.ss.union.game.sdk.core.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * The SDK's door to Glide, the image loader.
 */
public class Glide {

    /**
     * Returns the same RequestManager as com.bumptech.glide.Glide.with; callers import this class
     * instead.
     */
    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
