/*
 * Passes the permission outcome back to the activity: a grant opens the remembered entry through
 * onMenuItemClick, while a denial only shows a toast and opens nothing.
 */
package com.alronor.sanyawallet.ui.main;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;

import com.lms.support.permission.PermissionHelper;

class PermissionCallbackAdapter implements PermissionHelper.PermissionCallback {
    final LocationPermissionCallback callback;

    PermissionCallbackAdapter(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        callback.activity.onMenuItemClick(callback.menuPosition);
    }

    @Override
    public void onDenied() {
        ToastUtil.showToast(callback.activity, R.string.home_permission_denied);
    }
}
