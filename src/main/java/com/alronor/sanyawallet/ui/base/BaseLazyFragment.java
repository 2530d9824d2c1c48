/*
 * Calls lazyLoad each time the fragment is hinted visible and records the latest hint in
 * visibleToUser; hidden hints load nothing.
 */
package com.alronor.sanyawallet.ui.base;

import com.lms.support.ui.YiBaseFragment;

public abstract class BaseLazyFragment extends YiBaseFragment {

    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
