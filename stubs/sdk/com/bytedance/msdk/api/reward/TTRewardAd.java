// Stand-in for the ad mediation SDK (not shipped here): a reward video that loads at once and,
// when shown, plays through: show, complete, reward verify (the slot's reward), closed.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.TTLoadSwitch;

import java.util.Map;

public class TTRewardAd {
    private AdSlot adSlot;
    private boolean ready;
    private Map<TTAdConstant.GroMoreExtraKey, Object> showExtra;

    public TTRewardAd(Activity activity, String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        AdError error = TTLoadSwitch.takeError();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        ready = true;
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        showRewardAd(activity, null, listener);
    }

    public void showRewardAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extra, TTRewardedAdListener listener) {
        if (!ready) {
            listener.onVideoError();
            return;
        }
        ready = false;
        showExtra = extra;
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem(true, adSlot.getRewardAmount(), adSlot.getRewardName()));
        listener.onRewardedAdClosed();
    }

    /** The scene map of the last show, null for a show without one. */
    public Map<TTAdConstant.GroMoreExtraKey, Object> getShowExtra() {
        return showExtra;
    }
}
