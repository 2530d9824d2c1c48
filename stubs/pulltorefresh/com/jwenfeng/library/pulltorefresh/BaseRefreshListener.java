// Stand-in for jwenfeng's PullToRefresh BaseRefreshListener: pulled down, or pulled up at the end.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
