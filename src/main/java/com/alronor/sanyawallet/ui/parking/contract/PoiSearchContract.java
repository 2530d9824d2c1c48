/*
 * Holds one ProgressView extension. It receives parking lot search results, tagged with a
 * SearchPresenter.SearchMode and an int, as well as AMap POI items, and it exposes its Activity.
 */
package com.alronor.sanyawallet.ui.parking.contract;

import android.app.Activity;

import com.amap.api.services.core.PoiItem;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.presenter.ProgressView;
import com.alronor.sanyawallet.ui.parking.presenter.SearchPresenter;

import java.util.List;

public interface PoiSearchContract {
    interface PoiView extends ProgressView {

        void showSearchResults(List<ParkingLotResponse.ParkingLotPage.ParkingLot> response, SearchPresenter.SearchMode searchTitle, int change);

        void showPoiItems(List<PoiItem> poiItems);

        Activity getActivity();
    }
}
