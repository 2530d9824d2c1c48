package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;
import android.text.SpannableString;

import com.alronor.sanyawallet.ui.parking.model.response.BerthInfoResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.model.response.StartParkingResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

/**
 * Views for the payment screens, each also extending ProgressView.
 */
public interface PaymentContract {
    interface PaymentView extends ProgressView {
        /**
         * Title and subtitle arrive as SpannableString, so any coloring or styling inside them is
         * applied by the caller.
         */
        void showSubtitle(SpannableString subTitle);

        void showTitle(SpannableString title);

        void showStatus(ParkOrderDetail.ParkOrderDetailResult.PriceInfo status);

        Activity getActivity();
    }

    /**
     * The three showBillStatus overloads are chosen by the argument's static type at compile time,
     * so passing a bare null literal will not compile.
     */
    interface PaymentStatusView extends ProgressView {
        void showBillStatus(ParkOrderDetail.ParkOrderDetailResult.PriceInfo status);

        void showBillStatus(BerthInfoResponse.BerthInfoData.BerthItem status);

        void showBillStatus(StartParkingResponse.StartParkingData.StartParkingItem status);

        void setLoading(boolean loading);

        void showPayError(String s);

    }
}
