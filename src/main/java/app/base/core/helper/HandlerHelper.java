package app.base.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Gives a screen a UI-thread Handler whose messages go to the screen's handleMessage. The screen
 * is held weakly so pending messages do not keep it alive.
 */
public class HandlerHelper {

    public interface Callback {
        Handler getHandler();

        void handleMessage(Message msg);
    }

    private final Handler handler;

    public HandlerHelper(Activity activity, Callback callback) {
        handler = new UiHandler(callback);
    }

    public Handler getHandler() {
        return handler;
    }

    private static class UiHandler extends Handler {
        private final WeakReference<HandlerHelper.Callback> callback;

        UiHandler(HandlerHelper.Callback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerHelper.Callback c = callback.get();
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    }
}
