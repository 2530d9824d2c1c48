/*
 * Builds a custom AMap marker info window from the marker's snippet and title. getInfoWindow reads
 * the marker, inflates a fresh layout, binds its views into this object's fields and fills them.
 * The snippet gives one or two HTML lines. The title gives either a fixed time label or, when
 * empty, a running chronometer. Because the fields are rebound on each call, stopTimer and
 * startTimer act on the chronometer of the most recently built window.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.alronor.sanyawallet.R;

public class CallInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context context;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.time)
    Chronometer time;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll)
    LinearLayout ll;
    private LatLng position;
    private String snippet;
    private String title;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;

    private Chronometer.OnChronometerTickListener tickListener;

    public CallInfoWinAdapter(Context context, Chronometer.OnChronometerTickListener tickListener) {
        this.context = context;
        this.tickListener = tickListener;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the whole window to getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        bindMarker(marker);

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_info_window, null);

        ButterKnife.bind(this, view);

        // The text before the first "&" goes to the main line and the next part goes to the
        // arrival line, e.g. "a&b" gives "a" and "b". The limit of -1 keeps trailing empties, so
        // "a&" still yields an empty second element.
        if(snippet.contains("&")){
            String[] strings = snippet.split("&", -1);
            text.setText(Html.fromHtml(strings[0]));
            tvArriveTime.setText(Html.fromHtml(strings[1]));
            tvArriveTime.setVisibility(View.VISIBLE);
        }else {
            text.setText(Html.fromHtml(snippet));
            tvArriveTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            time.setVisibility(View.GONE);
            // A title of "8" hides both the chronometer and the time label.
            if (title.equals("8")){
                tvTime.setVisibility(View.GONE);
            }else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(title);
            }
        } else {
            time.setVisibility(View.VISIBLE);
            // Resetting the base to now makes the chronometer count from zero each time a window
            // is built.
            time.setBase(SystemClock.elapsedRealtime());
            time.setOnChronometerTickListener(tickListener);
            time.start();
            tvTime.setVisibility(View.GONE);

        }
        return view;
    }


    @Override
    public void onClick(View view) {

    }

    private void bindMarker(Marker marker) {
        position = marker.getPosition();
        // A null snippet becomes empty, so the contains check above cannot throw.
        snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        title = marker.getTitle();
    }

    public void stopTimer() {
        // Null before the first getInfoWindow call, so both timer methods do nothing until a
        // window exists.
        if (time != null) {
            time.stop();
        }
    }

    public void startTimer() {
        if (time != null) {
            time.start();
        }
    }

}
