/*
 * Wraps the mediation SDK's load calls for full-screen video, reward video, banner and splash ads,
 * and stores the personalized-ads switch. Each load method turns a DTO into an AdSlot through
 * AdSlotBuilder, creates the SDK ad object for the DTO's codeID, and starts an asynchronous load.
 * SDK load results are logged and then posted through MainThreadExecutor, so listener success,
 * failure and timeout callbacks arrive on the main thread. The loaded SDK object is handed back
 * wrapped in a Pangle* adapter for showing. One shared instance is reached through getInstance().
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.ad.ad_mediation.AdMediationConfig;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.config.PersonalAdsConfig;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLog;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdSlotBuilder;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;

/**
 * Keeps no per-load state; every load call builds its own SDK ad object and callback, so loads may
 * overlap freely.
 */
public class MediationAdServiceImpl implements LGMediationAdService {
    private final static String tag = "LGUnifyAdManagerImpl";
    /**
     * volatile is what makes the double-checked locking in getInstance sound: other threads cannot
     * see a reference to a half-built object.
     */
    private volatile static MediationAdServiceImpl instance;
    final static String rewardTag = "union_reward";
    final static String fullScreenTag = "union_full";

    private MediationAdServiceImpl() {
    }

    /**
     * Creates the instance lazily on first call. Later calls return it without taking the lock.
     */
    public static MediationAdServiceImpl getInstance() {
        if (instance == null) {
            synchronized (MediationAdServiceImpl.class) {
                // Re-checked under the lock, because two threads can both pass the outer check
                // before either one assigns.
                if (instance == null) {
                    instance = new MediationAdServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean isOn) {
        // A true value stores "1" and a false value stores "0".
        PersonalAdsConfig.setPersonalizedAdsStatus(isOn ? "1" : "0");
        // The status is written first and the personal-ads data is rebuilt and pushed afterwards,
        // in the same order as blockPersonalizedAds.
        PersonalAdsConfig.updatePersonalAdsData(PersonalAdsConfig.buildPersonalAdsData());
    }

    @Override
    public void blockPersonalizedAds(boolean isBlock) {
        // Mapping is inverted relative to configPersonalAdsSwitchIsOn, so
        // blockPersonalizedAds(true) has the same effect as configPersonalAdsSwitchIsOn(false):
        // both store "0".
        PersonalAdsConfig.setPersonalizedAdsStatus(isBlock ? "0" : "1");
        PersonalAdsConfig.updatePersonalAdsData(PersonalAdsConfig.buildPersonalAdsData());
    }

    @Override
    public String personalizedAdsStatus() {
        // Returns whatever string is stored in PersonalAdsConfig, which is "1" or "0" once either
        // setter above has run.
        return PersonalAdsConfig.getPersonalizedAdsStatus();
    }

    @Override
    public void loadFullScreenVideoAd(final Activity activity, LGMediationAdFullScreenVideoAdDTO adNativeDTO, final MediationFullScreenVideoAdListener listener) {
        // Reads adNativeDTO.type before anything else, so a null DTO throws NullPointerException
        // here.
        AdLog.log("loadFullScreenVideoAd() Start isExpress = " + (adNativeDTO.type == LGMediationAdBaseConfigAdDTO.Type.TYPE_EXPRESS_AD));
        AdSlot adSlot = AdSlotBuilder.build(adNativeDTO);
        // A null slot means AdSlotBuilder rejected the DTO. Unlike SDK errors, this -203 error is
        // delivered synchronously on the caller's thread, before load returns.
        if (adSlot == null) {
            AdLog.log("adSlot is null...");
            listener.onError(-203, "参数错误");
            return;
        }
        // Declared final so the anonymous callback can capture it and wrap it once loading
        // finishes.
        final TTFullVideoAd fullVideoAd = new TTFullVideoAd(activity, adNativeDTO.codeID);
        fullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                final int code = adError.code;
                // Code and message are copied into finals before posting. A null or empty SDK
                // message is passed to the listener as "".
                final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
                AdLog.log("loadFullScreenVideoAd() fail " + adError.toString());
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code, message);
                    }
                });
            }

            @Override
            public void onFullVideoAdLoad() {
                AdLog.log("loadFullScreenVideoAd() AdLoaded");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each callback builds its own wrapper, so onFullVideoAdLoad and
                        // onFullVideoCached receive two different wrapper objects around the same
                        // fullVideoAd.
                        listener.onFullVideoAdLoad(new PangleFullScreenVideoAd(fullVideoAd));
                    }
                });
            }

            @Override
            public void onFullVideoCached() {
                AdLog.log("loadFullScreenVideoAd() Cached");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFullVideoCached(new PangleFullScreenVideoAd(fullVideoAd));
                    }
                });
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, LGMediationAdRewardVideoAdDTO adNativeDTO, final MediationRewardVideoAdListener listener) {
        AdLog.log("loadRewardVideoAd() Start isExpress = " + (adNativeDTO.type == LGMediationAdBaseConfigAdDTO.Type.TYPE_EXPRESS_AD));
        AdSlot adSlot = AdSlotBuilder.build(adNativeDTO);
        if (adSlot == null) {
            AdLog.log("adSlot is null...");
            listener.onError(-203, "参数错误");
            return;
        }
        final TTRewardAd rewardAd = new TTRewardAd(activity, adNativeDTO.codeID);
        // The wrapper is created once, before loading starts, so onRewardVideoAdLoad and
        // onRewardVideoCached both deliver this same instance. An interaction callback set on it
        // in the first callback is still in place when the second arrives.
        final LGMediationAdRewardVideoAd rewardVideoAd = new PangleRewardVideoAd(rewardAd);
        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                final int code = adError.code;
                final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
                AdLog.log("loadRewardVideoAd() fail " + adError.toString());
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code, message);
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad() {
                AdLog.log("loadRewardVideoAd() AdLoaded");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoAdLoad(rewardVideoAd);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                AdLog.log("loadRewardVideoAd() Cached");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached(rewardVideoAd);
                    }
                });
            }
        });
    }

    @Override
    public void loadBannerAd(Activity activity, final LGMediationAdNativeBannerAdDTO adNativeDTO, final MediationBannerAdListener listener) {
        AdLog.log("loadBannerAd() Start");
        AdSlot adSlot = AdSlotBuilder.build(adNativeDTO);
        if (adSlot == null) {
            AdLog.log("adSlot is null...");
            listener.onError(-203, "参数错误");
            return;
        }
        final TTBannerViewAd bannerViewAd = new TTBannerViewAd(activity, adNativeDTO.codeID);
        // Refresh time and close-button permission come from the DTO and are set on the view
        // before loadAd starts.
        bannerViewAd.setRefreshTime(adNativeDTO.refreshTime);
        bannerViewAd.setAllowShowCloseBtn(adNativeDTO.allowShowCloseBtn);
        bannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                final int code = adError.code;
                final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
                AdLog.log("loadBannerAd() fail " + adError.toString());
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code, message);
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                AdLog.log("loadBannerAd() AdLoaded");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The DTO is passed along with the view so the banner wrapper can use its
                        // settings when showing.
                        listener.onBannerAdLoad(new PangleBannerAd(bannerViewAd, adNativeDTO));
                    }
                });
            }
        });
    }

    @Override
    public void loadSplashAd(Activity activity, final LGMediationAdSplashAdDTO adNativeDTO, final MediationSplashAdListener listener) {
        AdLog.log("loadSplashAd() Start");
        AdSlot adSlot = AdSlotBuilder.build(adNativeDTO);
        if (adSlot == null) {
            AdLog.log("adSlot is null...");
            listener.onError(-203, "参数错误");
            return;
        }
        final TTSplashAd splashAd = new TTSplashAd(activity, adNativeDTO.codeID);
        // With a null or empty defaultAdRitId, no fallback request info is passed. Otherwise it is
        // paired with AdMediationConfig.appId. The DTO's timeOut is the trailing argument.
        splashAd.loadAd(adSlot, TextUtils.isEmpty(adNativeDTO.defaultAdRitId) ? null : new PangleNetworkRequestInfo(AdMediationConfig.appId, adNativeDTO.defaultAdRitId), new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                final int code = adError.code;
                final String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
                AdLog.log("loadSplashAd() fail " + adError.toString());
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(code, message);
                    }
                });
            }

            @Override
            public void onSplashAdLoadSuccess() {
                AdLog.log("loadSplashAd() load success");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdLoad(new PangleSplashAd(splashAd));
                    }
                });
            }

            @Override
            public void onAdLoadTimeout() {
                AdLog.log("loadSplashAd() timeout");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeout();
                    }
                });
            }
        }, adNativeDTO.timeOut);
    }

    @Override
    public String getSDKVersion() {
        // Asks the SDK's ad manager for its version string on each call; nothing is cached.
        return TTAdSdk.getAdManager().getSDKVersion();
    }

}
