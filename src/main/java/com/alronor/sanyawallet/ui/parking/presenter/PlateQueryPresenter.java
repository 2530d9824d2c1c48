/*
 * Backs the plate query screen: each resume loads the user's bound plates, and queryPlate looks up
 * parking orders for a typed plate in the city stored in AppSettings. Both requests use the RxJava
 * chain shared with the other presenters: the API call runs on io, the loading indicator is shown
 * on subscribe and hidden when the stream ends, and results arrive on the main thread.
 * Subscriptions go through addDisposable, so the base onDestroy can cancel them. The query result
 * itself is not passed to the view; a non-empty result only triggers finishRefresh, and anything
 * else becomes a message.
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
import com.alronor.sanyawallet.ui.parking.contract.OrderRecordContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.request.BaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.PlateCityRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingOrderResponse;

public class PlateQueryPresenter extends BasePresenter<OrderRecordContract.OrderRecordView> {

    public PlateQueryPresenter(OrderRecordContract.OrderRecordView view) {
        super(view);
    }


    @Override
    public void onResume() {
        loadBoundCars();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Sends an empty BaseRequest and shows the bound plates only for a successful reply with data;
     * the item list itself may still be null.
     */
    public void loadBoundCars() {
        BaseRequest baseRequest = new BaseRequest();

        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getBoundCars(baseRequest))
                .flatMap(new Function<Observable<BoundCarsResponse>, ObservableSource<BoundCarsResponse>>() {
                    @Override
                    public ObservableSource<BoundCarsResponse> apply(Observable<BoundCarsResponse> observable) throws Exception {
                        return observable;//流式串联操作,模拟链式编程
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //能更快的拿到disposable,在界面销毁时停止相关网络请求或定时器
                        addDisposable(disposable);
                        // doOnSubscribe followed by subscribeOn(mainThread) runs showLoading on
                        // the main thread while the request runs on io.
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
                .subscribe(new Observer<BoundCarsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BoundCarsResponse response) {
                        handleResponse(response);
                    }

                    // Failures are silent here: the only visible effect is the loading indicator
                    // hidden by doFinally.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BoundCarsResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        if (response.success() && response.getData() != null){
                            view.showBoundCars(response.getData().getItems());
                        }

                    }
                });
    }

    /**
     * Only the plate and the stored city code are sent; the plate is passed as given, with no
     * trimming or empty check.
     */
    public void queryPlate(String plate) {
        PlateCityRequest queryRequest = new PlateCityRequest();
        queryRequest.setPlateNumber(plate);
        queryRequest.setCityCode(AppSettings.getString(AppSettings.CITY_CODE_KEY));

        Observable.just(ApiClient.getInstance().create(ParkingApi.class).queryParkingOrders(queryRequest))
                .flatMap(new Function<Observable<ParkingOrderResponse>, ObservableSource<ParkingOrderResponse>>() {
                    @Override
                    public ObservableSource<ParkingOrderResponse> apply(Observable<ParkingOrderResponse> parkingOrderResponseObservable) throws Exception {
                        return parkingOrderResponseObservable;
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
                .subscribe(new Observer<ParkingOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only logs whether the subscription is already disposed; the disposable
                        // that gets cancelled is the one registered in doOnSubscribe.
                        ParkingLogger.debug("" + d.isDisposed());
                    }

                    @Override
                    public void onNext(@NonNull ParkingOrderResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network failures are logged, not shown, so the user only sees the
                        // loading indicator disappear.
                        ParkingLogger.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(ParkingOrderResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        if (response.success()) {
                            // At least one order counts as a hit: one item calls finishRefresh,
                            // while zero items, null items or null data all show the not-found
                            // message.
                            if (response.getData() != null && response.getData().getItems() != null
                                    && response.getData().getItems().size() != 0) {
                                view.finishRefresh();
                            } else {
                                view.showMessage("未查询到信息");
                            }
                        } else {
                            // An unsuccessful reply shows the server's own message, even when that
                            // message is null.
                            view.showMessage(response.getMessage());
                        }
                    }
                });
    }
}
