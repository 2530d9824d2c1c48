/*
 * Base activity that inflates the subclass's layout in onCreate and creates its presenter helper
 * and handler helper only on first request. onDestroy releases the presenter helper before the
 * framework teardown.
 */
package com.alronor.sanyawallet.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import android.support.v7.app.AppCompatActivity;

import app.base.core.helper.HandlerHelper;
import app.base.core.helper.PresenterHelper;
import app.base.core.mvp.Presenter;

abstract public class YiBaseActivity extends AppCompatActivity implements HandlerHelper.Callback, PresenterHelper.Callback {

    private HandlerHelper handlerHelper;
    private PresenterHelper presenterHelper;

    @Override
    public Presenter getPresenter() {
        // Built on first call, so getPresenter works at any point in the lifecycle, even before
        // onCreate.
        if (presenterHelper == null) {
            presenterHelper = new PresenterHelper();
        }
        return presenterHelper.getPresenter();
    }

    @Override
    public void releasePresenter() {
        if (presenterHelper != null) {
            // Clearing the field after release makes repeated calls no-ops and lets a later
            // getPresenter build a fresh helper.
            presenterHelper.release();
            presenterHelper = null;
        }
    }

    @Override
    public Handler getHandler() {
        initHandlerHelper();
        return handlerHelper.getHandler();
    }
    /**
     * Protected so subclasses can create the handler helper early; once set it is never replaced.
     */
    protected void initHandlerHelper() {
        if (handlerHelper == null) {
            handlerHelper = new HandlerHelper(this,this);
        }
    }
    @Override
    public void handleMessage(Message msg) {

    }

    abstract public int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the subclass, so every subclass must return a valid layout
        // resource.
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }
}
