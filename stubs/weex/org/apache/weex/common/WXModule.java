// Stand-in for the Weex SDK's module base: one object per module name and instance.
package org.apache.weex.common;

import android.content.Intent;

import org.apache.weex.WXSDKInstance;

public abstract class WXModule {
    /** The instance this module object was created for; set by the dispatcher. */
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
