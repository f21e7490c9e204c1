// Stand-in for the ad mediation SDK (not shipped here): a splash ad that loads at once, keeping the
// fallback network info and time-out it was asked with.
package com.bytedance.msdk.api.splash;

import android.app.Activity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadSwitch;

public class TTSplashAd {
    private PangleNetworkRequestInfo networkRequestInfo;
    private int timeOut;

    public TTSplashAd(Activity activity, String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo networkRequestInfo, TTSplashAdLoadCallback callback, int timeOut) {
        this.networkRequestInfo = networkRequestInfo;
        this.timeOut = timeOut;
        if (TTLoadSwitch.takeSplashTimeout()) {
            callback.onAdLoadTimeout();
            return;
        }
        AdError error = TTLoadSwitch.takeError();
        if (error != null) {
            callback.onSplashAdLoadFail(error);
            return;
        }
        callback.onSplashAdLoadSuccess();
    }

    public PangleNetworkRequestInfo getNetworkRequestInfo() {
        return networkRequestInfo;
    }

    public int getTimeOut() {
        return timeOut;
    }
}
