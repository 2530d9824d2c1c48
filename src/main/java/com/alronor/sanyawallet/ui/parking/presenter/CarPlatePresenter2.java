/*
 * Loads the monthly-card list for the stored city code and an optional plate number, then hands
 * the cards to an OrderListView. onCreate reads the plate from the launching Activity's intent
 * before it calls loadPlateNumbers, so the request carries it. A map step turns each response into
 * a plain list on the io scheduler. Results reach the view on the main thread, and a network
 * failure shows a toast instead.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import com.alronor.sanyawallet.ui.parking.contract.OrderContract;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityPlateRequest;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse.MonthlyCardPage.MonthlyCard;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.lms.support.widget.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarPlatePresenter2 extends BasePresenter<OrderContract.OrderListView> {

    /**
     * Stays empty when the intent has no PlateNumber extra, and the empty string is then sent as
     * the plate filter.
     */
    private String plateNumber = "";

    public CarPlatePresenter2(OrderContract.OrderListView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        if(view.getActivity().getIntent().hasExtra("PlateNumber")) {
            plateNumber = view.getActivity().getIntent().getStringExtra("PlateNumber");
        }
        loadPlateNumbers();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void loadPlateNumbers() {
        CommunityPlateRequest request = new CommunityPlateRequest();
        request.setCityCode(AppSettings.getString(AppSettings.KEY_CITY_CODE));
        request.setPlateNumber(plateNumber);

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        // subscribeOn(io) comes first, so both the request and the map below run on an io thread;
        // only events after observeOn reach the main thread.
        api.queryCommunityPlates(request).subscribeOn(Schedulers.io())
                .map(new Function<MonthlyCardResponse, List<MonthlyCard>>() {
                    @Override
                    public List<MonthlyCard> apply(MonthlyCardResponse monthlyResponse) throws Exception {
                        // Each card receives the page-level max month, so the view can read it per
                        // card; for example, a page with max month 12 and three cards sets 12 on
                        // all three. A failed or empty reply becomes an empty list, so showOrders
                        // still runs and clears the list instead of erroring.
                        if(monthlyResponse.success() && monthlyResponse.getData()!=null && monthlyResponse.getData().getItems()!=null) {
                            for (MonthlyCardResponse.MonthlyCardPage.MonthlyCard card:monthlyResponse.getData().getItems()) {
                                card.setMaxMonth(monthlyResponse.getData().getMaxMonth());
                            }

                            return monthlyResponse.getData().getItems();
                        } else {
                            return new ArrayList<MonthlyCard>();
                        }
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                CarPlatePresenter2.this.addDisposable(disposable);
                // No subscribeOn follows doOnSubscribe here, so showLoading runs on whichever
                // thread called loadPlateNumbers.
                CarPlatePresenter2.this.view.showLoading();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        CarPlatePresenter2.this.view.hideLoading();
                    }
                })
                .subscribe(new Observer<List<MonthlyCard>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(List<MonthlyCard> cards) {
                        CarPlatePresenter2.this.view.showOrders(cards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or mapping errors reach this point, because server-side
                        // failures were already turned into an empty list in map.
                        ToastUtil.show(view.getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
