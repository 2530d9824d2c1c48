/*
 * Binds an Activity to a BaseService and forwards arguments to it through the service's
 * LocalBinder. bind stores the callback first; when the connection arrives, onServiceConnected
 * casts the IBinder and hands that callback to the binder. Until then binder is null and
 * sendToService returns false.
 */
package leo.work.support.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import leo.work.support.Base.Service.BaseService;

public class ServiceBinder {
    public BaseService.LocalBinder binder;
    public BaseService.ServiceCallback callback;
    /**
     * The cast only holds when the service's onBind returns a BaseService.LocalBinder.
     */
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            binder = (BaseService.LocalBinder)service;
            binder.setCallback(callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Returning true means bindService was called, not that the service is connected yet. context
     * only builds the Intent; activity does the binding.
     */
    public boolean bind(Activity activity, Context context, Class cls, BaseService.ServiceCallback callback) {
        try {
            this.callback = callback;
            Intent intent = new Intent(context, cls);
            activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /**
     * Returns false and drops args when no connection has arrived yet.
     */
    public boolean sendToService(Object ... args) {
        if (binder != null) {
            binder.dispatch(args);
            return true;
        }
        return false;
    }
}
