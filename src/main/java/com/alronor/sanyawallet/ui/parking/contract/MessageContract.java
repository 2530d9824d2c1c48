/*
 * Declares one view callback set on top of ProgressView: two text display calls plus access to the
 * hosting Activity.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

public interface MessageContract {
    interface MessageView extends ProgressView {
        void showMessage2(String message);
        void showPayMoney(String content);
        Activity getActivity();
    }
}
