/*
 * Binds the fragment's view fields to the inflated layout, sets up its click handling and undoes
 * both on unbind; ButterKnife.bind in the fragment creates it and returns it as the fragment's
 * Unbinder. The three clickable views all forward to the single FindElectricFragment.onClick,
 * which switches on the view id. Those views are also kept in private fields, so unbind can still
 * detach their listeners after the target's fields are nulled.
 */
package com.alronor.sanyawallet.ui.electric.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class FindElectricFragment_ViewBinding implements Unbinder{
    private FindElectricFragment target;

    @UiThread
    public FindElectricFragment_ViewBinding(final FindElectricFragment target,View source) {
         this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
        target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
        backImagView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bg, "field 'tvBg' and method 'onClick'");
        target.tvBg = Utils.castView(view, R.id.tv_bg, "field 'tvBg'", TextView.class);
        tvBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);

        view = Utils.findRequiredView(source, R.id.linearMap, "field 'linearMap' and method 'onClick'");
        target.linearMap = Utils.castView(view, R.id.linearMap, "field 'linearMap'", LinearLayout.class);
        linearMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    /**
     * Clearing target first makes a second unbind throw instead of clearing twice. The fragment's
     * view fields become null, and its network callbacks test that before touching any view.
     */
    @CallSuper
    @Override
    public void unbind() {
        FindElectricFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.backImag = null;
        fragment.tvBg = null;
        fragment.recyclerView = null;
        fragment.banner = null;
        fragment.linearMap = null;
        fragment.refreshLayout = null;
        backImagView.setOnClickListener(null);
        backImagView = null;
        tvBgView.setOnClickListener(null);
        tvBgView = null;
        linearMapView.setOnClickListener(null);
        linearMapView = null;
    }

    /**
     * Held only for unbind, because the target's own fields are already null when the listeners
     * are removed.
     */
    private View backImagView;
    private View tvBgView;
    private View linearMapView;
}
