package com.alronor.sanyawallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alronor.sanyawallet.util.IconFontLoader;

/** A TextView drawn in the app's icon font, so R.string.icon_* glyphs show as icons. */
public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(IconFontLoader.loadIconFontFrom(context));
        }
    }
}
