// Stand-in for the AMap map controller: keeps camera, markers, circles, lines, listeners and the my-location layer; draws nothing.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.stub.MapHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    /** Values of the older setMyLocationType. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    private static final long DEFAULT_ANIMATION_MS = 250;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Host host = new Host();

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean indoorMapShown;
    private int markerCount;

    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean loaded;

    private CancelableCallback pendingCallback;
    private int cameraGeneration;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private LocationSource activeSource;
    private AMapLocationClient builtInClient;
    private boolean myLocationEnabled;
    private boolean paused;
    private boolean locatedOnce;
    private int locationGeneration;
    private Location myLocation;

    private Marker infoWindowMarker;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    AMap(MapView view) {
        this.view = view;
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void showIndoorMap(boolean show) {
        this.indoorMapShown = show;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** Sets the camera at once; change and finish callbacks follow on the main looper. */
    public void moveCamera(CameraUpdate update) {
        cancelPending();
        setCamera(update);
        final int gen = ++cameraGeneration;
        final CameraPosition pos = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == cameraGeneration && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(pos);
                    cameraChangeListener.onCameraChangeFinish(pos);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /**
     * The camera reads the new position at once; onCameraChange follows on the main looper and
     * onCameraChangeFinish plus callback.onFinish after durationMs. A later camera change cancels
     * the callback (onCancel).
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelPending();
        setCamera(update);
        final int gen = ++cameraGeneration;
        final CameraPosition pos = camera;
        pendingCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen == cameraGeneration && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(pos);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen != cameraGeneration) {
                    return;
                }
                pendingCallback = null;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(pos);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, Math.max(0, durationMs));
    }

    private void cancelPending() {
        CancelableCallback c = pendingCallback;
        pendingCallback = null;
        cameraGeneration++;
        if (c != null) {
            c.onCancel();
        }
    }

    private void setCamera(CameraUpdate update) {
        CameraPosition next = update.rule.apply(camera, view.getWidth(), view.getHeight());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, "Marker" + (++markerCount), options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(host, options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(host, options);
        polylines.add(line);
        return line;
    }

    /** Markers currently on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker, circle and line. */
    public void clear() {
        host.hideInfoWindow(infoWindowMarker);
        for (Marker m : new ArrayList<>(markers)) {
            m.remove();
        }
        circles.clear();
        polylines.clear();
    }

    // ---- listeners ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** The listener hears once, after the view first has a size. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    // ---- my location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style == null ? new MyLocationStyle() : style;
        if (myLocationEnabled && builtInClient != null) {
            stopLocating();
            startLocating();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Older form: 1 locates once and centres, 2 follows, 3 follows and rotates. */
    public void setMyLocationType(int type) {
        switch (type) {
            case LOCATION_TYPE_LOCATE:
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
                break;
            case LOCATION_TYPE_MAP_FOLLOW:
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
                break;
            case LOCATION_TYPE_MAP_ROTATE:
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
                break;
            default:
                break;
        }
    }

    public void setLocationSource(LocationSource source) {
        boolean restart = myLocationEnabled;
        if (restart) {
            stopLocating();
        }
        this.locationSource = source;
        if (restart) {
            startLocating();
        }
    }

    /**
     * Turning the layer on activates the location source, or without one starts the map's own
     * location client (reading setting amap.location); turning it off deactivates them.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locatedOnce = false;
            startLocating();
        } else {
            stopLocating();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last fix the location layer received, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void startLocating() {
        final int gen = ++locationGeneration;
        if (locationSource != null) {
            activeSource = locationSource;
            activeSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (gen == locationGeneration) {
                        onFix(location);
                    }
                }
            });
            return;
        }
        if (paused) {
            return;
        }
        int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE);
        option.setInterval(myLocationStyle.getInterval());
        builtInClient = new AMapLocationClient(view.getContext());
        builtInClient.setLocationOption(option);
        builtInClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (gen == locationGeneration && location != null && location.getErrorCode() == 0) {
                    onFix(location);
                }
            }
        });
        builtInClient.startLocation();
    }

    private void stopLocating() {
        locationGeneration++;
        if (activeSource != null) {
            LocationSource s = activeSource;
            activeSource = null;
            s.deactivate();
        }
        if (builtInClient != null) {
            builtInClient.onDestroy();
            builtInClient = null;
        }
    }

    private void onFix(Location location) {
        if (location == null) {
            return;
        }
        myLocation = location;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
        int type = myLocationStyle.getMyLocationType();
        boolean centre = type == MyLocationStyle.LOCATION_TYPE_FOLLOW || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !locatedOnce);
        locatedOnce = true;
        if (centre) {
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    // ---- view lifecycle (from MapView) ----

    void onResume() {
        paused = false;
        if (myLocationEnabled && locationSource == null && builtInClient == null) {
            startLocating();
        }
    }

    void onPause() {
        paused = true;
        if (builtInClient != null) {
            locationGeneration++;
            builtInClient.onDestroy();
            builtInClient = null;
        }
    }

    void onDestroy() {
        stopLocating();
        myLocationEnabled = false;
        cancelPending();
        handler.removeCallbacksAndMessages(null);
    }

    void save(Bundle out) {
        if (out == null) {
            return;
        }
        out.putDoubleArray("amap.camera", new double[]{camera.target.latitude, camera.target.longitude, camera.zoom, camera.tilt, camera.bearing});
    }

    void restore(Bundle in) {
        double[] c = in == null ? null : in.getDoubleArray("amap.camera");
        if (c != null && c.length == 5) {
            camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
        }
    }

    void onViewSized(int w, int h) {
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    /** Drag pans the camera (change callbacks while moving, finish on release); a tap hits a marker or the map. */
    boolean onTouch(MotionEvent e) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(e);
        }
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > slop) {
                    dragging = true;
                    cancelPending();
                }
                if (dragging) {
                    Projection p = getProjection();
                    Point centre = p.toScreenLocation(camera.target);
                    LatLng target = p.fromScreenLocation(new Point(Math.round(centre.x - (e.getX() - lastX)), Math.round(centre.y - (e.getY() - lastY))));
                    camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                    lastX = e.getX();
                    lastY = e.getY();
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    tap(e.getX(), e.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Projection p = getProjection();
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        List<Marker> byZ = new ArrayList<>(markers);
        Collections.sort(byZ, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        for (int i = byZ.size() - 1; i >= 0; i--) {
            Marker m = byZ.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) {
                continue;
            }
            Point s = p.toScreenLocation(m.getPosition());
            if (Math.hypot(s.x - x, s.y - y) <= radius) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(m);
                if (!consumed) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        host.hideInfoWindow(infoWindowMarker);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(p.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** What markers, circles and lines ask of this map. */
    private final class Host implements MapHost {
        @Override
        public Point toScreen(LatLng latLng) {
            return getProjection().toScreenLocation(latLng);
        }

        @Override
        public LatLng fromScreen(Point point) {
            return getProjection().fromScreenLocation(point);
        }

        @Override
        public void removeOverlay(Object overlay) {
            markers.remove(overlay);
            circles.remove(overlay);
            polylines.remove(overlay);
        }

        /** Shows the adapter's window (or its contents, or a plain title/snippet text) above the marker. */
        @Override
        public void showInfoWindow(final Marker marker) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(marker);
                }
            }
            if (window == null) {
                if (marker.getTitle() == null && marker.getSnippet() == null) {
                    return;
                }
                TextView text = new TextView(view.getContext());
                StringBuilder sb = new StringBuilder();
                if (marker.getTitle() != null) {
                    sb.append(marker.getTitle());
                }
                if (marker.getSnippet() != null) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(marker.getSnippet());
                }
                text.setText(sb);
                text.setBackgroundColor(0xFFFFFFFF);
                text.setTextColor(0xFF333333);
                window = text;
            }
            if (!window.hasOnClickListeners()) {
                window.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoWindowClickListener != null) {
                            infoWindowClickListener.onInfoWindowClick(marker);
                        }
                    }
                });
            }
            infoWindowMarker = marker;
            LatLng pos = marker.getPosition();
            view.showInfoWindowView(window, pos == null ? new Point(view.getWidth() / 2, view.getHeight() / 2) : toScreen(pos));
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker != null && marker == infoWindowMarker) {
                infoWindowMarker = null;
                view.hideInfoWindowView();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker != null && marker == infoWindowMarker;
        }
    }
}
