/*
 * Android Handler that forwards each non-null message to a listener it holds only weakly, so the
 * handler does not keep the listener alive; once the listener is collected, messages are dropped.
 */
package ad.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {
    private WeakReference<MessageListener> listener;

    public interface MessageListener {
        void handleMsg(Message msg);
    }

    public MessageHandler(MessageListener l) {
        listener = new WeakReference<>(l);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener l = listener.get();
        if (l != null && msg != null) {
            l.handleMsg(msg);
        }
    }
}
