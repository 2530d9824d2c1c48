/*
 * Binds MPWeexFragment's single view field to the WXAdsView found by id in its layout. unbind
 * clears that field once and throws on a repeated call.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.zq.ui.WXAdsView;
import com.alronor.sanyawallet.R;

public class MPWeexFragment_ViewBinding implements Unbinder {
    private MPWeexFragment target;

    @UiThread
    public MPWeexFragment_ViewBinding(MPWeexFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a WXAdsView.
        target.mAdsView = Utils.findRequiredViewAsType(source, R.id.mpweexAdsView, "field 'mAdsView'", WXAdsView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MPWeexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdsView = null;
    }
}
