/*
 * Adapts a loaded TTRewardAd to LGMediationAdRewardVideoAd. isReady and destroy delegate directly
 * to the SDK object. Both show methods first move themselves onto the main thread and then call
 * the SDK's showRewardAd with a fresh listener. That listener logs each SDK event and posts it to
 * the main thread, where it is forwarded to the current interaction callback, or only logged when
 * none is set. The scenes overload also passes scene keys in an extra map.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.util.AdLog;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PangleRewardVideoAd implements LGMediationAdRewardVideoAd {

    /**
     * The SDK ad this wrapper owns. destroy() releases it, and no method here checks for use after
     * that.
     */
    private TTRewardAd rewardAd;

    /**
     * Read when each posted event runs, not when a show starts. A callback set or replaced after
     * showRewardVideoAd is called still receives every event not yet dispatched.
     */
    private InteractionCallback interactionCallback;

    PangleRewardVideoAd(TTRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {
        // Replaces any earlier callback. Passing null makes later events only log.
        this.interactionCallback = interactionCallback;
    }

    @Override
    public boolean isReady() {
        // Reports the SDK object's own readiness; nothing is tracked here.
        return rewardAd.isReady();
    }

    @Override
    public void destroy() {
        rewardAd.destroy();
    }

    @Override
    public void showRewardVideoAd(final Activity activity) {
        // Called off the main thread, the method posts a call to itself and returns at once. The
        // re-posted call passes this check and shows the ad.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoAd(activity);
                }
            });
            return;
        }
        AdLog.log("showRewardVideoAd() start");
        // Each show call registers a new listener, so every show call forwards its events
        // separately.
        rewardAd.showRewardAd(activity, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // 广告展示 : 广告展示成功后回调
                AdLog.log("showRewardVideoAd() show");
                // The event is logged on the SDK's calling thread. Forwarding is deferred to the
                // main thread.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs on the main thread at dispatch time, so a missing
                        // callback drops the event with a log line instead of throwing.
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdShow();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardClick() {
                // Click : 点击广告后回调
                AdLog.log("showRewardVideoAd() click");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardClick();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardedAdClosed() {
                // Close : 广告关闭回调
                AdLog.log("showRewardVideoAd() close");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdClosed();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                // Complete : 激励视频广告播放完成后回调
                AdLog.log("showRewardVideoAd() complete");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoComplete();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onVideoError() {
                // Error : 广告展示错误回调
                AdLog.log("showRewardVideoAd() error");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoError();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                // Verify : 发奖回调
                boolean rewardVerify = item.rewardVerify();
                final float amount = item.getAmount();
                String name;
                if (TextUtils.isEmpty(item.getRewardName())) {
                    name = "";
                } else {
                    name = item.getRewardName();
                }
                AdLog.log("showRewardVideoAd() reward verify " +
                        "rewardVerify= " + rewardVerify + " amount= " + amount + " rewardName= " + name);
                // The name is assigned in two branches, so it is not effectively final. This final
                // copy lets the Runnable capture it.
                final String finalName = name;
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardVerify(rewardVerify, amount, finalName);
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onSkippedVideo() {
                // Skip : 跳过激励视频回调
                AdLog.log("showRewardVideoAd() skip");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onSkippedVideo();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

        });
    }

    @Override
    public void showRewardVideoAd(final Activity activity, final TTAdConstant.GroMoreRitScenes scenes, final String customizeScenes) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoAd(activity, scenes, customizeScenes);
                }
            });
            return;
        }
        // With no scene the call falls back to the plain show, and customizeScenes is ignored even
        // when non-null.
        if (scenes == null) {
            showRewardVideoAd(activity);
            return;
        }
        // Both keys are always put. customizeScenes may be null, which HashMap accepts as a value,
        // and the map is handed to the SDK as is.
        Map<TTAdConstant.GroMoreExtraKey, Object> map = new HashMap<>();
        map.put(TTAdConstant.GroMoreExtraKey.RIT_SCENES, scenes);
        map.put(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES, customizeScenes);
        AdLog.log("showRewardVideoAd() with scenes start");
        // This listener forwards the same events in the same way as the plain overload. Only the
        // log text differs, which tells the two paths apart in logs.
        rewardAd.showRewardAd(activity, map, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // 广告展示 : 广告展示成功后回调
                AdLog.log("showRewardVideoAd() with scenes show");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdShow();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardClick() {
                // Click : 点击广告后回调
                AdLog.log("showRewardVideoAd() with scenes click");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardClick();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardedAdClosed() {
                // Close : 广告关闭回调
                AdLog.log("showRewardVideoAd() with scenes close");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardedAdClosed();
                        } else AdLog.log("RewardVideoAd InteractionCallback is null");
                    }
                });
            }

            @Override
            public void onVideoComplete() {
                // Complete : 激励视频广告播放完成后回调
                AdLog.log("showRewardVideoAd() with scenes complete");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoComplete();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onVideoError() {
                // Error : 广告展示错误回调
                AdLog.log("showRewardVideoAd() with scenes  error");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onVideoError();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                // Verify : 发奖回调
                boolean rewardVerify = item.rewardVerify();
                final float amount = item.getAmount();
                String name;
                if (TextUtils.isEmpty(item.getRewardName())) {
                    name = "";
                } else {
                    name = item.getRewardName();
                }
                AdLog.log("showRewardVideoAd() with scenes  reward verify " +
                        "rewardVerify= " + rewardVerify + " amount= " + amount + " rewardName= " + name);
                final String finalName = name;
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onRewardVerify(rewardVerify, amount, finalName);
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

            @Override
            public void onSkippedVideo() {
                // Skip : 跳过激励视频回调
                AdLog.log("showRewardVideoAd() with scenes  skip");
                // Skips are forwarded like every other event, through the callback that is current
                // when the posted Runnable runs.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionCallback != null) {
                            interactionCallback.onSkippedVideo();
                        } else {
                            AdLog.log("RewardVideoAd InteractionCallback is null");
                        }
                    }
                });
            }

        });
    }

}
