// Stand-in for the AMap map view: a plain FrameLayout that keeps its AMap (camera, overlays, listeners), pans on drag and reports taps; draws no map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, when there is one. */
    public void onCreate(Bundle savedInstanceState) {
        getMap().restore(savedInstanceState);
    }

    public void onResume() {
        getMap().onResume();
    }

    public void onPause() {
        getMap().onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        getMap().save(outState);
    }

    public void onDestroy() {
        getMap().onDestroy();
        hideInfoWindowView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getMap().onViewSized(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getMap().onTouch(event) || super.onTouchEvent(event);
    }

    /** Hosts an info window view above the given screen point. */
    void showInfoWindowView(View view, Point anchor) {
        hideInfoWindowView();
        if (view == null) {
            return;
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = anchor.x - view.getMeasuredWidth() / 2;
        lp.topMargin = anchor.y - view.getMeasuredHeight();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, lp);
        infoWindow = view;
    }

    void hideInfoWindowView() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
    }
}
