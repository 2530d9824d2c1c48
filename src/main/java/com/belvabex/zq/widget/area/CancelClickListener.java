/*
 * Closes the area picker at once when the cancel view is tapped, reporting no choice.
 */
package com.belvabex.zq.widget.area;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AreaPickerPopup popup;

    CancelClickListener(AreaPickerPopup mPopup) {
        this.popup = mPopup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismissDelayed(false);
    }
}
