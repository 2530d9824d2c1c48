// Stand-in for the Weex SDK's bridge to the script engine; there is no engine, so results are logged.
package org.apache.weex.bridge;

import com.alibaba.fastjson.JSON;

import org.apache.weex.utils.WXLogUtils;

public class WXBridgeManager {
    private static volatile WXBridgeManager sInstance;

    public static WXBridgeManager getInstance() {
        if (sInstance == null) {
            synchronized (WXBridgeManager.class) {
                if (sInstance == null) {
                    sInstance = new WXBridgeManager();
                }
            }
        }
        return sInstance;
    }

    public void callback(String instanceId, String callbackId, Object data) {
        callback(instanceId, callbackId, data, false);
    }

    /** Hands a module result to script callback callbackId of the given instance. */
    public void callback(String instanceId, String callbackId, Object data, boolean keepAlive) {
        WXLogUtils.d("WXBridgeManager", "callback " + callbackId + " of instance " + instanceId
                + (keepAlive ? " (kept)" : "") + ": " + JSON.toJSONString(data));
    }
}
