/*
 * Tests the mediation ad service under Robolectric: the personalized-ad switches, plus loading
 * full-screen, reward, banner and splash ads. Every listener records its arguments into one list
 * and asserts that it runs on the main looper. Because results are posted there, each test idles
 * the main looper before reading events. setUp starts the SDK with dialog login and all switches
 * off, and builds a running activity. Failure paths are forced through static flags on
 * TTLoadSwitch, and reflection reads the reward ad's show extras.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.TTLoadSwitch;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.TestSupport;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdNativeBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationAdServiceImplTest {
    private final MediationAdServiceImpl service = MediationAdServiceImpl.getInstance();
    /**
     * Each entry is one callback's arguments as a list, e.g. ["loaded", ad] or [code, message].
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Dialog login, award off, both can-close switches off. The settings' ad app id "5001" is
        // what the splash test later expects.
        TestSupport.init("dialog", false, false, false);
        // setup() takes the activity through create, start and resume, so loads receive a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs queued main-looper tasks. Until this is called, posted load results stay undelivered.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records each event with whether it came on the main thread. */
    private void record(Object... event) {
        // List.of throws on null elements, so callbacks must deliver non-null values. The error
        // test expects an empty string where the SDK message was null.
        events.add(List.of(event));
        // Fails the test whenever a callback runs off the main thread.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
    }

    @Test
    public void personalizedAdsSwitchesStoreOppositeFlagsAndReachTheAdSdk() {
        // The two setters store opposite senses. Switch-on false gives "0" and block false gives
        // "1", and each change also appears as a "value" entry in the ad SDK's data string.
        service.configPersonalAdsSwitchIsOn(false);
        assertEquals("0", service.personalizedAdsStatus());
        assertTrue(TTAdSdk.getAdManager().getData().contains("\"value\":\"0\""));
        service.blockPersonalizedAds(false);
        assertEquals("1", service.personalizedAdsStatus());
        assertTrue(TTAdSdk.getAdManager().getData().contains("\"value\":\"1\""));
        // Blocking again reads "0", and switching on reads "1". The last two steps check only the
        // stored status.
        service.blockPersonalizedAds(true);
        assertEquals("0", service.personalizedAdsStatus());
        service.configPersonalAdsSwitchIsOn(true);
        assertEquals("1", service.personalizedAdsStatus());
    }

    private LGMediationAdService.MediationFullScreenVideoAdListener fullListener() {
        return new LGMediationAdService.MediationFullScreenVideoAdListener() {
            public void onError(int code, String message) {
                record(code, message);
            }

            public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad) {
                record("loaded", ad);
            }

            public void onFullVideoCached(LGMediationAdFullScreenVideoAd ad) {
                record("cached", ad);
            }
        };
    }

    @Test
    public void fullScreenVideoLoadDeliversNewWrappersOnTheMainThreadAndErrors() {
        LGMediationAdFullScreenVideoAdDTO dto = new LGMediationAdFullScreenVideoAdDTO();
        dto.codeID = "full-1";
        service.loadFullScreenVideoAd(activity, dto, fullListener());
        // Nothing arrives synchronously; load and cached wait for the looper.
        assertTrue(events.isEmpty());
        idle();
        // Loaded and cached each arrive once, carrying different wrapper objects.
        assertEquals(2, events.size());
        Object loaded = ((List<?>) events.get(0)).get(1);
        Object cached = ((List<?>) events.get(1)).get(1);
        assertTrue(loaded instanceof PangleFullScreenVideoAd);
        assertNotSame(loaded, cached);

        events.clear();
        // Makes the next load fail. The null SDK message reaches the listener as an empty string.
        TTLoadSwitch.nextError = new AdError(40020, null);
        service.loadFullScreenVideoAd(activity, dto, fullListener());
        idle();
        assertEquals(List.of(List.of(40020, "")), events);

        events.clear();
        // An empty code id fails at once, before any idle, with -203 and a fixed message.
        dto.codeID = "";
        service.loadFullScreenVideoAd(activity, dto, fullListener());
        assertEquals(List.of(List.of(-203, "参数错误")), events);
    }

    private LGMediationAdRewardVideoAd loadReward() {
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.codeID = "reward-1";
        dto.rewardName = "金币";
        dto.rewardAmount = 20;
        // Reward amount 20 and name "金币" are expected back unchanged in onRewardVerify.
        service.loadRewardVideoAd(activity, dto, new LGMediationAdService.MediationRewardVideoAdListener() {
            public void onError(int code, String message) {
                record(code, message);
            }

            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
                record("loaded", ad);
            }

            public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
                record("cached", ad);
            }
        });
        idle();
        // Unlike the full-screen case, loaded and cached carry the same wrapper.
        LGMediationAdRewardVideoAd ad = (LGMediationAdRewardVideoAd) ((List<?>) events.get(0)).get(1);
        assertEquals(List.of(List.of("loaded", ad), List.of("cached", ad)), events);
        events.clear();
        // Set after loading and before any show, so every show-time event is recorded.
        ad.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
            public void onRewardedAdShow() {
                record("show");
            }

            public void onRewardClick() {
                record("click");
            }

            public void onRewardedAdClosed() {
                record("closed");
            }

            public void onVideoComplete() {
                record("complete");
            }

            public void onVideoError() {
                record("error");
            }

            public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                record("verify", rewardVerify, rewardAmount, rewardName);
            }

            public void onSkippedVideo() {
                record("skip");
            }
        });
        return ad;
    }

    @Test
    public void rewardVideoLoadHandsTheSameAdAtLoadedAndCached() {
        assertTrue(loadReward() instanceof PangleRewardVideoAd);
    }

    @Test
    public void rewardVideoShowForwardsTheSdkEventsOnTheMainThread() throws Exception {
        // Expected order for each show: show, complete, verify with true, 20f and "金币" from the
        // request, then closed.
        List<Object> played = List.of(List.of("show"), List.of("complete"), List.of("verify", true, 20f, "金币"), List.of("closed"));
        PangleRewardVideoAd ad = (PangleRewardVideoAd) loadReward();
        ad.showRewardVideoAd(activity);
        idle();
        assertEquals(played, events);

        events.clear();
        ad = (PangleRewardVideoAd) loadReward();
        // This overload must store both the scene constant and the custom scene name in the
        // wrapped ad's show extras.
        ad.showRewardVideoAd(activity, TTAdConstant.GroMoreRitScenes.HOME_OPEN_BONUS, "home");
        idle();
        assertEquals(played, events);
        assertEquals(TTAdConstant.GroMoreRitScenes.HOME_OPEN_BONUS, showExtra(ad).get(TTAdConstant.GroMoreExtraKey.RIT_SCENES));
        assertEquals("home", showExtra(ad).get(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES));

        events.clear();
        PangleRewardVideoAd other = (PangleRewardVideoAd) loadReward();
        // A show from another thread yields no events until the main looper idles. A null scene
        // leaves the show extras null even when a custom name is passed.
        Thread thread = new Thread(() -> other.showRewardVideoAd(activity, null, "ignored"));
        thread.start();
        thread.join();
        assertTrue(events.isEmpty());
        idle();
        assertEquals(played, events);
        assertNull(showExtra(other));
    }

    private static Map<TTAdConstant.GroMoreExtraKey, Object> showExtra(PangleRewardVideoAd ad) {
        // Reads the private rewardAd field by reflection to see the extras the show handed on.
        return ReflectionHelpers.<TTRewardAd>getField(ad, "rewardAd").getShowExtra();
    }

    @Test
    public void bannerLoadPassesRefreshTimeAndCloseButton() {
        LGMediationAdNativeBannerAdDTO dto = new LGMediationAdNativeBannerAdDTO();
        dto.codeID = "banner-1";
        // Refresh time 30 and the close-button flag must reach the banner view ad unchanged.
        dto.refreshTime = 30;
        dto.allowShowCloseBtn = true;
        service.loadBannerAd(activity, dto, new LGMediationAdService.MediationBannerAdListener() {
            public void onError(int code, String message) {
                record(code, message);
            }

            public void onBannerAdLoad(LGMediationAdNativeBannerAd ad) {
                record(ad);
            }
        });
        idle();
        // The banner listener records the ad alone, so it sits at index 0.
        PangleBannerAd ad = (PangleBannerAd) ((List<?>) events.get(0)).get(0);
        assertEquals(30, ad.bannerViewAd.getRefreshTime());
        assertTrue(ad.bannerViewAd.isAllowShowCloseBtn());
    }

    private LGMediationAdService.MediationSplashAdListener splashListener() {
        return new LGMediationAdService.MediationSplashAdListener() {
            public void onError(int code, String message) {
                record(code, message);
            }

            public void onSplashAdLoad(LGMediationAdSplashAd ad) {
                record(ad);
            }

            public void onTimeout() {
                record("timeout");
            }
        };
    }

    @Test
    public void splashLoadSendsTheFallbackOnlyWithARitIdAndReportsTimeout() {
        LGMediationAdSplashAdDTO dto = new LGMediationAdSplashAdDTO();
        dto.codeID = "splash-1";
        // A non-empty fallback id builds network request info holding the settings' ad app id and
        // this id.
        dto.defaultAdRitId = "fallback-1";
        dto.timeOut = 3000;
        service.loadSplashAd(activity, dto, splashListener());
        idle();
        PangleSplashAd ad = (PangleSplashAd) ((List<?>) events.get(0)).get(0);
        assertEquals("5001", ad.splashAd.getNetworkRequestInfo().getAppId());
        assertEquals("fallback-1", ad.splashAd.getNetworkRequestInfo().getAdnRitId());
        // The DTO's 3000 timeout must reach the splash ad unchanged.
        assertEquals(3000, ad.splashAd.getTimeOut());

        events.clear();
        // An empty fallback id gives no network request info at all.
        dto.defaultAdRitId = "";
        service.loadSplashAd(activity, dto, splashListener());
        idle();
        assertNull(((PangleSplashAd) ((List<?>) events.get(0)).get(0)).splashAd.getNetworkRequestInfo());

        events.clear();
        // Forces a timeout. Only onTimeout is recorded, with no load or error.
        TTLoadSwitch.nextSplashTimeout = true;
        service.loadSplashAd(activity, dto, splashListener());
        idle();
        assertEquals(List.of(List.of("timeout")), events);
    }

    @Test
    public void sdkVersionComesFromTheAdManager() {
        // The service reports the same version string as the ad manager.
        assertEquals(TTAdSdk.getAdManager().getSDKVersion(), service.getSDKVersion());
    }
}
