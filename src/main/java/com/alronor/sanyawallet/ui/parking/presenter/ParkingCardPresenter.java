/*
 * Loads the user's parking cards for the current city and hands the list to the view. Each
 * onResume calls queryCards. That method sends the request on the io scheduler and shows a loading
 * indicator when the subscription starts. It registers the subscription with the base presenter
 * through addDisposable, delivers results on the main thread and hides the indicator in doFinally.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import com.alronor.sanyawallet.ui.parking.model.request.CardStatusRequest;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.contract.OrderContract.OrderItemView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ParkingCardPresenter extends BasePresenter<OrderItemView> {
    public ParkingCardPresenter(OrderItemView view) {
        super(view);
    }

    @Override
    public void onResume() {
        // Re-querying on every resume sends one new request each time the screen comes back to the
        // foreground.
        queryCards();
    }

    public void queryCards(){
        CardStatusRequest cardRequest = new CardStatusRequest();
        cardRequest.setCityCode(AppSettings.getCityCode(AppSettings.KEY_CITY_CODE));
        cardRequest.setCardStatus(1);

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        api.queryCards(cardRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs as soon as the chain is subscribed, so the indicator appears before
                        // any response and the disposable is tracked by the base presenter.
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, error or disposal, so the indicator is
                        // hidden in every outcome.
                        view.hideLoading();
                    }
                })
                .subscribe(new Observer<ParkingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ParkingListResponse listResponse) {
                        // showItems is called only for a successful response whose data and item
                        // list are both non-null; in every other case the view receives nothing.
                        if(listResponse.success()){
                            if(listResponse.getData()!=null&&listResponse.getData().getItems()!=null){
                                view.showItems(listResponse.getData().getItems());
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

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }
}
