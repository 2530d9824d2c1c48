/*
 * Holds seven ProgressView extensions for plate and order screens, which differ in the data they
 * receive. They get single or listed bargain order records, one parking order record, bound cars,
 * mixed order items, or records with a load-more flag. Five of them also expose their Activity,
 * and PlateManageView can be asked to refresh.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingOrderResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;

import java.util.List;

public interface PlateContract {
    interface PlateListView extends ProgressView {
        void showPlateList(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> records);

        Activity getActivity();
    }

    interface PlateDetailView extends ProgressView {
        void showPlate(BargainOrderResponse.BargainOrderPage.BargainOrderRecord response);

        Activity getActivity();
    }

    interface PlateSelectView extends ProgressView {
        void showPlateDetail(ParkingOrderResponse.ParkingOrderPage.ParkingOrderRecord response);

        Activity getActivity();
    }

    interface PlateManageView extends ProgressView {
        void showPlateItems(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> response);

        Activity getActivity();

        void refresh();
    }

    interface PlateQueryView extends ProgressView {

        void showCarPlates(List<BoundCarsResponse.BoundCarsData.BoundCarItem> response);

        /**
         * PlateQueryView gets bound cars and order records through separate calls.
         */
        void showPlateOrders(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> records);


        Activity getActivity();
    }

    interface PlateDataView extends ProgressView {

        /**
         * Records arrive as OrderMultipleItem, the same type that ParkingRecordAdapter binds by
         * item type.
         */
        void showRecords(List<OrderMultipleItem> response);
    }
    interface PlateListLoadView extends ProgressView{

        void showPlates(List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> list, boolean isLoadMore);
    }
}
