package com.alronor.sanyawallet.ui.parking.presenter;

/**
 * Presenter生命周期
 */
public interface PresenterLifecycle {
    /**
     * Presenter生命周期中的OnCreate
     */
    void onCreate();
    /**
     * Presenter的onResume
     */
    void onResume();
    /**
     * Presenter的onPause
     */
    void onPause();

    /**
     * Presenter的onDestroy
     */
    void onDestroy();
}
