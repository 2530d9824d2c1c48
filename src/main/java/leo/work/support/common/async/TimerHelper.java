/*
 * Holds at most one Handler and one Timer. The Handler is created lazily for delayed runnables;
 * the Timer runs a PeriodicTask repeatedly and is replaced on each schedule call.
 */
package leo.work.support.common.async;

import android.os.Handler;

import java.util.Timer;

public class TimerHelper {
    private Handler handler = null;
    private Timer timer = null;
    public void postDelayed(Runnable task, long delay) {
        // The Handler is bound to the Looper of the thread making the first call, and later posts
        // reuse it.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(task, delay);
    }
    public void schedule(int delay, int interval, PeriodicTask task) {
        // Cancelling first stops the previous timer's thread. A TimerTask that was already
        // scheduled cannot be scheduled again, so each call needs a fresh PeriodicTask.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, delay, interval);
    }
    /**
     * Expects schedule to have run first; timer is null otherwise and also after a previous
     * cancel.
     */
    public void cancel() {
        timer.cancel();
        timer = null;
    }
}
