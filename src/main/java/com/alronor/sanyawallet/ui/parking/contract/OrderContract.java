/*
 * Groups three view interfaces, each extending ProgressView, for a list of parking cards, a list
 * of monthly cards and one monthly card's detail. Implementers receive their data through the show
 * methods. The list and detail views also expose their Activity.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

import java.util.List;

public interface OrderContract {
    interface OrderItemView extends ProgressView {

        /**
         * Receives the whole list of parking cards at once.
         */
        void showItems(List<ParkingListResponse.ParkingList.ParkingCard> response);
    }

    interface OrderListView extends ProgressView {

        void showOrders(List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> currentCards);

        Activity getActivity();
    }

    /**
     * The detail screen gets one order through showOrder and the user's bound plate through
     * showDefaultPlate.
     */
    interface OrderDetailView extends ProgressView {

        void showOrder(MonthlyCardResponse.MonthlyCardPage.MonthlyCard order);

        void showDefaultPlate(String plate);

        Activity getActivity();
    }
}
