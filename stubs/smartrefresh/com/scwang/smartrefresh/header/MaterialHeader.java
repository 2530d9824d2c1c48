// Stand-in for SmartRefreshHeader 1.1's MaterialHeader: a round progress spinner that turns while pulled and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar spinner;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        int pad = size / 3;
        setPadding(0, pad, 0, pad);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
        onRefreshFinished();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        spinner.setAlpha(Math.min(1f, percent));
        spinner.setRotation(percent * 270f);
    }

    @Override
    public void onRefreshStarted() {
        spinner.setAlpha(1f);
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshFinished() {
        spinner.setAlpha(0f);
    }
}
