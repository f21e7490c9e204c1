/*
 * Declares what a game can call on the mediation SDK: personalized-ads controls, one load method
 * per ad format, and the SDK version. Each load takes an Activity, a DTO subclass of
 * LGMediationAdBaseConfigAdDTO whose codeID names the slot, and a listener for that format. Every
 * listener has onError(code, message). The success callbacks hand back the type interfaces, not
 * the mediation SDK's own ad objects.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdNativeBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

/**
 * Ad loading through the mediation SDK. Load results reach the listeners on the main thread.
 */
public interface LGMediationAdService {

    void configPersonalAdsSwitchIsOn(boolean isOn);

    void blockPersonalizedAds(boolean isBlock);

    String personalizedAdsStatus();

    void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO adNativeDTO, MediationFullScreenVideoAdListener listener);

    void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO adNativeDTO, MediationRewardVideoAdListener listener);

    void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO adNativeDTO, MediationBannerAdListener listener);

    void loadSplashAd(Activity activity, LGMediationAdSplashAdDTO adNativeDTO, MediationSplashAdListener listener);

    String getSDKVersion();

    /**
     * Full-screen and reward listeners have two success callbacks, one on load and one on cache,
     * and both carry the same ad type.
     */
    interface MediationFullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    interface MediationBannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(LGMediationAdNativeBannerAd ad);
    }

    /**
     * Splash is the only listener with onTimeout, which is separate from onError; the splash DTO
     * carries its own timeOut field.
     */
    interface MediationSplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(LGMediationAdSplashAd ad);

        void onTimeout();
    }
}
