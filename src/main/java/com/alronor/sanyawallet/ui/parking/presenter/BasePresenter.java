/*
 * Base for the parking presenters: it holds the view and a CompositeDisposable created on first
 * use. Subclasses register each RxJava subscription through addDisposable, and onDestroy cancels
 * them all and drops the view.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends ProgressView> implements PresenterLifecycle {
    protected final String tag = getClass().getSimpleName();

    protected CompositeDisposable disposables;
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Clearing happens before view is nulled, so doFinally callbacks fired by the disposal can
        // still reach the view.
        clearDisposables();
        this.view = null;
        disposables = null;

    }

    /***
     * 添加订阅
     *
     * @param disposable Observable订阅后的回调
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /***
     * 取消订阅
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
