/*
 * Lets the game attach event callbacks to a loaded reward video, check whether it is ready, show
 * it from an Activity and release it.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

/**
 * A loaded reward video. Its events reach the interaction callback on the main thread.
 */
public interface LGMediationAdRewardVideoAd {

    void setInteractionCallback(InteractionCallback interactionCallback);

    boolean isReady();

    void destroy();

    void showRewardVideoAd(Activity activity);

    /**
     * Takes a scene value from TTAdConstant and a custom scene string in addition to the Activity.
     */
    void showRewardVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customizeScenes);

    interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
