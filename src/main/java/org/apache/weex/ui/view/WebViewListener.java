package org.apache.weex.ui.view;

import android.content.Intent;

import com.belvabex.zq.easypermissions.a;

/**
 * Web view listener that also receives Activity results.
 */
public interface WebViewListener
        extends
        a.a_2 {
    /**
     * Parameters mirror the Activity onActivityResult callback.
     */
    void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data);
}
