package com.alronor.sanyawallet.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports each scroll position change to its callback. */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangedCallback {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedCallback callbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(OnScrollChangedCallback callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (callbacks != null) {
            callbacks.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
