/*
 * Wires four views from RecommendFragment's layout into its fields by resource id when
 * constructed, and clears them on unbind so the fragment keeps no view references.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted text names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'mBanner'", Banner.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvIsBottom = Utils.findRequiredViewAsType(source, R.id.tv_is_bottom, "field 'tvIsBottom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.llType = null;
        target.llBg = null;
        target.tvIsBottom = null;
    }
}
