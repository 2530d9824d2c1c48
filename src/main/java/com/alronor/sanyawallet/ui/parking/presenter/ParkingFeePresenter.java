/*
 * Drives the parking fee screen. onCreate starts pollParkOrder, which loads the current order for
 * the city and retries every 5 seconds until the server reports success. It then stores the order
 * in parkOrder and starts two one-second tickers: one pushes a remaining or overtime label to the
 * title, and the other pushes a growing elapsed time to the subtitle. queryPrice asks the server
 * for the price of a chosen parkTimes value and remembers it, and payParkOrder later pays with
 * that value through the tyx, WeChat or Alipay path named by the reply. Completed tyx, web and
 * Alipay payments call pollParkOrder again, which reloads the order and restarts both tickers.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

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
import com.alronor.sanyawallet.ui.parking.contract.PaymentContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingPayRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CityRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkOrderRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainDetailResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.util.TextFormatter;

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

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ParkingFeePresenter extends BasePresenter<PaymentContract.PaymentView> {

    /**
     * Set only by a successful poll and read for the berth and order codes, so queryPrice and
     * payParkOrder need a poll to have succeeded first; cleared in onDestroy.
     */
    private BargainDetailResponse.BargainDetail parkOrder;
    private IWXAPI wxApi;
    /**
     * The parkTimes of the last queryPrice call, reused by payParkOrder so the payment is made for
     * the same value that was priced; it stays 0 if queryPrice never ran.
     */
    private int parkTimes;
    /**
     * Handles of the running tickers, kept so a later poll can stop the old ticker before starting
     * a new one; both are also registered with addDisposable.
     */
    private Disposable remainCountdown;
    private Disposable overtimeCountdown;

    public ParkingFeePresenter(PaymentContract.PaymentView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        pollParkOrder();

        // Created without an app id after the first poll is started; payByWechat sends through it,
        // so it must exist before a WeChat reply is handled.
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; queryPrice and payParkOrder read parkOrder, so they must
        // not run after this.
        parkOrder = null;
        wxApi = null;
    }

    /**
     * Loads the current order for the stored city code. map turns an unsuccessful reply into an
     * IOException, and retryWhen answers every error with a delayed resubscription. As a result,
     * the chain ends only on a successful reply or on disposal, and failures are retried instead
     * of reaching onError.
     */
    public void pollParkOrder() {
        CityRequest cityRequest = new CityRequest();
        cityRequest.setCityCode(AppSettings.get(AppSettings.CITY_CODE_KEY));
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getBargainDetail(cityRequest))
                .flatMap(new Function<Observable<BargainDetailResponse>, ObservableSource<BargainDetailResponse>>() {
                    @Override
                    public ObservableSource<BargainDetailResponse> apply(Observable<BargainDetailResponse> response) throws Exception {
                        return response;
                    }
                })
                .map(new Function<BargainDetailResponse, BargainDetailResponse>() {
                    @Override
                    public BargainDetailResponse apply(BargainDetailResponse detailResponse) throws Exception {
                        // A non-success reply becomes an error so that retryWhen below treats it
                        // like a network failure.
                        if (detailResponse.success()) {
                            return detailResponse;
                        }
                        throw new IOException();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs each failed attempt before its retry, so it runs once per failure
                        // rather than once per poll.
                        Log.d(tag, "loopSequence doOnError: " + throwable.getMessage());
                    }
                })
                //失败时延迟5秒后重试
                .subscribeOn(Schedulers.io())
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                        // Each error is re-emitted as a plain item 5 seconds later, which makes
                        // retryWhen resubscribe. Because this stream never errors or completes,
                        // retries have no limit; three failures and then a success take about 15
                        // seconds plus the calls themselves.
                        return errors.delay(5, TimeUnit.SECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the main thread due to the subscribeOn(mainThread) below.
                        // Because it sits after retryWhen, it runs once per poll, so the indicator
                        // shown here stays up through every retry until doFinally hides it on
                        // success or disposal.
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
                .subscribe(new Observer<BargainDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BargainDetailResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        if (response.success()) {
                            // Keeps the order for queryPrice and payParkOrder, then restarts both
                            // tickers from the server's values. Each start method disposes its
                            // previous ticker first, so a poll after payment leaves only one timer
                            // writing each line.
                            parkOrder = response.getData();
                            //倒计时开始
                            startRemainCountdown(response.getData().getRemainTime());

                            startOvertimeCountdown(response.getData().getParkingTime());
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
     * Ticks every second from the server's remaining seconds down through zero and on into
     * overtime. interval emits 0 after the first second, so with remainSeconds 3 the title reads
     * remaining 3, 2, 1. At tick 3 the value is 0 and the label switches to overtime 0, then
     * overtime 1, 2 and so on; Math.abs keeps the clock positive once the difference goes
     * negative.
     */
    public void startRemainCountdown(final int remainSeconds) {
        // Stops any earlier ticker so only one writes the title.
        if (remainCountdown != null && !remainCountdown.isDisposed()) {
            remainCountdown.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Saved before the first tick, so the next call can dispose this ticker.
                        remainCountdown = disposable;
                        addDisposable(disposable);
                    }
                }).map(new Function<Long, SpannableString>() {
            @Override
            public SpannableString apply(Long elapsedSeconds) throws Exception {
                // elapsedSeconds is the interval's tick count, one per second starting at 0;
                // interval emits on its own scheduler, so this map runs off the main thread and
                // only the result is observed on it.
                int remainTime = (int) (remainSeconds - elapsedSeconds);
                String remainString = TextFormatter.formatClock(Math.abs(remainTime));
                SpannableString span;
                if (remainTime > 0) {
                    span = new SpannableString("剩余\n" + remainString);

                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    span = new SpannableString("超时\n" + remainString);

                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#E43A14")), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Shrinks only the first two characters, the label before the newline, to 60% of
                // the text size; the clock after it stays full size.
                span.setSpan(new RelativeSizeSpan(0.6f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return span;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpannableString>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SpannableString charSequence) {
                        view.showTitle(charSequence);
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
     * Shows the parking time growing by one second per tick in the subtitle; like the remaining
     * ticker, it first disposes any earlier instance and stores its own handle.
     */
    public void startOvertimeCountdown(final int overtimeSeconds) {
        if (overtimeCountdown != null && !overtimeCountdown.isDisposed()) {
            overtimeCountdown.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        overtimeCountdown = disposable;
                        addDisposable(disposable);
                    }
                }).map(new Function<Long, SpannableString>() {
            @Override
            public SpannableString apply(Long elapsedSeconds) throws Exception {
                // Counts up from the absolute value of the server's parking time, so
                // overtimeSeconds 125 gives 125, 126, 127 and onward through formatClock; the Long
                // tick is unboxed and then narrowed to int.
                int overtime = Math.abs(overtimeSeconds) + (int) (long) elapsedSeconds;
                String overtimeString = TextFormatter.formatClock(overtime);

                return new SpannableString(overtimeString);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpannableString>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SpannableString charSequence) {
                        view.showSubtitle(charSequence);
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
     * Pays the loaded order for the given price through the chosen channel. The request takes the
     * berth and order codes from parkOrder and the time from the last queryPrice call. payType
     * maps tyx to 1, weChat to 2 and ailPay to 3, and only tyx adds the stored user's number.
     */
    public void payParkOrder(final String payPrice, final PayChannel channel) {
        ParkingPayRequest payRequest = new ParkingPayRequest();
        int payType = 1;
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
        payRequest.setBerthcode(parkOrder.getBerthCode());

        payRequest.setTime(parkTimes);

        payRequest.setPayPrice(payPrice);
        payRequest.setVoucherID(null);
        payRequest.setApplyMethod("1");
        payRequest.setPaytype(payType);
        payRequest.setTrade_type("1");
        payRequest.setOrdercode(parkOrder.getBargainOrderCode());

        Observable.just(ApiClient.getInstance().create(ParkingApi.class).payBargain(payRequest))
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResponse response) {
                        ParkingLogger.debug(new Gson().toJson(response));
                        String message;
                        if (response.success()) {
                            // With applyMenth 1, a WeChat reply is sent to WeChat here, while
                            // Alipay is launched in the channel switch below. With applyMenth 0
                            // and a webResponse, the payment is taken as done, so it shows a
                            // success toast and polls again.
                            if (response.getData().getApplyMenth() == 1) { //表示是app调起，
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null) {
                                    payByWechat(response.getData().getResult().getWxResponse());
                                }
                            } else if (response.getData().getApplyMenth() == 0 && response.getData().getWebResponse() != null) { //表示是用网页调起
                                ToastUtil.show(view.getActivity(), "支付成功");
                                pollParkOrder();
                            }
                            // A successful reply clears the message, so showMessage only reports
                            // the server's failure text.
                            message = null;
                        } else {
                            message = response.getMessage();
                        }
                        if (message != null) {
                            view.showMessage(message);
                        }
                        if (response.success()) {

                            //处理支付结果
                            switch (channel) {
                                case tyx:
                                    // This is the negation of the web-paid condition above, so the
                                    // tyx channel shows the success toast and re-polls once. For
                                    // example, applyMenth 1 gives one toast here, while applyMenth
                                    // 0 with a webResponse was already handled above and skips
                                    // this.
                                    if (response.getData().getApplyMenth() != 0 || response.getData().getWebResponse() == null) {
                                        ToastUtil.show(view.getActivity(), "支付成功");
                                        pollParkOrder();
                                    }
                                    break;
                                case ailPay:
                                    // Only the ailPay channel launches Alipay, and only when the
                                    // reply carries an Alipay response; weChat has no case because
                                    // its launch happened above.
                                    if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null) {
                                        payByAlipay(response.getData().getResult().getAliResponse().getContent());
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show a fixed payment-failed message instead
                        // of the throwable's text.
                        view.showMessage("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Checks that the Alipay app is installed, and otherwise shows a dialog and stops. PayTask.pay
     * blocks until the user finishes, so it runs on io, and its result comes back on the main
     * thread.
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            //返回码9000表示成功

                            ToastUtil.show(view.getActivity(), "支付成功");

                            // Polls again so the order and both tickers are reloaded from the
                            // server after the payment.
                            pollParkOrder();

                        } else {
                            // Other status codes show the memo from the Alipay result; errors from
                            // the call reach the empty onError and show nothing.
                            ToastUtil.show(view.getActivity(), payResult.getMemo());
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
     * Fills a WeChat PayReq from the signed fields in the server reply and sends it through wxApi.
     * packageValue is the fixed Sign=WXPay value, the timestamp becomes a string by concatenation,
     * and extData carries the tag electricPay.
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

    /**
     * Asks the server for the order detail of the given parkTimes at the loaded berth. parkTimes
     * is recorded before the call, so payParkOrder uses the value last requested even when this
     * query fails.
     */
    public void queryPrice(int parkTimes) {
        ParkOrderRequest payRequest = new ParkOrderRequest();
        payRequest.setCitycode(AppSettings.get(AppSettings.CITY_CODE_KEY));
        payRequest.setBerthcode(parkOrder.getBerthCode());

        payRequest.setParktimes(parkTimes);

        this.parkTimes = parkTimes;
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).getParkOrderDetail(payRequest))
                .flatMap(new Function<Observable<ParkOrderDetail>, ObservableSource<ParkOrderDetail>>() {
                    @Override
                    public ObservableSource<ParkOrderDetail> apply(Observable<ParkOrderDetail> response) throws Exception {
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ParkOrderDetail response) {
                        // There are two status layers. The outer success flag comes first; then
                        // the inner status must be the string 1 with non-null data for the price
                        // to be shown. Inner status 1 without data shows the price-failure text,
                        // any other inner status shows the server's msg, and an outer failure
                        // shows the outer message.
                        if (response.success()) {
                            //查询成功
                            if (TextUtils.equals("1", response.getData().getStatus())) {
                                if (response.getData().getData() != null) {
                                    view.showStatus(response.getData().getData());
                                } else {
                                    view.showMessage("获取价格失败");
                                }
                            } else {
                                //提示错误信息
                                view.showMessage(response.getData().getMsg());
                            }
                        } else {
                            view.showMessage(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show the same fixed price-failure text used for missing
                        // data.
                        view.showMessage("获取价格失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
