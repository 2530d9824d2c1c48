package com.alronor.sanyawallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewForgetPwdTxt;
    private View viewLoginBtn;
    private View viewRegisterTxt;
    private View viewCloseTxt;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
        target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
        target.passwordExt = Utils.findRequiredViewAsType(source, R.id.passwordExt, "field 'passwordExt'", YiEditText.class);
        view = Utils.findRequiredView(source, R.id.forgetPwdTxt, "field 'forgetPwdTxt' and method 'onClick'");
        target.forgetPwdTxt = Utils.castView(view, R.id.forgetPwdTxt, "field 'forgetPwdTxt'", TextView.class);
        viewForgetPwdTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.registerTxt, "field 'registerTxt' and method 'onClick'");
        target.registerTxt = Utils.castView(view, R.id.registerTxt, "field 'registerTxt'", TextView.class);
        viewRegisterTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.ck = Utils.findRequiredViewAsType(source, R.id.ck, "field 'ck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeTxt, "method 'onClick'");
        viewCloseTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImg = null;
        target.phoneExt = null;
        target.passwordExt = null;
        target.forgetPwdTxt = null;
        target.registerTxt = null;
        target.tvPrivacy = null;
        target.ck = null;


        viewForgetPwdTxt.setOnClickListener(null);
        viewForgetPwdTxt = null;
        viewRegisterTxt.setOnClickListener(null);
        viewRegisterTxt = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewCloseTxt.setOnClickListener(null);
        viewCloseTxt = null;
    }
}
