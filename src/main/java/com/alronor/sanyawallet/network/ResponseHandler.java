package com.alronor.sanyawallet.network;

import android.app.Activity;

import com.lms.support.widget.LoadingDialog;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands a request's reply to a {@link ResultCallback}: a charging-service reply that is not a
 * success arrives as an error (the converter throws it), and goes to onError with its text. Given a screen, shows the loading
 * dialog on it while the request runs.
 */
public class ResponseHandler<T> extends DisposableObserver<T> {
    private final ResultCallback callback;
    private final Activity activity;

    public ResponseHandler(ResultCallback callback) {
        this(callback, null);
    }

    public ResponseHandler(ResultCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    protected void onStart() {
        if (activity != null) {
            LoadingDialog.show(activity);
        }
    }

    @Override
    public void onNext(T value) {
        dismissLoading();
        callback.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        callback.onError(ResponseCodes.responseCode(e));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (activity != null) {
            LoadingDialog.dismiss(activity);
        }
    }
}
