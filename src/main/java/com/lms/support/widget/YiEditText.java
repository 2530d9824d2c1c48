package com.lms.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field, as named in its layouts.
 */
public class YiEditText extends AppCompatEditText {

    public YiEditText(Context context) {
        super(context);
    }

    public YiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
