/*
 * Shows a parking order passed in through the launching Intent and pays it through the tyx
 * account, WeChat or Alipay. onResume reads the serialized order from the Intent and gives it to
 * the view. payParkOrder sends a BargainPayRequest on the io scheduler with the loading indicator
 * shown and, on success, hands the server's order data to the WeChat or Alipay app through the
 * private helpers. onCreate must run before a WeChat payment, because it creates the wxApi handle
 * that payByWeChat uses.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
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
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.BargainPayRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;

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

public class ParkOrderPresenter extends BasePresenter<PlateContract.PlateDetailView> {
    /**
     * Holds the order read from the "ParkOrderDetail" extra in onResume; it stays null when the
     * Intent has no such extra.
     */
    private BargainOrderResponse.BargainOrderPage.BargainOrderRecord parkOrderDetail;
    private IWXAPI wxApi;

    public ParkOrderPresenter(PlateContract.PlateDetailView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onResume() {
        // This runs on every resume, so the view receives the order again each time the screen
        // comes back to the foreground.
        if (view.getActivity().getIntent().hasExtra("ParkOrderDetail")) {
            parkOrderDetail = (BargainOrderResponse.BargainOrderPage.BargainOrderRecord) view.getActivity().getIntent().getSerializableExtra("ParkOrderDetail");
            view.showPlate(parkOrderDetail);
        }
    }

    @Override
    public void onPause() {

    }


    /**
     * Pays the order named by both codes for payPrice through the chosen channel, then reacts to
     * the server response as described in onNext.
     */
    public void payParkOrder(String bargainOrderCode, String orderCode, String payPrice, PayChannel channel) {
        BargainPayRequest request = new BargainPayRequest();

        // payType starts at 1, so tyx and any channel not listed send 1; only tyx also sends the
        // stored user's uno.
        int payType = 1;
        switch (channel) {
            case tyx:
                request.setUserNuo(new UserManager().getUser().getUno());
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
        }

        request.setOrdercode(orderCode);
        request.setBargainordercode(bargainOrderCode);
        request.setPayPrice(payPrice);
        // Free price and free time are always zero here, and the city code is a fixed literal,
        // unlike the month-card requests, which read it from AppSettings.
        request.setFreePrice("0");
        request.setFreeTime(0);
        request.setPaytype(payType);
        request.setTrade_type("1");
        request.setCitycode("460200");
        // Uses the same just plus identity flatMap wrapping as checkBoundCar. subscribeOn(io) runs
        // the request, and the later subscribeOn(mainThread) puts the showLoading callback on the
        // main thread.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).payBargainOrder(request))
                .flatMap(new Function<Observable<PayResponse>, ObservableSource<PayResponse>>() {
                    @Override
                    public ObservableSource<PayResponse> apply(@NonNull Observable<PayResponse> payOrderResponseObservable) throws Exception {
                        return payOrderResponseObservable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new Observer<PayResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull PayResponse response) {
                String errorMessage = null;
                if (response.success()) {
                    // With applyMenth 1, the app launched depends on both the result content and
                    // the selected channel. WeChat data is used only for weChat and Alipay data
                    // only for ailPay, so a tyx payment with applyMenth 1 does nothing.
                    if (response.getData().getApplyMenth() == 1) {
                        if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null && channel == PayChannel.weChat) {
                            payByWeChat(response.getData().getResult().getWxResponse());
                        } else if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null && channel == PayChannel.ailPay) {
                            payByAlipay(response.getData().getResult().getAliResponse().getContent());
                        }
                    } else if (response.getData().getApplyMenth() == 0) {
                        // A web response with applyMenth 0 only shows a success toast; unlike a
                        // 9000 Alipay result, the screen stays open.
                        if (response.getData().getWebResponse() != null) {
                            ToastUtil.show(view.getActivity(), "支付成功");
                        }
                    }
                } else {
                    errorMessage = response.getMessage();
                }
                if (errorMessage != null) {
                    view.showMessage(errorMessage);
                }
            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Any error from the request shows this fixed message, not the server's text.
                view.showMessage("支付失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Checks for the Alipay package, runs the blocking PayTask.pay on the io scheduler, then on
     * the main thread closes the screen for status 9000 or toasts the memo otherwise.
     */
    private void payByAlipay(String orderId) {
        ParkingLogger.debug("payOrderId:%s", orderId);
        if (!AppUtil.isAppInstalled(view.getActivity(), "com.eg.android.AlipayGphone")) {
            ChoiceDialog.show(view.getActivity(), view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PayResult> e) throws Exception {
                PayTask alipay = new PayTask(view.getActivity());
                String result = alipay.pay(orderId, true);
                e.onNext(new PayResult(result));
                e.onComplete();
            }
        }).subscribeOn(
                Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // This only registers the subscription; no loading indicator is shown, and SDK
                // errors reach the empty onError below.
                addDisposable(disposable);

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull PayResult payResult) {
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResultStatus();
// 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            ToastUtil.show(view.getActivity(), "支付成功");
                            view.getActivity().finish();
// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        } else {
                            ToastUtil.show(view.getActivity(), payResult.getMemo());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Builds the WeChat PayReq from the server's prepay fields with the fixed package value, then
     * sends it. wxApi is null until onCreate has run.
     */
    private void payByWeChat(PayResponse.PayData.ResultInfo.WeChatPayInfo weChatPayInfo) {
        PayReq req = new PayReq();
        req.appId = weChatPayInfo.getAppid();//微信APPID
        req.partnerId = weChatPayInfo.getPartnerid();//商户id
        req.prepayId = weChatPayInfo.getPrepayid();//预支付订单ID
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weChatPayInfo.getNoncestr();//随机串，防重放
        req.timeStamp = weChatPayInfo.getTimestamp() + "";
        req.extData = "electricPay";
        req.sign = weChatPayInfo.getSign();
        wxApi.sendReq(req);
    }
}
