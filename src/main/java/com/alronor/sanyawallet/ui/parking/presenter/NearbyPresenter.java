/*
 * Sends a nearby-parking search for a center point, parking type and city code through ParkingApi.
 * The request is subscribed on the io scheduler, its disposable is registered with the base
 * presenter, and events are observed on the main thread. Unlike the other presenters, it never
 * calls showLoading or hideLoading, and its lifecycle hooks add nothing beyond the base class.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import com.alronor.sanyawallet.ui.parking.contract.BaseContract;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingSearchRequest;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NearbyPresenter extends BasePresenter<BaseContract> {

    public NearbyPresenter(BaseContract view) {
        super(view);
    }

    @Override
    public void onCreate() {}

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void searchNearby(String orderType, String cityCode, String centerpoint) {
        ParkingSearchRequest request = new ParkingSearchRequest();
        request.setAppId("YOUR_APP_ID");
        // The nonce is the current time in milliseconds as a decimal string, so two searches built
        // in the same millisecond carry the same nonce.
        request.setNonce(String.valueOf(System.currentTimeMillis()));
        // The radius is fixed at 20000 regardless of the arguments; its unit is set by the server.
        request.setRadius(20000);
        request.setParkingType(orderType);
        request.setCityCode(cityCode);
        request.setCenterpoint(centerpoint);

        ParkingApi service = ApiClient.getInstance().create(ParkingApi.class);
        Observable.just(service.searchParking(request)).flatMap(new Function<Observable<ParkingLotResponse>, ObservableSource<ParkingLotResponse>>() {
            @Override
            public ObservableSource<ParkingLotResponse> apply(Observable<ParkingLotResponse> responseObservable) throws Exception {
                return responseObservable;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The disposable is only registered here, with no loading indicator,
                        // because this chain has no doFinally to hide one.
                        NearbyPresenter.this.addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingLotResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(ParkingLotResponse lotResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the base presenter's teardown runs; this class holds no state of its own to
        // release.
        super.onDestroy();
    }
}
