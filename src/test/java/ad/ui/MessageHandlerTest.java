/*
 * Checks that MessageHandler passes a sent message's what to its listener once the main looper
 * runs, and that calling handleMessage directly with null reaches no listener.
 */
package ad.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    @Test
    public void deliversMessagesToTheLiveListenerAndIgnoresNull() {
        List<Integer> received = new ArrayList<>();
        MessageHandler.MessageListener listener = msg -> received.add(msg.what);
        MessageHandler handler = new MessageHandler(listener);

        handler.sendEmptyMessage(7);
        // The message waits in the paused main looper until idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        handler.handleMessage(null);

        assertEquals(List.of(7), received);
    }
}
