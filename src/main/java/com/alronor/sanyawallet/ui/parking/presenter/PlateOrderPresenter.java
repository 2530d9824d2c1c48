/*
 * Loads the bargain orders of one plate for a per-plate order list. onCreate reads the plate from
 * the launching intent's "cardNo" extra, and every onResume requests the first page again with
 * that plate as the filter. The result goes to showPlateList, or null on any failure.
 * Subscriptions are registered through addDisposable so the base onDestroy cancels them, and the
 * loading indicator is shown on subscribe and hidden when the stream ends.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.request.BargainOrderListRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;

public class PlateOrderPresenter extends BasePresenter<PlateContract.PlateListView> {

    /**
     * Set once in onCreate; if the extra is absent it stays null, and null is then sent as the
     * plate filter.
     */
    private String plateNumber;

    public PlateOrderPresenter(PlateContract.PlateListView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        // Must run before loadOrders, which sends the value read here.
        plateNumber = view.getActivity().getIntent().getStringExtra("cardNo");
    }

    @Override
    public void onResume() {
        loadOrders();
    }

    @Override
    public void onPause() {

    }

    public void loadOrders() {
        BargainOrderListRequest orderListRequest = new BargainOrderListRequest();
        orderListRequest.setCityCode(AppSettings.getString(AppSettings.CITY_CODE_KEY));
        orderListRequest.setLastID(0);
        // First page only: lastID 0 and at most 20 orders, with the same fixed type and status as
        // the payment screen's order list, narrowed by plate.
        orderListRequest.setPageSize(20);
        orderListRequest.setBargainOrderType("2");
        orderListRequest.setPlateNumber(plateNumber);
        orderListRequest.setOrderstatus("3");

        // flatMap unwraps the API Observable so its subscription runs on io, while the later
        // subscribeOn(mainThread) keeps showLoading on the main thread.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getBargainOrders(orderListRequest))
                .flatMap(new Function<Observable<BargainOrderResponse>, ObservableSource<BargainOrderResponse>>() {
                    @Override
                    public ObservableSource<BargainOrderResponse> apply(Observable<BargainOrderResponse> orderResponseObservable) throws Exception {
                        return orderResponseObservable;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //能更快的拿到disposable,在界面销毁时停止相关网络请求或定时器
                        addDisposable(disposable);
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Observer<BargainOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BargainOrderResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The list is cleared before the message, so a failed reload leaves no
                        // stale orders on screen.
                        view.showPlateList(null);
                        view.showMessage("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BargainOrderResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));

                        // A failed reply, missing data or missing items all show an empty list,
                        // without any message.
                        if (response.success() && response.getData() != null && response.getData().getItems() != null) {
                            view.showPlateList(response.getData().getItems());
                        } else {
                            view.showPlateList(null);
                        }
                    }
                });
    }
}
