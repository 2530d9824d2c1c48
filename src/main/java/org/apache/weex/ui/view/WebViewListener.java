/*
 * Combines EasyPermissions permission callbacks with an activity-result hook, so one listener
 * receives both kinds of result.
 */
package org.apache.weex.ui.view;

import android.content.Intent;

import pub.devrel.easypermissions.EasyPermissions;

public interface WebViewListener
        extends
        EasyPermissions.PermissionCallbacks {
    /**
     * Takes the same arguments as Activity's onActivityResult.
     */
    void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data);
}
