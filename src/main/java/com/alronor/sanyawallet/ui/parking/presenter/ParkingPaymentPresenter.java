/*
 * Drives the parking payment screen. On each resume it reloads the user's bound plates and a list
 * of bargain orders, and on demand it sends a bargain-order payment and passes the server's reply
 * to the WeChat or Alipay SDK. Every request uses the same RxJava chain: the API Observable is
 * unwrapped on the io scheduler, the loading indicator is shown on subscribe and hidden when the
 * stream ends, and results reach the view on the main thread. Each subscription is registered with
 * addDisposable, so the base onDestroy can cancel it. onCreate must run before any WeChat payment,
 * because it builds the wxApi that payWithWeChat uses.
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
import com.alronor.sanyawallet.ui.parking.contract.PlateContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.BargainOrderListRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BargainPayRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BaseRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ParkingPaymentPresenter extends BasePresenter<PlateContract.PlateQueryView> {

    /**
     * Created in onCreate and nulled in onDestroy; payWithWeChat sends its request through it, so
     * a WeChat payment only works between those two calls.
     */
    private IWXAPI wxApi;

    public ParkingPaymentPresenter(PlateContract.PlateQueryView view) {
        super(view);
    }

    @Override
    public void onResume() {
        // Both lists reload on every resume, so returning from a payment app refreshes the plates
        // and orders; each call starts its own request and loading indicator.
        loadBoundCars();
        loadOrderList();
    }

    /**
     * Builds the WeChat API handle from the view's activity; it must exist before payBargainOrder
     * can reach payWithWeChat.
     */
    @Override
    public void onCreate() {
        //初始化微信支付
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Drops the WeChat handle before the base class cancels the subscriptions and releases the
        // view.
        wxApi = null;
        super.onDestroy();
    }

    /**
     * Fetches the plates bound to the current user with an empty BaseRequest and shows them; a
     * failed request only shows a network-failure message.
     */
    public void loadBoundCars() {
        BaseRequest baseRequest = new BaseRequest();
        // just wraps the Observable returned by the API call and flatMap subscribes to it, so that
        // inner subscription happens on the io scheduler chosen by the first subscribeOn.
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
                        // The later subscribeOn(mainThread) makes this callback, and so
                        // showLoading, run on the main thread, while the upstream request still
                        // runs on io.
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after completion, error or disposal, so the loading indicator is
                        // hidden on every exit path.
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

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BoundCarsResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));

                        // Only data is checked, not the success flag, so the item list is passed
                        // on as the server sent it, possibly null.
                        if (response.getData() != null) {
                            view.showCarPlates(response.getData().getItems());
                        }
                    }
                });
    }

    /**
     * 获取订单列表
     */
    public void loadOrderList() {
        // Requests the first page (lastID 0, at most 20 items) of bargain orders for the city code
        // stored in AppSettings, with fixed order type and status values.
        BargainOrderListRequest bargainOrderListRequest = new BargainOrderListRequest();
        bargainOrderListRequest.setCityCode(AppSettings.getString(AppSettings.CITY_CODE_KEY));
        bargainOrderListRequest.setLastID(0);
        bargainOrderListRequest.setPageSize(20);
        bargainOrderListRequest.setBargainOrderType("2");
        bargainOrderListRequest.setOrderstatus("3");
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getBargainOrders(bargainOrderListRequest))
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
                        // A request failure is shown as an empty order list, with no message.
                        view.showPlateOrders(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BargainOrderResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        // A failure, missing data or a missing item list all pass null, so
                        // showPlateOrders must accept null.
                        if (response.success() && response.getData() != null && response.getData().getItems() != null) {
                            view.showPlateOrders(response.getData().getItems());
                        } else {
                            view.showPlateOrders(null);
                        }

                    }
                });
    }

    /**
     * 发起订单支付
     */
    public void payBargainOrder(String bargainOrderCode, String orderCode, String fee, PayChannel channel) {
        // Sends the payment for one bargain order. bargainOrderCode is the bargain order code,
        // orderCode is the order code, and fee is the price to pay.
        BargainPayRequest payRequest = new BargainPayRequest();
        // Maps the channel to the payment type sent to the server: tyx keeps 1 and adds the user
        // number, weChat sends 2 and ailPay sends 3. A channel matching no case keeps 1 without a
        // user number, and a null channel makes the switch throw NullPointerException.
        int payType = 1;
        switch (channel) {
            case tyx:
                // The user number comes from the user held by a new UserManager, so a tyx payment
                // expects that user to be present.
                payRequest.setUserNuo(new UserManager().getUser().getUno());
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
        }
        payRequest.setOrdercode(orderCode);
        payRequest.setBargainordercode(bargainOrderCode);
        // fee is sent unchanged as the pay price, while the free price, free time, trade type and
        // city code are the same fixed values on every call.
        payRequest.setPayPrice(fee);
        payRequest.setFreePrice("0");
        payRequest.setFreeTime(0);
        payRequest.setPaytype(payType);
        payRequest.setTrade_type("1");
        // This city code is a literal, not the AppSettings value that the order-list requests
        // read.
        payRequest.setCitycode("460200");

        Observable.just(ApiClient.getInstance().create(ParkingApi.class).payBargain(payRequest))
                .flatMap(new Function<Observable<PayResponse>, ObservableSource<PayResponse>>() {
                    @Override
                    public ObservableSource<PayResponse> apply(Observable<PayResponse> parkOrderPayResponseObservable) throws Exception {
                        return parkOrderPayResponseObservable;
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
                .subscribe(new Observer<PayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PayResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parsing failures show a generic payment-failure message;
                        // failures reported by the server arrive in onNext instead.
                        view.showMessage("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A successful reply is routed by getApplyMenth. A value of 1 hands the result
                    // to the SDK that matches both the returned payload and the chosen channel, 0
                    // shows a success toast when a web response is present, and other values do
                    // nothing. For example, applyMenth 1 with a WeChat payload but channel ailPay
                    // starts neither SDK.
                    public void handleResponse(PayResponse response) {
                        String errorMessage = null;
                        if (response.success()) {
                            if (response.getData().getApplyMenth() == 1) {
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null && channel == PayChannel.weChat) {
                                    payWithWeChat(response.getData().getResult().getWxResponse());
                                } else if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null && channel == PayChannel.ailPay) {
                                    // Only the content string of the Alipay payload is passed on
                                    // as the order string.
                                    payWithAlipay(response.getData().getResult().getAliResponse().getContent());
                                }
                            } else if (response.getData().getApplyMenth() == 0) {
                                if (response.getData().getWebResponse() != null)
                                    ToastUtil.show(view.getActivity(), "支付成功");
                            }
                        } else {
                            // Only unsuccessful replies produce a message, and a null server
                            // message shows nothing.
                            errorMessage = response.getMessage();
                        }

                        if (null != errorMessage) {
                            view.showMessage(errorMessage);
                        }
                    }
                });
    }

    /***
     * 启动支付宝支付
     */
    private void payWithAlipay(final String payOrderId) {
        // payOrderId is the Alipay response content from the payment reply, passed to PayTask
        // unchanged.
        ParkingLogger.debug("payOrderId:%s", payOrderId);

        //判断手机是否安装支付宝
        if (!AppUtil.isAppInstalled(view.getActivity(), "com.eg.android.AlipayGphone")) {
            // Without the Alipay app installed, a dialog is shown and no payment starts.
            ChoiceDialog.show(view.getActivity(), view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        //开始支付
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PayResult> e) throws Exception {
                // PayTask.pay blocks until the Alipay flow returns, so this body runs on the io
                // scheduler; it emits one PayResult and then completes.
                PayTask alipay = new PayTask(view.getActivity());
                String result = alipay.pay(payOrderId, true);
                e.onNext(new PayResult(result));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //能更快的拿到disposable,在界面销毁时停止相关网络请求或定时器
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PayResult result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure while running the pay task only shows a toast; this chain has
                        // no loading indicator to hide.
                        ToastUtil.show(view.getActivity(), "支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(PayResult payResult) {
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(view.getActivity(), "支付成功");
                            // On success the whole activity is closed; any other status shows the
                            // result's memo text instead.
                            view.getActivity().finish();
                        } else {
                            ToastUtil.show(view.getActivity(), payResult.getMemo());
                        }
                    }
                });
    }

    /***
     * 启动微信支付
     */
    private void payWithWeChat(PayResponse.PayData.ResultInfo.WeChatPayInfo info) {
        // Copies the server-signed WeChat fields into a PayReq; the timestamp is turned into a
        // string by concatenation.
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        //统一设置为：Sign=WXPay
        req.packageValue = "Sign=WXPay";
        //随机数
        req.nonceStr = info.getNoncestr();
        //时间戳
        req.timeStamp = info.getTimestamp() + "";
        // extData is a fixed tag sent with every WeChat request; sendReq's boolean return is not
        // checked, so this method gives no feedback of its own.
        req.extData = "electricPay";
        //签名
        req.sign = info.getSign();
        //三方微信库提供的方法
        wxApi.sendReq(req);
    }
}
