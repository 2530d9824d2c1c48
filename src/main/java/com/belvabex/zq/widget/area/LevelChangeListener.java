/*
 * Keeps the tab strip in step with the pager: when the linkage layout reports a level change, the
 * matching tab is selected if it exists.
 */
package com.belvabex.zq.widget.area;

import android.support.design.widget.TabLayout;

final class LevelChangeListener implements LinkageLayout.OnLevelChangeListener {
    final AreaPickerPopup popup;

    LevelChangeListener(AreaPickerPopup mPopup) {
        this.popup = mPopup;
    }

    @Override
    public final void onLevelChanged(int level) {
        TabLayout.Tab tab = popup.tabLayout.getTabAt(level);
        if (tab != null) {
            tab.select();
        }
    }
}
