package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

import java.util.List;

/**
 * Each view here extends ProgressView as well as declaring the calls below.
 */
public interface OrderContract {
    interface OrderItemView extends ProgressView {

        void showItems(List<ParkingListResponse.ParkingList.ParkingCard> response);
    }

    interface OrderListView extends ProgressView {

        void showOrders(List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> currentCards);

        Activity getActivity();
    }

    /**
     * The detail screen gets either one order through showOrder or a message string through
     * showError.
     */
    interface OrderDetailView extends ProgressView {

        void showOrder(MonthlyCardResponse.MonthlyCardPage.MonthlyCard order);

        /**
         * The error arrives as plain text, not as an exception or code.
         */
        void showError(String s);

        Activity getActivity();
    }
}
