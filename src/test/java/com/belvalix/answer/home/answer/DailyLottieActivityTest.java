/*
 * Drives DailyLottieActivity against a local TestBackend that answers /reward/lucky_box_info.
 * Online, the page fills its list, winners line and level progress from that answer. A code other
 * than 1 leaves the list empty. Offline, a no-network panel appears whose retry loads once the
 * network is back and whose back button closes the page. EventBus codes 6 and 2 reload and close
 * the page, and the back and continue buttons close it. Each test gets a fresh backend in setUp,
 * and waitFor runs the main looper until the asynchronous answer has been applied.
 */
package com.belvalix.answer.home.answer;

import static com.idiom.wsad.TestBackend.logged;
import static com.idiom.wsad.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.idiom.wsad.R;
import com.idiom.wsad.TestBackend;
import com.liquid.box.message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyLottieActivityTest {
    private static final String PATH = "/reward/lucky_box_info";
    /**
     * The answer's numbers drive the assertions. Two lucky_list entries give two list items and
     * lucky_users feeds the winners line. lucky_game_count 7 and lucky_game_max 20 set the
     * progress bar, and three lucky_levels give three level views.
     */
    private static final String ANSWER = "{\"code\":1,\"data\":{\"lucky_users\":[\"Ann won 1 yuan\",\"Bo won a box\"],"
            + "\"lucky_list\":[{\"title\":\"Box 1\",\"desc\":\"Play 5\"},{\"title\":\"Box 2\",\"desc\":\"Play 10\"}],"
            + "\"lucky_levels\":[{\"icon\":\"\",\"level\":1},{\"icon\":\"\",\"level\":2},{\"icon\":\"\",\"level\":3}],"
            + "\"lucky_game_max\":20,\"lucky_desc\":\"7 of 20\",\"lucky_game_count\":7}}";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The constructor points the process's proxy settings at this backend, and the answer is
        // set before any activity starts because the page requests its data during setup.
        backend = new TestBackend();
        backend.answer(PATH, ANSWER);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static int itemCount(DailyLottieActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.lottie_recycler)).getAdapter().getItemCount();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi network; offline leaves no active network, which is
        // what the page reads as offline in these tests.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineShowsWinnersListAndProgress() throws Exception {
        DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
        // Two items, one for each lucky_list entry, show that the answer has been applied.
        waitFor(() -> itemCount(activity) == 2);

        TextSwitcher winners = activity.findViewById(R.id.autoScrollTextView);
        assertEquals("Ann won 1 yuan", ((TextView) winners.getCurrentView()).getText().toString());
        // Advancing the main looper's clock five seconds lets the switcher's timed rotation move
        // to the next winner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric's ViewAnimator keeps its own current child, so both lines are looked for.
        String shown = ((TextView) winners.getChildAt(0)).getText() + "|" + ((TextView) winners.getChildAt(1)).getText();
        assertTrue(shown.contains("Bo won a box"));
        ViewGroup progressView = activity.findViewById(R.id.levelBoxProgressView);
        ProgressBar progress = (ProgressBar) progressView.getChildAt(0);
        // Progress 7 of max 20 comes from lucky_game_count and lucky_game_max, and the label is
        // lucky_desc.
        assertEquals(7, progress.getProgress());
        assertEquals(20, progress.getMax());
        assertEquals("7 of 20", ((TextView) progressView.getChildAt(1)).getText().toString());
        // The third child holds one view for each of the three lucky_levels.
        assertEquals(3, ((ViewGroup) progressView.getChildAt(2)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_content).getVisibility());
        assertEquals(activity.getColor(R.color.color_FDA133), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void aCodeOtherThanOneLeavesTheListEmpty() throws Exception {
        // Only the code changes, so the data is still present; the page must reject it on the code
        // alone.
        backend.answer(PATH, ANSWER.replace("\"code\":1", "\"code\":0"));
        DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
        // The list never changes in this case, so the test waits for the ConfigCallBack log of the
        // answer instead.
        waitFor(() -> logged("ConfigCallBack", "\"code\":0"));

        assertEquals(0, itemCount(activity));
    }

    @Test
    public void offlineShowsThePanelAndRetryLoadsOnceOnline() throws Exception {
        // The network is set offline before setup so that the first load already sees no network.
        setOnline(false);
        DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
        View content = activity.findViewById(R.id.layout_content);
        View retry = activity.findViewById(R.id.no_net_retry);
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(retry.isShown());

        // Retrying while still offline must keep the content hidden.
        retry.performClick();
        assertEquals(View.GONE, content.getVisibility());

        setOnline(true);
        retry.performClick();
        // Once online, a retry shows the content and hides the panel at once; the data then
        // arrives asynchronously.
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(retry.isShown());
        waitFor(() -> itemCount(activity) == 2);
    }

    @Test
    public void offlineBackClosesThePage() {
        setOnline(false);
        DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();

        activity.findViewById(R.id.no_net_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busCodeSixReloadsAndCodeTwoCloses() throws Exception {
        DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
        waitFor(() -> itemCount(activity) == 2);
        // Dropping Box 2 makes the reloaded answer give one item instead of two, which proves a
        // new request was made.
        backend.answer(PATH, ANSWER.replace(",{\"title\":\"Box 2\",\"desc\":\"Play 10\"}", ""));
        MessageEvent event = new MessageEvent();

        event.messageCode = 6;
        EventBus.getDefault().post(event);
        waitFor(() -> itemCount(activity) == 1);
        assertFalse(activity.isFinishing());

        event.messageCode = 2;
        EventBus.getDefault().post(event);
        // This is asserted right after posting with no waitFor, so code 2 must close the page
        // during the post itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndContinueClose() {
        // Each button gets a fresh activity, because the previous one is already finishing.
        for (int id : new int[]{R.id.btn_personal_settings_back, R.id.tv_continue}) {
            DailyLottieActivity activity = Robolectric.buildActivity(DailyLottieActivity.class).setup().get();
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
