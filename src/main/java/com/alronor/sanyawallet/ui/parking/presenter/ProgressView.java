package com.alronor.sanyawallet.ui.parking.presenter;

public interface ProgressView {
    /**
     * 展示Loading提示
     */
    void showLoading();
    /**
     * 显示错误信息
     *
     * @param error 错误信息
     */
    void showMessage(String error);

    /**
     * Counterpart to showLoading; the presenters call it from doFinally.
     */
    void hideLoading();
}
