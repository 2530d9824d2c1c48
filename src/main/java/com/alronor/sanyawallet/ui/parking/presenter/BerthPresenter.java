/*
 * Drives a berth-parking screen by calling ParkingApi through the shared ApiClient and passing
 * each result to a PaymentStatusView. Each public method builds its own request, reading the city
 * code from AppSettings where the request carries one, and wraps the API Observable in the same
 * chain. That chain subscribes to the request on the io scheduler and registers the subscription
 * through addDisposable. It calls showLoading on subscribe and hideLoading in doFinally, and
 * handles results on the main thread. Fee and start-parking responses pass two checks: success()
 * on the outer response, then an inner status of "1".
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alronor.sanyawallet.ui.parking.contract.PaymentContract;
import com.alronor.sanyawallet.ui.parking.model.request.BaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BerthCityRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BerthRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CityRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkOrderRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainDetailResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BerthInfoResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingDetailResponse;
import com.alronor.sanyawallet.ui.parking.model.response.StartParkingResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BerthPresenter extends BasePresenter<PaymentContract.PaymentStatusView> {

    public BerthPresenter(PaymentContract.PaymentStatusView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        // Both requests start at once and neither waits for the other, so the two showLoading and
        // hideLoading pairs can interleave; the first request to finish calls hideLoading while
        // the other may still be running.
        loadBoundCars();
        checkParkingStatus();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Looks up one berth by number in the stored city and shows the first match; failures are
     * reported with showMessage rather than thrown.
     */
    public void queryBerth(String berthNumber) {
        BerthCityRequest request = new BerthCityRequest();
        request.setCityCode(AppSettings.getString(AppSettings.KEY_CITY_CODE));
        request.setBerthcode(berthNumber);

        // A fresh ParkingApi is created from the ApiClient singleton on every call, and nothing is
        // cached in this presenter.
        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);

        // api.queryBerths runs when this line runs and returns an Observable; Observable.just
        // wraps it and the identity flatMap subscribes to it, so downstream receives the
        // BerthInfoResponse items themselves.
        Observable.just(api.queryBerths(request)).flatMap(new Function<Observable<BerthInfoResponse>, ObservableSource<BerthInfoResponse>>() {
            @Override
            public ObservableSource<BerthInfoResponse> apply(Observable<BerthInfoResponse> berthInfoResponseObservable) throws Exception {
                return berthInfoResponseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after doOnSubscribe, while the earlier subscribeOn(io) still decides
                        // where the API Observable itself is subscribed. Registering the
                        // disposable here stands in for the empty onSubscribe below.
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally fires once the stream completes, errors or is disposed, so the
                        // loading indicator is cleared on every outcome, not only on success.
                        BerthPresenter.this.view.hideLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BerthInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BerthInfoResponse berthResponse) {
                        // Only the first item is used: a successful reply with items [A, B, C]
                        // shows A, and a successful reply with null data, null items or an empty
                        // list shows the fixed not-found message instead. A failed reply shows the
                        // server's own message.
                        if(berthResponse.success()) {
                            if(berthResponse.getData()!=null && berthResponse.getData().getItems()!=null&&berthResponse.getData().getItems().size()>0) {
                                BerthPresenter.this.view.showBerthInfo(berthResponse.getData().getItems().get(0));
                            } else {
                                BerthPresenter.this.view.showMessage("未查询到泊位号信息");
                            }
                        } else {
                            BerthPresenter.this.view.showMessage(berthResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is not inspected, so a network error, a parse error and a
                        // crash in onNext all show the same fixed message.
                        BerthPresenter.this.view.showMessage("查询泊位出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Validates the inputs, then asks the server for the fee of parking the given plate at the
     * given berth for parkDuration, which is sent unchanged without a range check.
     */
    public void queryParkingFee(String berthNumber, int parkDuration, String plateNumber) {

        // The plate is checked before the berth, so when both are empty only the plate prompt
        // appears. Either failed check returns before any request is built, and showLoading is
        // never called.
        if(TextUtils.isEmpty(plateNumber)) {
            view.showMessage("请选择车牌");
            return;
        }

        if(TextUtils.isEmpty(berthNumber)) {
            view.showMessage("请输入泊位号");
            return;
        }

        ParkOrderRequest request = new ParkOrderRequest();
        request.setCitycode(AppSettings.getString(AppSettings.KEY_CITY_CODE));
        request.setBerthcode(berthNumber);
        request.setParktimes(parkDuration);
        request.setPlatenumber(plateNumber);

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);

        Observable.just(api.queryOrderFee(request)).flatMap(new Function<Observable<ParkOrderDetail>, ObservableSource<ParkOrderDetail>>() {
            @Override
            public ObservableSource<ParkOrderDetail> apply(Observable<ParkOrderDetail> parkOrderDetailObservable) throws Exception {
                return parkOrderDetailObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        BerthPresenter.this.view.hideLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ParkOrderDetail detail) {
                        // Results are judged at two levels. With success() true, status "1" and
                        // non-null inner data, the fee goes to showParkingFee. With status "1" but
                        // null inner data, a fixed price-failure message is shown. Any other
                        // status shows the inner msg, and success() false shows the outer message.
                        if(detail.success()) {
                            if("1".equals(detail.getData().getStatus())) {
                                if(detail.getData().getData()!=null) {
                                    BerthPresenter.this.view.showParkingFee(detail.getData().getData());
                                } else {
                                    BerthPresenter.this.view.showMessage("获取价格失败");
                                }
                            } else {
                                BerthPresenter.this.view.showMessage(detail.getData().getMsg());
                            }
                        } else {
                            BerthPresenter.this.view.showMessage(detail.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BerthPresenter.this.view.showMessage("查询停车费用出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server whether the user currently has an active parking session in the stored city
     * and updates the view's parking flag. The request carries only the city code.
     */
    public void checkParkingStatus() {
        ParkOrderRequest request = new ParkOrderRequest();
        request.setCitycode(AppSettings.getString(AppSettings.KEY_CITY_CODE));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);

        Observable.just(api.queryParking(request)).flatMap(new Function<Observable<ParkingDetailResponse>, ObservableSource<ParkingDetailResponse>>() {
            @Override
            public ObservableSource<ParkingDetailResponse> apply(Observable<ParkingDetailResponse> parkingDetailResponseObservable) throws Exception {
                return parkingDetailResponseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        BerthPresenter.this.view.hideLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ParkingDetailResponse detailResponse) {
                        // When success() is false, neither branch runs and the view keeps whatever
                        // parking flag it had. Using "is_parking".equals also maps a null status
                        // to false, without a NullPointerException.
                        if(detailResponse.success()) {
                            if("is_parking".equals(detailResponse.getData().getParkingStatus())) {
                                // setParkingInProgress follows the parking state and is separate
                                // from the showLoading and hideLoading calls around each request.
                                BerthPresenter.this.view.setParkingInProgress(true);
                            } else {
                                BerthPresenter.this.view.setParkingInProgress(false);
                            }
                        }
                    }

                    // Errors are dropped here, so a failed status check leaves the parking flag
                    // unchanged and shows no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user's bound cars with an empty BaseRequest, so no city code is sent, and fills
     * the view's default plate when one is flagged.
     */
    public void loadBoundCars() {
        BaseRequest request = new BaseRequest();

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);

        Observable.just(api.getBoundCars(request)).flatMap(new Function<Observable<BoundCarsResponse>, ObservableSource<BoundCarsResponse>>() {
            @Override
            public ObservableSource<BoundCarsResponse> apply(Observable<BoundCarsResponse> boundCarsResponseObservable) throws Exception {
                return boundCarsResponseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        BerthPresenter.this.view.hideLoading();
                    }
                }).subscribe(new Observer<BoundCarsResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BoundCarsResponse response) {
                // The whole response is serialised with Gson and logged before any check, so
                // failed and empty replies are logged too.
                ParkingLogger.debug(new Gson().toJson(response));
                // All three conditions must hold before the loop. A failed reply, null data or a
                // null item list leaves the plate unset and does not show a message.
                if(response.success() && response.getData()!=null && response.getData().getItems()!=null) {
                    // Stops at the first car whose bind is 1 and passes that car number to
                    // showDefaultPlate. If no car has that flag, the view is not called.
                    for(int i=0;i<response.getData().getItems().size();i++) {
                        if(response.getData().getItems().get(i).getBind() == 1) {
                            BerthPresenter.this.view.showDefaultPlate(response.getData().getItems().get(i).getCarNo());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts a parking session at the given berth. The request carries the berth code and the city
     * code read from AppSettings.
     */
    public void startParking(String berthNumber, String cityCode, int parkDuration, String plateNumber) {
        BerthRequest request = new BerthRequest();
        request.setBerthcode(berthNumber);
        request.setCitycode(AppSettings.getString(AppSettings.KEY_CITY_CODE));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);

        Observable.just(api.startParking(request)).flatMap(new Function<Observable<StartParkingResponse>, ObservableSource<StartParkingResponse>>() {
            @Override
            public ObservableSource<StartParkingResponse> apply(Observable<StartParkingResponse> startParkingResponseObservable) throws Exception {
                return startParkingResponseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        BerthPresenter.this.view.hideLoading();
                    }
                }).subscribe(new Observer<StartParkingResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(StartParkingResponse startResponse) {
                        if(startResponse.success()) {
                            // The negated check sends any status other than "1", null included, to
                            // showMessage with the inner msg. Only status "1" passes the inner
                            // data to showBillStatus.
                            if(!"1".equals(startResponse.getData().getStatus())) {
                                BerthPresenter.this.view.showMessage(startResponse.getData().getMsg());
                            } else {
                                BerthPresenter.this.view.showBillStatus(startResponse.getData().getData());
                            }
                        } else {
                            BerthPresenter.this.view.showMessage(startResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the other queries, every kind of failure collapses into one fixed
                        // message.
                        BerthPresenter.this.view.showMessage("开始停车出错");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the stored city's configuration while the loading indicator is shown. The result is
     * received and not passed to the view.
     */
    public void prefetchData() {
        CityRequest request = new CityRequest();
        request.setCityCode(AppSettings.getString(AppSettings.KEY_CITY_CODE));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        Observable.just(api.queryCityConfig(request)).flatMap(new Function<Observable<BargainDetailResponse>, ObservableSource<BargainDetailResponse>>() {
            @Override
            public ObservableSource<BargainDetailResponse> apply(Observable<BargainDetailResponse> bargainDetailResponseObservable) throws Exception {
                return bargainDetailResponseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BerthPresenter.this.addDisposable(disposable);
                        BerthPresenter.this.view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        BerthPresenter.this.view.hideLoading();
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
