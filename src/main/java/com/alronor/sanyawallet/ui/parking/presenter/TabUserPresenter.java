/*
 * Fetches the user's order list each time the screen resumes and shows it in the view. loadOrders
 * sends a first-page request for up to twenty orders in the current city and joins parking orders
 * and berth orders into one list. While the request runs, the view shows a loading state. A failed
 * response, missing data or a network error all show an empty list, so the view always gets a
 * result.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import com.google.gson.Gson;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.request.BargainListRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TabUserPresenter extends BasePresenter<PlateContract.PlateDataView> {
    public TabUserPresenter(PlateContract.PlateDataView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        ParkingLogger.debug("TabUserPresenter");
    }

    @Override
    public void onResume() {
        ParkingLogger.debug("TabUserPresenter");
        // Reloading on every resume refreshes the list after the user returns from another screen.
        loadOrders();
    }

    public void loadOrders(){
        BargainListRequest request = new BargainListRequest();
        request.setBargainOrderType("2");
        request.setCityCode(AppSettings.get(AppSettings.CITY_CODE_KEY));
        request.setPageSize(20);
        request.setLastID(0);
        Observable.just(ApiClient.getInstance().create(ParkingApi.class)
                .listBargainOrders(request))
                .flatMap(observable -> observable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    this.addDisposable(disposable);
                    this.view.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.view.hideLoading())
                .map(orderListResponse -> {
                    List<OrderMultipleItem> orders = new ArrayList<>();
                    // Parking orders come first and berth orders after them; a failed response or
                    // missing data yields an empty list.
                    if(orderListResponse.success() && orderListResponse.getData()!=null){
                        orders.addAll(orderListResponse.getData().getParkingOrderList());
                        orders.addAll(orderListResponse.getData().getBerthOrderList());
                    }else {
                        return new ArrayList<OrderMultipleItem>();
                    }
                    return orders;
                })
                .subscribe(new Observer<List<OrderMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<OrderMultipleItem> orderMultipleItems) {
                        showOrders(orderMultipleItems);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a network or mapping error the view is cleared with an empty list
                        // instead of keeping stale records.
                        showOrders(new ArrayList<>());

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void showOrders(List<OrderMultipleItem> records){
                        ParkingLogger.debug(new Gson().toJson(records));
                        view.showRecords(records);
                    }
                });
    }

    @Override
    public void onPause() {
        ParkingLogger.debug("TabUserPresenter");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ParkingLogger.debug("TabUserPresenter");
    }
}
