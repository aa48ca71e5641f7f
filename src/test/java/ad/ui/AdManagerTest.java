/*
 * Robolectric tests of AdManager's slot setup, preloads, feed, reward, splash and interaction
 * flows. They are checked through log lines seen by TestBackend.logged and through recorded
 * callback events. The tests share AdManager's and RemoteConfig's static state, so any test that
 * changes a static field puts it back before it ends.
 */
package ad.ui;

import static com.idiom.wsad.TestBackend.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.liquid.union.sdk.UnionFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Writes straight into the file ConfigStore reads. commit rather than apply makes the value
     * visible before init runs, and putString with null removes the key.
     */
    private static void cacheAdConfig(String config) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config_store", Context.MODE_PRIVATE)
                .edit().putString("liquid_ad_config", config).commit();
    }

    @Test
    public void initFallsBackToTheCachedConfig() {
        // A cached config that sets only sid_n to 0: init takes that 0 for the normal slot, leaves
        // the full-screen slot at 872102 and reports u_get_slot_id_error.
        cacheAdConfig("{\"data\":{\"as\":{\"sid_n\":0}}}");
        AdManager.getInstance().init();
        assertEquals(0, AdManager.getNormalSlotId());
        assertEquals(872102, AdManager.getFullScreenSlotId());
        assertTrue(logged("EventReporter", "u_get_slot_id_error"));

        // With nothing cached, init keeps the slot ids already set, which is shown by seeding 1
        // and 2 first.
        cacheAdConfig(null);
        AdManager.normalRewardSlotId = 1;
        AdManager.fullScreenSlotId = 2;
        AdManager.getInstance().init();
        assertEquals(1, AdManager.getNormalSlotId());
        assertEquals(2, AdManager.getFullScreenSlotId());
        // Restores the values the other tests expect.
        AdManager.normalRewardSlotId = 872100;
        AdManager.fullScreenSlotId = 872102;
    }

    @Test
    public void preloadsHandTheirSlotsToTheSdk() {
        // Checked only through UnionAd log lines, which carry each slot and, for splash, the
        // timeout.
        AdManager.getInstance().preloadSplashAd();
        AdManager.getInstance().preloadFeedAd();
        AdManager.getInstance().preloadInteractionAd();
        assertTrue(logged("UnionAd", "preload splash slot=873101 timeout=3000"));
        assertTrue(logged("UnionAd", "preload feed slot=874000"));
        assertTrue(logged("UnionAd", "preload interaction slot=876100"));
    }

    @Test
    public void feedAdReachesTheListener() {
        // AtomicReference lets the anonymous listener hand its result back to the test.
        AtomicReference<UnionFeedAd> loaded = new AtomicReference<>();
        AdManager.getInstance().loadFeedAd(new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onLoad(UnionFeedAd feedAd) {
                loaded.set(feedAd);
            }
        });
        // Passes only if onLoad ran before loadFeedAd returned, so the test SDK has to answer
        // synchronously.
        assertNotNull(loaded.get());
    }

    @Test
    public void rewardVideoPlaysThroughOrReportsNoAd() {
        Robolectric.buildActivity(Activity.class).setup();
        // Recording callbacks as strings lets order and arguments be checked in one equals.
        List<String> events = new ArrayList<>();
        AdManager.RewardCallback callback = new AdManager.RewardCallback() {
            @Override
            public void onShow(String tag) {
                events.add("show " + tag);
            }

            @Override
            public void onComplete(String tag) {
                events.add("complete " + tag);
            }

            @Override
            public void onClose(String tag, boolean isSuccess) {
                events.add("close " + tag + " " + isSuccess);
            }

            @Override
            public void onError2(String tag) {
                events.add("error " + tag);
            }
        };

        // With the real reward slot the callbacks run show, complete, then close with true.
        AdManager.getInstance().showRewardVideo(callback, AdManager.getRewardSlotId(), "t");
        assertEquals(List.of("show t", "complete t", "close t true"), events);

        events.clear();
        // Slot 0 gives only onError2, with no show or close.
        AdManager.getInstance().showRewardVideo(callback, 0, "t");
        assertEquals(List.of("error t"), events);
    }

    @Test
    public void splashSlotFollowsTheStoredFlagAndFailedRenderReportsFailed() {
        List<String> events = new ArrayList<>();
        AdManager.SplashCallback callback = new AdManager.SplashCallback() {
            @Override
            public void onSkip() {
                events.add("skip");
            }

            @Override
            public void onTimeOver() {
                events.add("timeOver");
            }

            @Override
            public void onError3() {
                events.add("error");
            }

            @Override
            public void onFailed2() {
                events.add("failed");
            }

            @Override
            public void onShow() {
                events.add("show");
            }
        };
        // A container with no parent is enough, and the splash view becomes its only child.
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        // With no stored flag, the splash loads slot 873100.
        AdManager.getInstance().loadSplashAd2(container, callback);
        assertTrue(logged("UnionAd", "load splash slot=873100"));
        assertEquals(1, container.getChildCount());
        // Advances the main looper 5 seconds of fake time so delayed posts run; by then the splash
        // has shown and timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("show", "timeOver"), events);

        // Flag b moves loading to slot 873101, and a null container then ends in onFailed2 alone.
        SpHelper.put("file_user_data", "key_show_splash_ad", "b");
        events.clear();
        AdManager.getInstance().loadSplashAd2(null, callback);
        assertTrue(logged("UnionAd", "load splash slot=873101"));
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void interactionAdWaitsOutReviewingAndPreloadsAgainOnError() {
        // While reviewing is 1, showInteractionAd logs no interaction load at all.
        RemoteConfig.reviewing = 1;
        AdManager.getInstance().showInteractionAd("test");
        assertFalse(logged("UnionAd", "load interaction"));

        // Slot 0 makes the load fail, and the error path preloads the same slot again, as the last
        // log line shows.
        RemoteConfig.reviewing = 0;
        AdManager.interactionSlotId = 0;
        AdManager.getInstance().showInteractionAd("test");
        // Restored right after the call and before the assertions, so a failing assertion cannot
        // leave slot 0 behind.
        AdManager.interactionSlotId = 876100;
        assertTrue(logged("EventReporter", "show_interaction {from=test}"));
        assertTrue(logged("UnionAd", "load interaction slot=0"));
        assertTrue(logged("UnionAd", "preload interaction slot=0"));
    }
}
