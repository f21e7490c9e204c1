// Stand-in for the ad mediation SDK (not shipped here): a banner that loads at once and keeps its
// refresh time and close-button setting.
package com.bytedance.msdk.api.banner;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTLoadSwitch;

public class TTBannerViewAd {
    private int refreshTime;
    private boolean allowShowCloseBtn;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        // the stand-in serves every ad unit alike
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        AdError error = TTLoadSwitch.takeError();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        callback.onAdLoaded();
    }
}
