/*
 * Holds two ProgressView extensions. One receives a single bound car and can switch to an empty or
 * retry state. The other receives the bound-car list and is told when a refresh has finished.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

import java.util.List;

public interface OrderRecordContract {

    interface OrderRecordActionView extends ProgressView {
        void showOrderPlate(BoundCarsResponse.BoundCarsData.BoundCarItem response);

        Activity getActivity();

        void showEmpty();

        void showRetry();
    }

    interface OrderRecordView extends ProgressView {

        void showBoundCars(List<BoundCarsResponse.BoundCarsData.BoundCarItem> response);

        void finishRefresh();
    }
}
