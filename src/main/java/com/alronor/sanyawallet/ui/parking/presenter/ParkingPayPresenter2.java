/*
 * Lets the view list a licence plate's parking orders and pay one of them by account balance
 * (tyx), WeChat or Alipay. Both server calls build a request, get an observable from the API
 * client and subscribe to it on an io thread. On subscribe they show a loading indicator, hide it
 * in doFinally, and deliver results to the view on the main thread. A successful pay response
 * either hands off to the WeChat or Alipay SDK, or shows success directly. The WeChat handle is
 * created in onCreate and released in onDestroy, so WeChat payment is only usable between the two.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lms.support.util.AppUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract.PlateManageView;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.BargainOrderListRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BargainPayRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ParkingPayPresenter2 extends BasePresenter<PlateManageView> {
    /**
     * Built in onCreate from the view's activity and used only by sendWechatPay; it is null before
     * onCreate and after onDestroy.
     */
    private IWXAPI wxApi;

    public ParkingPayPresenter2(PlateManageView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Requests the first page (lastID 0, up to 20 entries) of orders of type "2" with status "3"
     * for the given plate, using the city code stored in settings. The view always receives
     * showPlateItems: the item list on success, or null when the call fails or returns no data.
     */
    public void loadOrdersByPlate(String plateNumber) {
        BargainOrderListRequest request = new BargainOrderListRequest();
        request.setCityCode(AppSettings.get(AppSettings.KEY_CITY_CODE));
        request.setLastID(0);
        request.setPageSize(20);
        request.setBargainOrderType("2");
        request.setPlateNumber(plateNumber);
        request.setOrderstatus("3");

        // The API method is invoked right here on the calling thread, because Observable.just
        // takes an already-built value. The flatMap then subscribes to the observable it returned,
        // so that inner observable's work runs under the subscribeOn(io) that follows.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getBargainOrders(request))
                .flatMap(new Function<Observable<BargainOrderResponse>, ObservableSource<BargainOrderResponse>>() {
                    @Override
                    public ObservableSource<BargainOrderResponse> apply(Observable<BargainOrderResponse> bargainOrderResponseObservable) throws Exception {
                        return bargainOrderResponseObservable;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Observer<BargainOrderResponse>() {
                    // Left empty because the disposable is already passed to addDisposable in
                    // doOnSubscribe.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BargainOrderResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        // All three checks must pass before items are shown. A success flag with
                        // null data, or data without items, is treated the same as a failure.
                        if (response.success()
                                && response.getData() != null
                                && response.getData().getItems() != null) {
                            view.showPlateItems(response.getData().getItems());
                        } else {
                            view.showPlateItems(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showPlateItems(null);
                        // Falls back to a fixed text when the exception carries no message.
                        view.showMessage(e.getMessage() != null ? e.getMessage() : "加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * payType starts at 1, which the tyx channel keeps, and only tyx attaches the current user's
     * number. WeChat sets 2 and Alipay sets 3. For example, weChat sends paytype 2 with no user
     * number. Any other channel value falls through and sends paytype 1 without a user number.
     */
    public void submitPayOrder(String bargainOrderCode, String orderCode, String payPrice, PayChannel payChannel) {
        BargainPayRequest bargainPayRequest = new BargainPayRequest();
        int payType = 1;
        switch (payChannel) {
            case tyx:
                bargainPayRequest.setUserNuo(new UserManager().getUser().getUno());
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
            default:
                break;
        }
        bargainPayRequest.setOrdercode(orderCode);
        bargainPayRequest.setBargainordercode(bargainOrderCode);
        bargainPayRequest.setPayPrice(payPrice);
        bargainPayRequest.setFreePrice("0");//支付优惠金额
        // No free parking time is requested, matching the zero discount amount on the line above.
        bargainPayRequest.setFreeTime(0);
        bargainPayRequest.setPaytype(payType);
        bargainPayRequest.setTrade_type("1");
        // The city code is fixed here, whereas loadOrdersByPlate reads it from AppSettings.
        bargainPayRequest.setCitycode("460200");
        // Uses the same eager-call, flatMap and scheduler pattern as loadOrdersByPlate, including
        // the loading indicator.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).payBargainOrder(bargainPayRequest))
                .flatMap(new Function<Observable<PayResponse>, ObservableSource<PayResponse>>() {
                    @Override
                    public ObservableSource<PayResponse> apply(Observable<PayResponse> parkOrderPayResponseObservable) throws Exception {
                        return parkOrderPayResponseObservable;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Observer<PayResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PayResponse response) {
                        String errorMsg = null;
                        if (response.success()) {
                            // With applyMenth 1, a payload is used only when it matches the
                            // channel the user chose. A WeChat payload reaches sendWechatPay only
                            // for weChat, and an Alipay payload reaches payWithAlipay only for
                            // ailPay. If neither matches, nothing is shown.
                            if (response.getData().getApplyMenth() == 1) {
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null && payChannel == PayChannel.weChat) {
                                    sendWechatPay(response.getData().getResult().getWxResponse());
                                }
                                else if(response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null &&
                                        payChannel == PayChannel.ailPay){
                                    payWithAlipay(response.getData().getResult().getAliResponse().getContent());
                                }
                            } else if (response.getData().getApplyMenth() == 0) {
                                // With applyMenth 0, success is shown only when a web response is
                                // present; without one, the call ends silently.
                                if (response.getData().getWebResponse() != null) {
                                    ToastUtil.show(view.getActivity(), "支付成功");
                                }
                            }
                        } else {
                            errorMsg = response.getMessage();
                        }
                        // errorMsg is set only when the server reports failure, so the unmatched
                        // success cases above produce no message.
                        if (errorMsg != null) {
                            view.showMessage(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a fixed text when the exception carries no message.
                        view.showMessage(e.getMessage() != null ? e.getMessage() : "支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The argument is the Alipay response content, the order string passed to PayTask. If the
     * Alipay app package is not installed, a dialog is shown and no payment is attempted.
     */
    private void payWithAlipay(String payOrderId){
        ParkingLogger.debug("payOrderId:%s",payOrderId);
        if(!AppUtil.isAppInstalled(view.getActivity(), "com.eg.android.AlipayGphone")){
            ChoiceDialog.show(view.getActivity(),view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        // PayTask.pay blocks until the Alipay flow returns, so the task is created and run inside
        // an observable subscribed on an io thread. The result is then observed on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> observableEmitter) throws Exception {
                PayTask alipay = new PayTask(view.getActivity());
                String ret = alipay.pay(payOrderId, true);
                // The raw result string is wrapped in PayResult, which supplies the resultStatus
                // and memo read below.
                observableEmitter.onNext(new PayResult(ret));
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(PayResult value) {
                // "9000" is the Alipay SDK success status. On success, a toast is shown and the
                // hosting activity is finished. Any other status shows the SDK's memo text
                // instead.
                if(TextUtils.equals(value.getResultStatus(), "9000")){
                    ToastUtil.show(view.getActivity(), "支付成功");
                    view.getActivity().finish();
                }else{
                    ToastUtil.show(view.getActivity(), value.getMemo());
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
     * Copies the server-supplied fields into a WeChat PayReq. packageValue is the fixed
     * "Sign=WXPay" used for WeChat app payments, and the numeric timestamp becomes a string
     * through concatenation. extData "electricPay" is passed along with the request, and sendReq
     * only launches WeChat; no payment outcome is handled in this class.
     */
    private void sendWechatPay(PayResponse.PayData.ResultInfo.WeChatPayInfo weChatPayInfo) {
        PayReq request = new PayReq();
        request.appId = weChatPayInfo.getAppid();
        request.partnerId = weChatPayInfo.getPartnerid();
        request.prepayId = weChatPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatPayInfo.getNoncestr();
        request.timeStamp = weChatPayInfo.getTimestamp() + "";
        request.extData = "electricPay";
        request.sign = weChatPayInfo.getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void onDestroy() {
        // Drops the WeChat handle before the base class finishes its own teardown.
        wxApi = null;
        super.onDestroy();
    }
}
