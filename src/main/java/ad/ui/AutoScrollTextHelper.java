/*
 * Drives a loop on the main thread. run shows the current line, moves the index on with
 * wrap-around and posts itself again after the interval, so one start keeps it going until stop
 * removes the pending post.
 */
package ad.ui;

import android.os.Handler;
import android.os.Looper;

import com.belvalix.answer.customview.AutoVerticalScrollTextView;

import java.util.ArrayList;

/**
 * Shows the lines in turn on an AutoVerticalScrollTextView, one every interval, from start until
 * stop.
 */
public class AutoScrollTextHelper implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AutoVerticalScrollTextView textView;
    private final ArrayList<String> lines;
    /**
     * Stays 0 until setInterval is called; with 0, each repost runs as soon as the looper gets to
     * it.
     */
    private long interval;
    private int index;

    public AutoScrollTextHelper(AutoVerticalScrollTextView textView, ArrayList<String> lines) {
        this.textView = textView;
        this.lines = lines;
    }

    /** In milliseconds. */
    public AutoScrollTextHelper setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public void start() {
        // Clears any pending post first, so a second start does not run two loops at once.
        handler.removeCallbacks(this);
        run();
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (lines.isEmpty()) {
            return;
        }
        textView.setText(lines.get(index));
        // With three lines the index goes 0, 1, 2, 0.
        index = (index + 1) % lines.size();
        handler.postDelayed(this, interval);
    }
}
