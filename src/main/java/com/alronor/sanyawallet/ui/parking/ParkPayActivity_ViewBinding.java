/*
 * Connects ParkPayActivity's view fields to its layout and routes clicks on the three channel rows
 * and the confirm button to onViewClicked. The constructor looks up each view inside a root view,
 * by default the window's decor view. For the four clickable views it also keeps the view in a
 * private field, so unbind can later remove the listener it installed. unbind nulls the activity's
 * fields, then detaches those listeners, and may run only once.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ParkPayActivity_ViewBinding implements Unbinder {
    private ParkPayActivity target;

    /**
     * These four references exist only so unbind can detach the click listeners; all are null
     * after unbind.
     */
    private View walletClickView;
    private View wetchatClickView;
    private View alipayClickView;
    private View sureClickView;
    
    @UiThread
    public ParkPayActivity_ViewBinding(ParkPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkPayActivity_ViewBinding(final ParkPayActivity target, View source) {
        this.target = target;

        target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvPayWallet = Utils.findRequiredViewAsType(source, R.id.tv_pay_wallet, "field 'tvPayWallet'", TextView.class);
        target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
        target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_not_enough, "field 'tvNotEnough'", TextView.class);
        View view;
        // A view that both fills a field and receives a click is fetched untyped first, so the
        // same reference can be cast for the field and kept for the listener; the message names
        // both uses, so a missing id reports what depends on it.
        view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
        target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
        walletClickView = view;
        // DebouncingOnClickListener filters out a click that follows another in quick succession,
        // which keeps a double tap on confirm from sending two payOrder calls; target is final so
        // the anonymous class can reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayWetchat = Utils.findRequiredViewAsType(source, R.id.tv_pay_wetchat, "field 'tvPayWetchat'", TextView.class);
        target.rbWetchat = Utils.findRequiredViewAsType(source, R.id.rb_wetchat, "field 'rbWetchat'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_wetchat, "field 'rlWetchat' and method 'onViewClicked'");
        target.rlWetchat = Utils.castView(view, R.id.rl_wetchat, "field 'rlWetchat'", RelativeLayout.class);
        wetchatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_pay_alipay, "field 'tvPayAlipay'", TextView.class);
        target.rbAlipayt = Utils.findRequiredViewAsType(source, R.id.rb_alipayt, "field 'rbAlipayt'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        alipayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button is wired like the rows, so payOrder is also reached through
        // onViewClicked's switch.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        sureClickView = view;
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
        ParkPayActivity target = this.target;
        // Reading and clearing target first makes a second call throw, which also keeps the
        // listener removal below from running on views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImag = null;
        target.tvTitle = null;
        target.tvPayMoney = null;
        target.tvPayWallet = null;
        target.rbWallet = null;
        target.tvNotEnough = null;
        target.rlWallet = null;
        target.tvPayWetchat = null;
        target.rbWetchat = null;
        target.rlWetchat = null;
        target.tvPayAlipay = null;
        target.rbAlipayt = null;
        target.rlAlipay = null;
        target.btnSure = null;


        // Each stored view drops its listener, which holds the activity through the captured
        // target, before the reference itself is cleared.
        walletClickView.setOnClickListener(null);
        walletClickView = null;
        wetchatClickView.setOnClickListener(null);
        wetchatClickView = null;
        alipayClickView.setOnClickListener(null);
        alipayClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;
    }
}
