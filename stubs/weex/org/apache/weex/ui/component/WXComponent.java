// Stand-in for the Weex SDK's rendered component: a script node's ref and its native view.
package org.apache.weex.ui.component;

import android.view.View;

public abstract class WXComponent<T extends View> {
    private final String ref;
    private T hostView;

    protected WXComponent(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public T getHostView() {
        return hostView;
    }

    protected void setHostView(T view) {
        this.hostView = view;
    }
}
