/*
 * Connects NewMallActivity's annotated fields to views found by id in the given root, and sends
 * clicks on the three image buttons to onViewClicked through debounced listeners. It keeps those
 * button views so unbind can remove their listeners and clear every bound field.
 */
package com.alronor.sanyawallet.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewMallActivity_ViewBinding implements Unbinder {
    private NewMallActivity target;

    private View returnMainView;
    private View personalView;
    private View shoppingCarView;

    @UiThread
    public NewMallActivity_ViewBinding(NewMallActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMallActivity_ViewBinding(final NewMallActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when its id is absent or the view has the wrong type. The
        // message string names the field for that error.
        target.tabLayoutMall = Utils.findRequiredViewAsType(source, R.id.tabLayout_mall, "field 'tabLayoutMall'", TabLayout.class);
        target.viewPagerMall = Utils.findRequiredViewAsType(source, R.id.viewpager_mall, "field 'viewPagerMall'", ViewPager.class);
        target.etBg = Utils.findRequiredViewAsType(source, R.id.et_bg, "field 'etBg'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_mall_return_main, "field 'ivMallReturnMain' and method 'onViewClicked'");
        target.ivMallReturnMain = Utils.castView(view, R.id.iv_mall_return_main, "field 'ivMallReturnMain'", ImageButton.class);
        // The view is kept so unbind can detach its listener later.
        returnMainView = view;
        // Debouncing drops repeated clicks that arrive in quick succession before the activity
        // handles them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mall_personal, "field 'ivMallPersonal' and method 'onViewClicked'");
        target.ivMallPersonal = Utils.castView(view, R.id.iv_mall_personal, "field 'ivMallPersonal'", ImageButton.class);
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mall_shopping_car, "field 'ivMallShoppingCar' and method 'onViewClicked'");
        target.ivMallShoppingCar = Utils.castView(view, R.id.iv_mall_shopping_car, "field 'ivMallShoppingCar'", ImageButton.class);
        shoppingCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMallActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutMall = null;
        target.viewPagerMall = null;
        target.etBg = null;
        target.ivScan = null;
        target.ivMallReturnMain = null;
        target.ivMallPersonal = null;
        target.ivMallShoppingCar = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the activity.
        returnMainView.setOnClickListener(null);
        returnMainView = null;
        personalView.setOnClickListener(null);
        personalView = null;
        shoppingCarView.setOnClickListener(null);
        shoppingCarView = null;
    }
}
