/*
 * Turns visibility hints into onVisible and onInvisible callbacks, with userVisible tracking the
 * latest hint. By default each visible hint calls lazyLoad again, so loads can repeat.
 */
package com.alronor.sanyawallet.ui.base;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 延迟加载
     */
    protected abstract void lazyLoad();

    /**
     * 不可见
     */
    protected void onInvisible() {
    }
}
