/*
 * Pays for a parking order whose berth, price, time and plate arrive as intent extras, read in
 * onCreate together with creating the WeChat API handle; onResume then shows the price. payOrder
 * sends one payment request, and the reply decides the next step. A web-paid reply opens
 * ParkOrderIngActivity and finishes the current screen. An app-paid reply is handed to the WeChat
 * or Alipay client through payByWechat or payByAlipay, and an Alipay status of 9000 also moves on
 * to ParkOrderIngActivity. Each subscription is registered through addDisposable, and onCreate
 * must run before payOrder because payOrder reads the fields it fills.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.util.AppUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.parking.ParkOrderIngActivity;
import com.alronor.sanyawallet.ui.parking.contract.MessageContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.MonthCardPayRequest;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;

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

public class ParkOrderPayPresenter extends BasePresenter<MessageContract.MessageView> {


    /**
     * Pay type kept when the channel matches no case in payOrder's switch; 1 is the same code the
     * tyx channel sends.
     */
    private static int DEFAULT_PAY_TYPE = 1;
    /**
     * Copied into the payment request exactly as onCreate loaded them, so they stay null, or 0 for
     * parkTime, until onCreate has run.
     */
    private String berthCode;
    private String payPrice;
    private int parkTime;
    private String plateNumber;
    /**
     * Created in onCreate without an app id and cleared in onDestroy, so payByWechat only works
     * between those two calls.
     */
    private IWXAPI wxApi;

    public ParkOrderPayPresenter(MessageContract.MessageView view) {
        super(view);
    }

    /**
     * Builds the month-card payment request from the fields loaded in onCreate and the chosen
     * channel, sends it, and routes the reply. The loading indicator is shown when the call is
     * subscribed and hidden by doFinally.
     */
    public void payOrder(final PayChannel channel) {
        MonthCardPayRequest payRequest = new MonthCardPayRequest();
        int payType = DEFAULT_PAY_TYPE;
        // Maps the channel to the server pay type: tyx 1, weChat 2, ailPay 3. Only tyx also sends
        // the stored user's number, read from UserManager.
        switch (channel) {
            case tyx:
                payType = 1;

                payRequest.setUserNuo(new UserManager().getUser().getUno());
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
        }
        payRequest.setCitycode(AppSettings.get(AppSettings.CITY_CODE_KEY));
        payRequest.setBerthcode(berthCode);
        payRequest.setPlateNumber(plateNumber);
        payRequest.setTime(parkTime);

        payRequest.setPayPrice(payPrice);
        payRequest.setVoucherID(null);
        payRequest.setApplyMethod("1");
        payRequest.setPaytype(payType);
        payRequest.setTrade_type("1");

        // The API call returns an Observable, so just wraps it and the identity flatMap subscribes
        // to it; the request runs on the io scheduler set by the subscribeOn nearest the source.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).payMonthCard(payRequest))
                .flatMap(new Function<Observable<PayResponse>, ObservableSource<PayResponse>>() {
                    @Override
                    public ObservableSource<PayResponse> apply(Observable<PayResponse> response) throws Exception {
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after it, so showLoading can touch the view, while the network call
                        // stays on io.
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after onNext and onComplete, after onError, or on disposal, so the
                        // indicator comes down however the call ends.
                        view.hideLoading();
                    }
                })
                .subscribe(new Observer<PayResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        // message stays null on a successful reply, so showMessage2 only reports
                        // the server's failure text.
                        String message = null;
                        if (response.success()) {

                            // The client launched must match both the reply field present and the
                            // channel the user picked, so a WeChat reply for an Alipay order
                            // starts nothing.
                            if (response.getData().getApplyMenth() == 1) { //表示是app调起，
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null && channel == PayChannel.weChat) {
                                    payByWechat(response.getData().getResult().getWxResponse());
                                } else if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null && channel == PayChannel.ailPay) {
                                    payByAlipay(response.getData().getResult().getAliResponse().getContent());
                                }
                            } else if (response.getData().getApplyMenth() == 0) { //表示是用网页调起
                                // A non-null webResponse is taken as paid, so the user moves on to
                                // ParkOrderIngActivity and this screen is finished; a null one
                                // leaves the screen as it is.
                                if (response.getData().getWebResponse() != null) {//支付成功
                                    view.getActivity().startActivity(new Intent(view.getActivity(), ParkOrderIngActivity.class));
                                    view.getActivity().finish();
                                }
                            }
                        } else {
                            message = response.getMessage();
                        }
                        if (message != null) {
                            view.showMessage2(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to toString because some throwables carry no message.
                        view.showMessage2(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void onCreate() {
        // Reads the order values from the launching intent; a missing string extra gives null and
        // a missing ParkTime gives 0.
        berthCode = view.getActivity().getIntent().getStringExtra("berthcode");
        payPrice = view.getActivity().getIntent().getStringExtra("PayPrice");
        parkTime = view.getActivity().getIntent().getIntExtra("ParkTime", 0);
        plateNumber = view.getActivity().getIntent().getStringExtra("PlateNumber");
        ParkingLogger.debug(String.format("berthcode:%s,PlateNumber %s,Time :%s,PayPrice: %s", berthCode, plateNumber, parkTime, payPrice));

        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    /**
     * Hands the server-signed order string to the Alipay client. If the Alipay app is not
     * installed, a dialog is shown and nothing is sent. PayTask.pay blocks until the user
     * finishes, so it runs inside Observable.create on the io scheduler, and its result is
     * delivered back on the main thread.
     */
    private void payByAlipay(final String payOrderId) {
        ParkingLogger.debug("payOrderId:%s", payOrderId);
        final boolean isInstalled = AppUtil.isInstalled(view.getActivity(), "com.eg.android.AlipayGphone");
        if (!isInstalled) {
            ChoiceDialog.show(view.getActivity(), view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                // Under subscribeOn(io) this runs on a worker thread, so it logs false.
                ParkingLogger.debug("isMain:%s", isMainThread());

                PayTask alipay = new PayTask(view.getActivity());
                String result = alipay.pay(payOrderId, true);
                emitter.onNext(new PayResult(result));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayResult payResult) {
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    //返回码9000表示成功
                    view.getActivity().startActivity(new Intent(view.getActivity(), ParkOrderIngActivity.class));
                    view.getActivity().finish();

                } else {
                    // Any other status keeps the user on this screen and shows the memo text from
                    // the Alipay result.
                    ToastUtil.show(view.getActivity(), payResult.getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(view.getActivity(), e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Compares the main looper with the current thread's looper; a worker thread with no looper
     * gets null from myLooper, so the result is false there.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Fills a WeChat PayReq from the signed fields in the server reply and sends it through wxApi.
     * packageValue is the fixed Sign=WXPay value the WeChat SDK uses for app payments. The
     * timestamp is turned into a string by concatenation, and extData carries the tag electricPay.
     */
    private void payByWechat(PayResponse.PayData.ResultInfo.WeChatPayInfo weChatPayInfo) {
        PayReq req = new PayReq();
        req.appId = weChatPayInfo.getAppid();
        req.partnerId = weChatPayInfo.getPartnerid();
        req.prepayId = weChatPayInfo.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weChatPayInfo.getNoncestr();
        req.timeStamp = "" + weChatPayInfo.getTimestamp();
        req.extData = "electricPay";
        req.sign = weChatPayInfo.getSign();
        wxApi.sendReq(req);
    }

    @Override
    public void onResume() {
        // Skips the price when the intent carried none or an empty string.
        if (!TextUtils.isEmpty(payPrice)) {
            view.showPayMoney(payPrice);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, so payByWechat must not be reached after this.
        wxApi = null;
    }
}
