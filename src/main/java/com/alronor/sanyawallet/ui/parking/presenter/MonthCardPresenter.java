/*
 * Drives the monthly parking card screen. It looks up the first bound plate, loads the card offers
 * for a plate and community, and places a purchase through buyMonthCard or buyCommunityMonthCard.
 * Each request is sent through ParkingApi on the io scheduler, with the view's loading indicator
 * shown around it, and its result is handled on the main thread. A successful purchase either ends
 * there for the tyx channel or hands the server's order data to the WeChat or Alipay SDK through
 * the private payByWeChat and payByAlipay helpers. onCreate must run before any WeChat payment,
 * because it creates the wxApi handle that payByWeChat uses.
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
import com.alronor.sanyawallet.ui.parking.contract.OrderContract;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.BaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CardPurchaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityCardPurchaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityPlateRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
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

import java.util.List;

/**
 * Relies on BasePresenter for the view field and addDisposable. Every chain here registers its
 * subscription in doOnSubscribe, so the Observers' own onSubscribe methods stay empty.
 */
public class MonthCardPresenter extends BasePresenter<OrderContract.OrderDetailView> {

    /**
     * WeChat SDK handle. It is null until onCreate runs, and payByWeChat dereferences it.
     */
    private IWXAPI wxApi;


