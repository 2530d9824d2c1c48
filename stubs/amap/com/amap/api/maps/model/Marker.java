// Stand-in for the AMap map SDK's marker: keeps position (or a fixed screen pixel), texts, icon, object and animation; draws nothing.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;
import com.amap.stub.MapHost;

public final class Marker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MapHost host;
    private final String id;
    private LatLng position;
    private Point pixel;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean clickable = true;
    private boolean visible;
    private float zIndex;
    private boolean removed;
    private Object object;
    private Animation animation;

    public Marker(MapHost host, String id, MarkerOptions options) {
        this.host = host;
        this.id = id;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.visible = options.visible;
        this.zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    /** A marker fixed to a screen pixel reports the coordinate under that pixel for the current camera. */
    public LatLng getPosition() {
        if (pixel != null) {
            return host.fromScreen(new Point(pixel));
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.pixel = null;
        this.position = position;
    }

    /** Fixes the marker to a screen pixel, so it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        if (!removed) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Runs the set animation: after its duration the marker stands where the interpolator's end
     * value puts it between its start and the animation's target (a fixed-pixel marker moves its
     * pixel). Listener start and end calls are delivered on the main looper.
     */
    public boolean startAnimation() {
        final Animation anim = animation;
        if (anim == null || removed) {
            return false;
        }
        final LatLng target = anim.getTarget();
        if (anim.getListener() != null) {
            anim.getListener().onAnimationStart();
        }
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (removed) {
                    return;
                }
                float f = anim.getInterpolator() == null ? 1f : anim.getInterpolator().getInterpolation(1f);
                if (target != null) {
                    if (pixel != null) {
                        Point to = host.toScreen(target);
                        Point from = host.toScreen(getPosition());
                        pixel = new Point(pixel.x + Math.round(f * (to.x - from.x)), pixel.y + Math.round(f * (to.y - from.y)));
                    } else if (position != null) {
                        position = new LatLng(position.latitude + f * (target.latitude - position.latitude),
                                position.longitude + f * (target.longitude - position.longitude));
                    }
                }
                if (anim.getListener() != null) {
                    anim.getListener().onAnimationEnd();
                }
            }
        }, anim.getDuration());
        return true;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.hideInfoWindow(this);
            host.removeOverlay(this);
        }
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", position=" + getPosition() + ", title=" + title + "}";
    }
}
