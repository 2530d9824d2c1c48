// Stand-in for the Weex SDK's render mode flag.
package org.apache.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
