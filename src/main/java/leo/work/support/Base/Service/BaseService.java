package leo.work.support.Base.Service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Bound-service base. onCreate runs init then startWork, the final unbind runs stopWork, and
 * onDestroy runs cleanup after the framework's own teardown.
 */
public abstract class BaseService extends Service {

    public Context context;
    public boolean running = false;

    /**
     * All bound clients receive this same LocalBinder instance.
     */
    private LocalBinder binder = new LocalBinder();

    /** Callback to the client, set via LocalBinder.setCallback(). */
    public interface ServiceCallback {
        void invoke(Object... parameters);
    }

    /**
     * Stays null until a client calls setCallback, so the service must check it before invoking.
     */
    public ServiceCallback callback = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        init();
        startWork();
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Called once all clients have unbound. The super result is false, so onRebind is not
        // requested on a later bind.
        stopWork();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanup();
    }

    /**
     * One-time initialization.
     * Called from onCreate() before startWork().
     */
    protected abstract void init();

    /**
     * Executes a command dispatched by the client via
     * LocalBinder.dispatch().
     */
    protected abstract void handleCommand(Object... parameters);

    /**
     * Called from onCreate() after init().
     */
    protected abstract void startWork();

    /**
     * Called on unbind.
     */
    protected abstract void stopWork();

    /**
     * Called from onDestroy().
     */
    protected abstract void cleanup();

    /**
     * Checks whether the named service class is among the
     * running services reported by the ActivityManager.
     *
     * @param serviceClassName fully-qualified class name
     * @return true if the service is in the running list
     */
    public boolean isServiceRunning(String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Only the first 40 entries are examined; a service beyond them reports false.
        int maxServices = 40;

        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager.getRunningServices(maxServices);

        if (serviceInfos.size() <= 0) {
            return false;
        }

        boolean isRunning = false;
        for (int i = 0; i < serviceInfos.size(); i++) {
            ComponentName serviceName = serviceInfos.get(i).service;
            // The name must match exactly, including the package; nested classes use '$'.
            if (serviceName.getClassName().toString()
                    .equals(serviceClassName)) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

    public class LocalBinder extends Binder {
        /**
         * Dispatches a command to the service's handleCommand().
         *
         * @param parameters command payload
         */
        public void dispatch(Object... parameters) {
            // Runs handleCommand on the caller's thread with the same parameter array.
            handleCommand(parameters);
        }

        /**
         * Registers a callback object for the service to invoke.
         *
         * @param callback the callback interface implementation
         */
        public void setCallback(ServiceCallback callback) {
            // Last caller wins; passing null clears the callback.
            BaseService.this.callback = callback;
        }
    }

}
