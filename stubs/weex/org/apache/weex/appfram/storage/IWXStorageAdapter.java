// Stand-in for the Weex engine's key-value storage hook, with keys grouped by namespace.
package org.apache.weex.appfram.storage;

import java.util.Map;

public interface IWXStorageAdapter {
    /** Stores value under key in namespace ns; listener (may be null) gets {"result": "success"|"failed"}. */
    void setItem(String ns, String key, String value, OnResultReceivedListener listener);

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
