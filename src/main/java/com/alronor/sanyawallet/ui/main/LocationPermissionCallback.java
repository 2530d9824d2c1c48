/*
 * Dialog listener that remembers which grid entry was tapped. On confirm it creates the activity's
 * shared PermissionHelper if none exists yet, installs a new PermissionCallbackAdapter holding
 * this position, and requests fine location with LifeActivity's request code.
 */
package com.alronor.sanyawallet.ui.main;

import android.Manifest;

import com.lms.support.widget.ChoiceDialog;

import com.lms.support.permission.PermissionHelper;

class LocationPermissionCallback implements ChoiceDialog.PayWayDialogListener {
    final LifeActivity activity;
    final int menuPosition;

    LocationPermissionCallback(LifeActivity activity, int menuPosition) {
        this.activity = activity;
        this.menuPosition = menuPosition;
    }

    @Override
    public void onConfirm() {
        if (activity.permissionHelper == null) {
            activity.permissionHelper = new PermissionHelper(activity);
        }
        // The callback is replaced on every confirm, so the result opens the most recently
        // confirmed entry.
        activity.permissionHelper.setCallback(new PermissionCallbackAdapter(this));
        activity.permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LifeActivity.LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCancel() {
        // Declining leaves the entry closed.
    }
}
