// Stand-in for the Weex SDK's script callback handle passed to module methods.
package org.apache.weex.bridge;

public interface JSCallback {
    /** Delivers a result and releases the callback. */
    void invoke(Object data);

    /** Delivers a result and keeps the callback for further results. */
    void invokeAndKeepAlive(Object data);
}
