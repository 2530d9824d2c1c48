package com.alronor.sanyawallet.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alronor.sanyawallet.common.RefreshListener;

/**
 * Pull-to-refresh around a list: pulling down calls onRefresh; scrolling the given RecyclerView to
 * its end calls onLoadMore once, until finishRefresh or finishLoading.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RecyclerView recyclerView;
    private RefreshListener listener;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dy > 0 && !loading && !isRefreshing() && listener != null && !view.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore();
            }
        }
    };

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(RecyclerView recyclerView, RefreshListener refreshListener) {
        release();
        this.listener = refreshListener;
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void attach(RecyclerView recyclerView, RefreshListener refreshListener) {
        setup(recyclerView, refreshListener);
    }

    public void bind(RecyclerView recyclerView, RefreshListener refreshListener) {
        setup(recyclerView, refreshListener);
    }

    public void setRefreshListener(RecyclerView recyclerView, RefreshListener refreshListener) {
        setup(recyclerView, refreshListener);
    }

    /** Pull-to-refresh only, with no list to watch for load-more. */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        setup(null, refreshListener);
    }

    public void finishRefresh() {
        setRefreshing(false);
        loading = false;
    }

    public void finishLoading() {
        finishRefresh();
    }

    /** Stops watching the list and drops the listener. */
    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        listener = null;
    }
}
