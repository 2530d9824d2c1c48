package com.alronor.sanyawallet.common;

/** Pull-to-refresh and load-more callbacks of {@link com.alronor.sanyawallet.widget.RefreshLayout}. */
public interface RefreshListener {
    void onRefresh();

    default void onLoadMore() {
    }
}
