package com.alronor.sanyawallet.ui.parking.presenter;

import com.alronor.sanyawallet.ui.parking.contract.OrderRecordContract;
import com.alronor.sanyawallet.ui.parking.model.request.CarNoRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CarPlateRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BaseResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds, deletes and edits one bound plate. The screen opens with extra "intoType" 1 (a new
 * plate, empty form) or 2 (edit the BoundCarItem in extra "carPlateInfo"). A plate added or
 * deleted closes the screen (showRetry); the auto-pay switch only reports its answer.
 */
public class CarPlatePresenter extends BasePresenter<OrderRecordContract.OrderRecordActionView> {

    public CarPlatePresenter(OrderRecordContract.OrderRecordActionView view) {
        super(view);
    }

    @Override
    public void onCreate() {
    }

    private boolean shown;

    /** From the screen's onStart, once its views are bound (onCreate runs before that); shown once. */
    @Override
    public void onResume() {
        if (shown) {
            return;
        }
        shown = true;
        int intoType = view.getActivity().getIntent().getIntExtra("intoType", 1);
        Object plate = view.getActivity().getIntent().getSerializableExtra("carPlateInfo");
        if (intoType == 2 && plate instanceof BoundCarsResponse.BoundCarsData.BoundCarItem) {
            view.showOrderPlate((BoundCarsResponse.BoundCarsData.BoundCarItem) plate);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void onPause() {

    }

    public void submit(String plateNumber) {
        CarPlateRequest request = new CarPlateRequest();
        request.setCarNo(plateNumber);
        send(ApiClient.getInstance().create(ParkingApi.class).addCarPlate(request), "添加成功", true);
    }

    public void deleteCarPlate(String plateNumber) {
        CarNoRequest request = new CarNoRequest();
        request.setCarNo(plateNumber);
        send(ApiClient.getInstance().create(ParkingApi.class).deleteCarPlate(request), "删除成功", true);
    }

    /** isAutomatic 1 turns contactless payment on for the plate, 0 turns it off. */
    public void openContactlessPayment(String plateNumber, int isAutomatic) {
        CarPlateRequest request = new CarPlateRequest();
        request.setCarNo(plateNumber);
        request.setIsAutomatic(isAutomatic);
        send(ApiClient.getInstance().create(ParkingApi.class).setAutoPay(request),
                isAutomatic == 1 ? "已开启无感支付" : "已关闭无感支付", false);
    }

    private void send(Observable<BaseResponse> call, final String done, final boolean close) {
        call.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                })
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.success()) {
                            view.showMessage(done);
                            if (close) {
                                view.showRetry();
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
