// Stand-in for the Weex engine's default storage: one SharedPreferences file per namespace.
package org.apache.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class DefaultWXStorage implements IWXStorageAdapter {
    private static final String FILE_PREFIX = "weex_storage_";
    private final Context context;

    public DefaultWXStorage(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs(String ns) {
        return context.getSharedPreferences(FILE_PREFIX + (ns == null ? "" : ns), Context.MODE_PRIVATE);
    }

    @Override
    public void setItem(String ns, String key, String value, OnResultReceivedListener listener) {
        boolean ok = key != null && prefs(ns).edit().putString(key, value).commit();
        if (listener != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("result", ok ? "success" : "failed");
            listener.onReceived(result);
        }
    }

    /** Returns the value stored under key in namespace ns, or null. */
    public String getItem(String ns, String key) {
        return key == null ? null : prefs(ns).getString(key, null);
    }
}
