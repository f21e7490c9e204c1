// Stand-in for the ad mediation SDK (not shipped here): a full-screen video that loads at once.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadSwitch;

public class TTFullVideoAd {

    public TTFullVideoAd(Activity activity, String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        AdError error = TTLoadSwitch.takeError();
        if (error != null) {
            callback.onFullVideoLoadFail(error);
            return;
        }
        callback.onFullVideoAdLoad();
        callback.onFullVideoCached();
    }
}
