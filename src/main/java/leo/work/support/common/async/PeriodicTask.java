/*
 * Lets a java.util.Timer drive a TickListener on a Handler thread. run fires on the Timer's thread
 * and only posts an empty Message. The handler then calls onTick and increments the listener's
 * counter on the Looper thread it was created on.
 */
package leo.work.support.common.async;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class PeriodicTask extends TimerTask {
    TickListener holder = null;
    public PeriodicTask(TickListener holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        Message message = new Message();
        handler.sendMessage(message);
    }
    /**
     * This field is initialised during construction, so a PeriodicTask must be created on a thread
     * that has a Looper, usually the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (holder != null) {
                holder.onTick();
                // Incrementing after onTick means getCount returns 0 during the first tick, 1
                // during the second, and so on.
                holder.increment();
            }
            super.handleMessage(msg);
        }
    };
    public static abstract class TickListener {
        int count = 0;
        public int getCount() {
            return count;
        }
        public void increment() {
            count++;
        }
        protected abstract void onTick();
    }
}
