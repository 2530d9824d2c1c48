// Stand-in for the Weex SDK's render manager: components by instance and ref (none rendered, as no script runs).
package org.apache.weex.ui;

import org.apache.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXRenderManager {
    private final Map<String, Map<String, WXComponent>> components = new ConcurrentHashMap<>();

    public WXComponent getWXComponent(String instanceId, String ref) {
        if (instanceId == null || ref == null) {
            return null;
        }
        Map<String, WXComponent> byRef = components.get(instanceId);
        return byRef == null ? null : byRef.get(ref);
    }

    /** Drops the components of an instance that is destroyed. */
    public void removeRenderStatement(String instanceId) {
        if (instanceId != null) {
            components.remove(instanceId);
        }
    }
}
