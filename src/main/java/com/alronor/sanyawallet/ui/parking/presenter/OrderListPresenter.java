package com.alronor.sanyawallet.ui.parking.presenter;

import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.model.request.BargainOrderListRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * All of the user's parking orders, 20 a page: a refresh asks for the first page, a load-more for
 * the page after the last id of the previous answer.
 */
public class OrderListPresenter extends BasePresenter<PlateContract.PlateListLoadView> {

    public static final int PAGE_SIZE = 20;

    private int lastId;

    public OrderListPresenter(PlateContract.PlateListLoadView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        loadOrders(true);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void loadOrders(final boolean refresh) {
        BargainOrderListRequest request = new BargainOrderListRequest();
        request.setCityCode(AppSettings.getString(AppSettings.CITY_CODE_KEY));
        request.setLastID(refresh ? 0 : lastId);
        request.setPageSize(PAGE_SIZE);

        ApiClient.getInstance().create(ParkingApi.class).getBargainOrders(request)
                .subscribeOn(Schedulers.io())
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
                .subscribe(new Observer<BargainOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BargainOrderResponse response) {
                        List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> items = null;
                        if (response.success() && response.getData() != null) {
                            items = response.getData().getItems();
                            lastId = response.getData().getLastId();
                        } else {
                            view.showMessage(response.getMessage());
                        }
                        view.showPlates(items, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("查询停车记录出错");
                        view.showPlates(null, refresh);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
