/*
 * Retries a failed area load when its error page is tapped, then switches that page to loading.
 * The 0-based level maps to the tab constant one higher, with the same parent code. For example, a
 * failed city list (level 1) requests tab 2 with the province code.
 */
package com.belvabex.zq.widget.area;

final class ErrorClickListener implements LinkageLayout.OnErrorPageClickListener {
    final AreaPickerPopup popup;

    ErrorClickListener(AreaPickerPopup mPopup) {
        this.popup = mPopup;
    }

    @Override
    public final void onErrorClick(int loadingLevel, int parentCode) {
        switch (loadingLevel) {
            case 0:
                popup.requestAreaData(1, parentCode);
                break;
            case 1:
                popup.requestAreaData(2, parentCode);
                break;
            case 2:
                popup.requestAreaData(3, parentCode);
                break;
            case 3:
                popup.requestAreaData(4, parentCode);
                break;
        }
        AreaPickerPopup.setLoadingLevel(popup.linkageLayout, loadingLevel);
    }
}
