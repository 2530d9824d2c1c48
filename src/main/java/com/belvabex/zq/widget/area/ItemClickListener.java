/*
 * Handles a tap on an area in one level's list. At currentLevel the pick is complete: the checked
 * names go to the callback and the window closes after 500 ms. Above that level, deeper tabs and
 * pages are cut and the next level loads with the tapped area's code. In both cases the tapped
 * level's tab then shows the area's name.
 */
package com.belvabex.zq.widget.area;

import android.support.design.widget.TabLayout;

import com.belvabex.zq.model.AreaModel;

final class ItemClickListener implements LinkageLayout.OnPageItemClickListener {
    final AreaPickerPopup popup;

    ItemClickListener(AreaPickerPopup mPopup) {
        this.popup = mPopup;
    }

    @Override
    public final void onItemClick(int loadingLevel, AreaModel areaModel) {
        if (popup.currentLevel == loadingLevel) {
            if (popup.areaSelectCallback != null) {
                popup.areaSelectCallback.onAreaSelected(AreaPickerPopup.collectSelectedNames(popup.linkageLayout));
            }
            popup.dismissDelayed(true);
        } else {
            // The tab constant is level + 2, one to reach the next level and one more because tab
            // constants start at 1. For example, a province tap (level 0) loads tab 2, the cities.
            switch (loadingLevel) {
                case 0:
                    popup.truncateTabs(loadingLevel);
                    popup.requestAreaData(2, areaModel.getCode());
                    break;
                case 1:
                    popup.truncateTabs(loadingLevel);
                    popup.requestAreaData(3, areaModel.getCode());
                    break;
                case 2:
                    popup.truncateTabs(loadingLevel);
                    popup.requestAreaData(4, areaModel.getCode());
                    break;
            }
        }
        TabLayout.Tab tab = popup.tabLayout.getTabAt(loadingLevel);
        tab.setText(areaModel.getAname());
    }
}