    public MonthCardPresenter(OrderContract.OrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    /**
     * Reports the first bound car, if any, through view.showDefaultPlate; an unsuccessful response
     * or no bound car shows nothing.
     */
    public void checkBoundCar() {

        BaseRequest baseRequest = new BaseRequest();
        // The already built API Observable is wrapped in just and unwrapped by an identity
        // flatMap, which gives the same emissions as subscribing to it directly. The request
        // Observable itself is created on the calling thread.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).queryBoundCars(baseRequest))
                .flatMap(new Function<Observable<BoundCarsResponse>, ObservableSource<BoundCarsResponse>>() {
                    @Override
                    public ObservableSource<BoundCarsResponse> apply(@NonNull Observable<BoundCarsResponse> boundCarsResponseObservable) throws Exception {
                        return boundCarsResponseObservable;
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The subscribeOn(mainThread) after this step makes this callback, and so
                        // showLoading, run on the main thread, while the earlier subscribeOn(io)
                        // keeps the network call off it.
                        addDisposable(disposable);
                        view.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after completion, error or disposal, so the indicator is
                        // hidden on every path.
                        view.hideLoading();
                    }
                }).subscribe(new Observer<BoundCarsResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull BoundCarsResponse boundCarsResponse) {
                // The whole response is serialized to JSON only to feed the debug log.
                String msg = new Gson().toJson(boundCarsResponse);
                ParkingLogger.debug(msg);
                if (boundCarsResponse.success() && boundCarsResponse.getData() != null && boundCarsResponse.getData().getItems() != null) {
                    for (int i = 0; i < boundCarsResponse.getData().getItems().size(); i++) {
                        BoundCarsResponse.BoundCarsData.BoundCarItem boundCarItem = boundCarsResponse.getData().getItems().get(i);
                        // Only a bind value of 1 counts, and the return stops at the first match.
                        // With bind values [0, 1, 1], only the second item's plate is shown.
                        if (boundCarItem.getBind() == 1) {
                            view.showDefaultPlate(boundCarsResponse.getData().getItems().get(i).getCarNo());
                            return;
                        }
                    }
                    return;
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
     * Builds a CardPurchaseRequest for the chosen card, plate, month count and channel, then sends
     * it. The response decides whether the purchase is done, needs the WeChat or Alipay app, or
     * only shows a message.
     */
    public void buyMonthCard(String plateNumber, final int months, PayChannel payChannel, float price, final MonthlyCardResponse.MonthlyCardPage.MonthlyCard item) {
        CardPurchaseRequest purchaseRequest = new CardPurchaseRequest();
        int payType;
        // Maps the channel to the pay type the server receives: tyx sends 1 plus the stored user's
        // uno, weChat sends 2, ailPay sends 3, and any other channel sends 1 without a user
        // number.
        switch (payChannel) {
            case tyx:
                purchaseRequest.setUserNuo(new UserManager().getUser().getUno());
                payType = 1;
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
            default:
                payType = 1;
                break;
        }
        // Buying channel 2 and trade type 1 are fixed for every request built here.
        purchaseRequest.setBuyingChannel(2);
        purchaseRequest.setMCId(item.getMCId());
        purchaseRequest.setMCCode(item.getMCCode());
        // The float goes out in its Java string form, so a price of 300f is sent as "300.0".
        purchaseRequest.setCardPrice(String.valueOf(price));
        purchaseRequest.setMonthNum(months);
        purchaseRequest.setPlateNumber(plateNumber);
        purchaseRequest.setPayType(payType);
        purchaseRequest.setTrade_type(1);

        ApiClient.getInstance().create(ParkingApi.class).buyMonthCard(purchaseRequest).subscribeOn(Schedulers.io())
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
                // errorMessage is filled only when success() is false, so a failed response with a
                // null message shows nothing.
                String errorMessage = null;
                if (response.success()) {
                    switch (payChannel) {
                        case tyx:
                            // For tyx the server call settles the payment itself, so success
                            // toasts and closes the screen at once.
                            ToastUtil.show(view.getActivity(), "支付成功");
                            view.getActivity().finish();
                            break;
                        case weChat:
                            // With applyMenth 1, the WeChat order in the result is handed to the
                            // WeChat app. With 0 and a web response present, only a renewal toast
                            // appears and the screen stays open. Any other value, or missing order
                            // data, does nothing.
                            if (response.getData().getApplyMenth() == 1) {
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null) {
                                    payByWeChat(response.getData().getResult().getWxResponse());
                                }
                            } else if (response.getData().getApplyMenth() == 0) {
                                if (response.getData().getWebResponse() != null) {
                                    ToastUtil.show(view.getActivity(), "续费成功");
                                }
                            }
                            break;
                        case ailPay:
                            // Alipay is launched whenever an Alipay order is present, whatever
                            // applyMenth holds; the applyMenth 0 toast is checked only when there
                            // is none.
                            if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null) {
                                payByAlipay(response.getData().getResult().getAliResponse().getContent());
                            } else if (response.getData().getApplyMenth() == 0) {
                                if (response.getData().getWebResponse() != null) {
                                    ToastUtil.show(view.getActivity(), "续费成功");
                                }
                            }
                            break;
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
                // Any error from the request ends here with a generic retry message rather than
                // server text.
                view.showMessage("支付请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as buyMonthCard but uses a CommunityCardPurchaseRequest. It adds the
     * stored city code, the card's community ID and plate number type "5", sends no MCCode, and
     * its applyMenth 0 toast reports a payment rather than a renewal.
     */
    public void buyCommunityMonthCard(String plateNumber, final int months, PayChannel payChannel, float price, final MonthlyCardResponse.MonthlyCardPage.MonthlyCard item) {
        CommunityCardPurchaseRequest purchaseRequest = new CommunityCardPurchaseRequest();
        int payType;
        switch (payChannel) {
            case tyx:
                purchaseRequest.setUserNuo(new UserManager().getUser().getUno());
                payType = 1;
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
            default:
                payType = 1;
                break;
        }
        // The city code is read from AppSettings under CITY_CODE_KEY, the same key that
        // loadMonthCards sends.
        purchaseRequest.setCityCode(AppSettings.getValue(AppSettings.CITY_CODE_KEY));
        purchaseRequest.setCommunityID(item.getCommunityID());
        purchaseRequest.setBuyingChannel(2);
        purchaseRequest.setPlateNumber(plateNumber);
        purchaseRequest.setPlateNumberType("5");
        purchaseRequest.setMCId(item.getMCId());
        purchaseRequest.setMonthNum((months));
        purchaseRequest.setCardPrice(String.valueOf(price));
        purchaseRequest.setPayType(payType);
        purchaseRequest.setTrade_type(1);

        ApiClient.getInstance().create(ParkingApi.class).buyCommunityMonthCard(purchaseRequest).subscribeOn(Schedulers.io())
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
                    switch (payChannel) {
                        case tyx:
                            ToastUtil.show(view.getActivity(), "支付成功");
                            view.getActivity().finish();
                            break;
                        case weChat:
                            if (response.getData().getApplyMenth() == 1) {
                                if (response.getData().getResult() != null && response.getData().getResult().getWxResponse() != null) {
                                    payByWeChat(response.getData().getResult().getWxResponse());
                                }
                            } else if (response.getData().getApplyMenth() == 0) {
                                if (response.getData().getWebResponse() != null) {
                                    ToastUtil.show(view.getActivity(), "支付成功");
                                }
                            }
                            break;
                        case ailPay:
                            if (response.getData().getResult() != null && response.getData().getResult().getAliResponse() != null) {
                                payByAlipay(response.getData().getResult().getAliResponse().getContent());
                            } else if (response.getData().getApplyMenth() == 0) {
                                if (response.getData().getWebResponse() != null) {
                                    ToastUtil.show(view.getActivity(), "支付成功");
                                }
                            }
                            break;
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
                view.showMessage("支付请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Passes an order string from the server to the Alipay SDK and reports the synchronous result.
     * If the package named below is not installed, it shows the alipay_no_support dialog and
     * returns without paying.
     */
    private void payByAlipay(final String orderId) {
        ParkingLogger.debug("payOrderId:%s", orderId);
        if (!AppUtil.isAppInstalled(view.getActivity(), "com.eg.android.AlipayGphone")) {
            ChoiceDialog.show(view.getActivity(), view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<PayResult> e) throws Exception {
                // PayTask.pay blocks until the Alipay flow returns, so it runs on the io scheduler
                // chosen just below, with the result delivered on the main thread.
                PayTask alipay = new PayTask(view.getActivity());
                String result = alipay.pay(orderId, true);
                e.onNext(new PayResult(result));
                e.onComplete();
            }
        }).subscribeOn(
                Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // This only registers the subscription; unlike the request chains, no loading
                // indicator is shown here.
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
                            // Status 9000 closes the screen, like a tyx success. Any other status
                            // shows the SDK's memo as a toast and leaves the screen open.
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
     * Fills a WeChat PayReq from the server's prepay data and sends it to the WeChat app; no
     * payment result is handled in this method.
     */
    private void payByWeChat(PayResponse.PayData.ResultInfo.WeChatPayInfo weChatPayInfo) {
        PayReq req = new PayReq();
        req.appId = weChatPayInfo.getAppid();//微信APPID
        req.partnerId = weChatPayInfo.getPartnerid();//商户id
        req.prepayId = weChatPayInfo.getPrepayid();//预支付订单ID
        // This is the fixed package value that WeChat app payment requests carry, unlike the other
        // fields, which come from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weChatPayInfo.getNoncestr();//随机串，防重放
        // String concatenation turns the server timestamp into the string field PayReq requires.
        req.timeStamp = weChatPayInfo.getTimestamp() + "";
        req.extData = "electricPay";
        req.sign = weChatPayInfo.getSign();
        wxApi.sendReq(req);
    }

    /**
     * Queries the month cards for a plate in a community, stamps each with the page's maxMonth,
     * and passes cards to view.showOrder.
     */
    public void loadMonthCards(final String plateNumber, String communityId, final int mcId) {
        CommunityPlateRequest plateRequest = new CommunityPlateRequest();
        plateRequest.setCityCode(AppSettings.getValue(AppSettings.CITY_CODE_KEY));
        plateRequest.setPlateNumber(plateNumber);
        plateRequest.setCommunityID(communityId);
        ApiClient.getInstance().create(ParkingApi.class).queryMonthCards(plateRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<MonthlyCardResponse, List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard>>() {
                    @Override
                    public List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> apply(@NonNull MonthlyCardResponse monthlyCardResponse) throws Exception {
                        if (monthlyCardResponse.success() && monthlyCardResponse.getData() != null && monthlyCardResponse.getData().getItems() != null) {
                            for (MonthlyCardResponse.MonthlyCardPage.MonthlyCard card : monthlyCardResponse.getData().getItems()) {
                                card.setMaxMonth(monthlyCardResponse.getData().getMaxMonth());
                            }
                            return monthlyCardResponse.getData().getItems();
                        }
                        // Returning null from map makes RxJava 2 signal a NullPointerException. An
                        // unsuccessful response or missing items therefore reach onError and its
                        // load-failure message.
                        return null;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // This chain has no second subscribeOn(mainThread), so this callback and
                // showLoading run on whichever thread called loadMonthCards.
                addDisposable(disposable);
                view.showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).subscribe(new Observer<List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull List<MonthlyCardResponse.MonthlyCardPage.MonthlyCard> items) {

                String msg = new Gson().toJson(items);
                ParkingLogger.debug(msg);

                // With MCIds [7, 9] and mcId 9, showOrder receives card 7 and then card 9. With
                // mcId 7, it receives card 7 twice; with no match, only card 7; and an empty list
                // shows nothing.
                if (items.size() > 0) {
                    view.showOrder(items.get(0));
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getMCId() == mcId) {
                        view.showOrder(items.get(i));
                        break;
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Covers both network errors and the null returned by map for an unusable
                // response.
                view.showMessage("月卡信息加载失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onCreate() {
        // The handle is created with a null app id; each PayReq set up in payByWeChat carries its
        // own appId from the server.
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

}
