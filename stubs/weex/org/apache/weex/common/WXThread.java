// Stand-in for the Weex SDK's thread helper: wraps a task so its exceptions are logged, not thrown.
package org.apache.weex.common;

import org.apache.weex.utils.WXLogUtils;

public final class WXThread {
    private WXThread() {
    }

    public static Runnable secure(final Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    WXLogUtils.e("WXThread", e);
                }
            }
        };
    }
}
