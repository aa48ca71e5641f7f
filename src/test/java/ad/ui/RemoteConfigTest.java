/*
 * Robolectric tests of RemoteConfig's requests against a local TestBackend: the main config, the
 * behaviour config with its listeners, pass_rup activation and the forced agreement. Answers
 * arrive on other threads, so each test waits with waitFor on an effect it can observe instead of
 * asserting at once. setUp and tearDown reset the static fields, so every change is visible and
 * none carries over.
 */
package ad.ui;

import static com.idiom.wsad.TestBackend.logged;
import static com.idiom.wsad.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.idiom.wsad.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Code 1 with first_task 3, reviewing 1, a splash flag and activate true; each value differs
     * from the setUp state, so applying it shows.
     */
    private static final String CONFIG = "{\"code\":1,\"data\":{\"first_task\":3,\"config_data\":{\"reviewing\":1,"
            + "\"reviewing_splash_ad\":true,\"startup_flag\":\"b\",\"activate\":true}}}";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        // 5 differs from the 3 in CONFIG, so reaching 3 proves the answer was applied.
        RemoteConfig.first_task = 5;
        RemoteConfig.reviewing = 0;
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        RemoteConfig.reviewing = 0;
    }

    private static SharedPreferences userData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("file_user_data", Context.MODE_PRIVATE);
    }

    @Test
    public void configAppliesItsFieldsAndActivates() throws Exception {
        backend.answer("/config", CONFIG);
        // Read with default 1; requestConfig raises it before any answer arrives, so the check
        // right after the call sees, say, 1 become 2.
        int count = SpHelper.get("file_answer_data", "key_request_config", 1);

        RemoteConfig.requestConfig();
        assertEquals(count + 1, SpHelper.get("file_answer_data", "key_request_config", 1));
        assertTrue(logged("EventReporter", "u_request_config"));
        // first_task serves as the signal that the answer was applied, and the other fields are
        // checked after it.
        waitFor(() -> RemoteConfig.first_task == 3);
        assertTrue(backend.requests.contains("https /config"));

        assertEquals(1, RemoteConfig.reviewing);
        // startup_flag ends up as key_show_splash_ad, and reviewing_splash_ad as
        // key_show_splash_review, both in file_user_data.
        assertEquals("b", userData().getString("key_show_splash_ad", null));
        assertTrue(userData().getBoolean("key_show_splash_review", false));
        assertTrue(logged("EventReporter", "u_activate"));
    }

    @Test
    public void otherCodesAndFailedRequestsChangeNothing() throws Exception {
        // Only code 1 is applied; a code 0 answer is just logged by ConfigCallBack.
        backend.answer("/config", CONFIG.replace("\"code\":1", "\"code\":0"));
        RemoteConfig.requestConfig();
        waitFor(() -> logged("ConfigCallBack", "\"code\":0"));

        // A 500 answer reaches onError and is logged with HTTP 500.
        backend.answer("/config", "500");
        RemoteConfig.requestConfig();
        waitFor(() -> logged("ConfigCallBack", "HTTP 500"));

        // Neither answer changed a field or a stored flag, and neither reported an activation.
        assertEquals(5, RemoteConfig.first_task);
        assertEquals(0, RemoteConfig.reviewing);
        assertNull(userData().getString("key_show_splash_ad", null));
        assertFalse(logged("EventReporter", "u_activate"));
    }

    @Test
    public void behaviorConfigCallsBackAndTellsRegisteredListeners() throws Exception {
        AtomicInteger told = new AtomicInteger();
        AtomicInteger removedTold = new AtomicInteger();
        // Two listeners, one removed before the request, to show that removal takes effect.
        BehaviorListener listener = told::incrementAndGet;
        BehaviorListener removed = removedTold::incrementAndGet;
        RemoteConfig.addListener(listener);
        RemoteConfig.addListener(removed);
        RemoteConfig.removeListener(removed);
        backend.answer("/behaviors/config", "{\"code\":1,\"data\":{\"share_video_url\":\"http://share.example/v\",\"ui_flag\":2}}");
        AtomicReference<String> url = new AtomicReference<>();
        try {
            // The callback receives share_video_url, while ui_flag lands in a static field.
            RemoteConfig.requestBehaviorConfig(url::set);
            waitFor(() -> url.get() != null);

            assertEquals("http://share.example/v", url.get());
            assertEquals(2, RemoteConfig.ui_flag);
            // Only at least one notification is required, not exactly one.
            assertTrue(told.get() > 0);
            assertEquals(0, removedTold.get());
        } finally {
            // Removed in finally so later tests never notify it, even after a failure.
            RemoteConfig.removeListener(listener);
        }
    }

    @Test
    public void passRupActivatesOnlyWhenTold() throws Exception {
        // activate false is logged with no activation. Waiting for the log first gives the
        // negative check something to stand on.
        backend.answer("/pass_rup", "{\"code\":1,\"data\":{\"activate\":false}}");
        RemoteConfig.requestPassRup();
        waitFor(() -> logged("ConfigCallBack", "\"activate\":false"));
        assertFalse(logged("EventReporter", "u_activate"));

        backend.answer("/pass_rup", "{\"code\":1,\"data\":{\"activate\":true}}");
        RemoteConfig.requestPassRup();
        waitFor(() -> logged("EventReporter", "u_activate"));
    }

    @Test
    public void forceAgreementIsPosted() throws Exception {
        // No answer is set up for this path; only the request's arrival is checked.
        RemoteConfig.requestForceAgreement();
        waitFor(() -> backend.requests.contains("https /agreement_force"));
    }
}
