/*
 * Closes the picker window when posted by dismissDelayed, unless onDismiss has already cleared it.
 */
package com.belvabex.zq.widget.area;

final class DismissRunnable implements Runnable {
    final AreaPickerPopup popup;

    DismissRunnable(final AreaPickerPopup mPopup) {
        this.popup = mPopup;
    }

    @Override
    public final void run() {
        if (popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
    }
}
