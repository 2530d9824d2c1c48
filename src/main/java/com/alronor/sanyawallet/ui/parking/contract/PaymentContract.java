/*
 * Holds two ProgressView extensions for payment screens. PaymentView takes styled title and
 * subtitle text plus price info, and exposes its Activity. PaymentStatusView takes separate
 * pricing, berth and plate updates, plus a flag for whether parking is under way.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;
import android.text.SpannableString;

import com.alronor.sanyawallet.ui.parking.model.response.BerthInfoResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.model.response.StartParkingResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

public interface PaymentContract {
    interface PaymentView extends ProgressView {
        /**
         * Titles arrive as SpannableString, so any spans the caller applied reach the view intact.
         */
        void showSubtitle(SpannableString subTitle);

        void showTitle(SpannableString title);

        void showStatus(ParkOrderDetail.ParkOrderDetailResult.PriceInfo status);

        Activity getActivity();
    }

    /**
     * The berth, its fee quote and the started order's pricing each have their own call.
     */
    interface PaymentStatusView extends ProgressView {
        void showParkingFee(ParkOrderDetail.ParkOrderDetailResult.PriceInfo status);

        void showBerthInfo(BerthInfoResponse.BerthInfoData.BerthItem status);

        void showBillStatus(StartParkingResponse.PricingResult.PricingStrategy status);

        void setParkingInProgress(boolean parking);

        void showDefaultPlate(String plate);

    }
}
