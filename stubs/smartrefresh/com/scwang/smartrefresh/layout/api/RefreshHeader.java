// Stand-in for SmartRefreshLayout 1.1's RefreshHeader: the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** How far the header is pulled out, 1 being its own height. */
    void onPulling(float percent);

    void onRefreshStarted();

    void onRefreshFinished();
}
