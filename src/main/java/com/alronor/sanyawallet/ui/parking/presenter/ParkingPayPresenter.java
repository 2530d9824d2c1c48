/*
 * Looks up a parking order record for one plate number and pays it through a chosen channel.
 * onCreate reads the plate from the "CarNo" intent extra, starts queryParkingInfo and creates the
 * WeChat API object; the first record returned is stored in parkingItem and shown. payParkingOrder
 * builds a payment request from that record, and the server's reply picks the next step: a WeChat
 * or Alipay SDK payment, or opening PayStaticActivity. A successful Alipay payment also opens
 * PayStaticActivity, and onDestroy drops the stored record and API object.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lms.support.util.AppUtil;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResult;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.parking.PayStaticActivity;
import com.alronor.sanyawallet.ui.parking.model.PayChannel;
import com.alronor.sanyawallet.ui.parking.model.request.PayOrderRequest;
import com.alronor.sanyawallet.ui.parking.model.request.PlateCityRequest;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingOrderResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.contract.PlateContract.PlateSelectView;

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

public class ParkingPayPresenter extends BasePresenter<PlateSelectView> {
    /**
     * Taken from the "CarNo" extra; stays null when the extra is missing and is then sent as null
     * in the query.
     */
    private String plateNumber;
    /**
     * Created in onCreate with a null app id and used only by payWithWeChat; set to null in
     * onDestroy.
     */
    private IWXAPI wxApi;
    /**
     * First record of the last successful query; supplies the amount, order number, plate and park
     * name that payParkingOrder sends.
     */
    private ParkingOrderResponse.ParkingOrderPage.ParkingOrderRecord parkingItem ;
    public ParkingPayPresenter(PlateSelectView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        // The extra is read before queryParkingInfo runs because the request is built from
        // plateNumber.
        if(view.getActivity().getIntent().hasExtra("CarNo")){
            this.plateNumber = view.getActivity().getIntent().getStringExtra("CarNo");
        }
        queryParkingInfo();
        wxApi = WXAPIFactory.createWXAPI(view.getActivity(), null);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void queryParkingInfo(){
        PlateCityRequest plateCityRequest = new PlateCityRequest();
        plateCityRequest.setPlateNumber(plateNumber);
        plateCityRequest.setCityCode(AppSettings.getCityCode(AppSettings.KEY_CITY_CODE));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        // The API call returns an Observable; wrapping it in just and flattening it with an
        // identity flatMap subscribes to that inner Observable, so the result is the same as
        // subscribing to it directly.
        Observable.just(api.queryParkingOrders(plateCityRequest))
                .flatMap(new Function<Observable<ParkingOrderResponse>, ObservableSource<ParkingOrderResponse>>() {
                    @Override
                    public ObservableSource<ParkingOrderResponse> apply(Observable<ParkingOrderResponse> observable) throws Exception {
                        return observable;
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
                .subscribe(new Observer<ParkingOrderResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ParkingOrderResponse response) {
                        // A failed response shows the server's message; a successful one with no
                        // records shows a fixed notice instead of a detail view.
                        if(response.success()){
                            // Only the first record is kept; parkingItem stays null when nothing
                            // matches, and payParkingOrder depends on it.
                            if(response.getData()!=null&&response.getData().getItems()!=null&&response.getData().getItems().size()!=0){
                                parkingItem = response.getData().getItems().get(0);
                                view.showPlateDetail(parkingItem);
                            }else {
                                view.showMessage("未查询到信息");
                            }
                        }else{
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error ends in the same fixed message, and parkingItem keeps
                        // whatever value it had before.
                        view.showMessage("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Needs parkingItem from a successful queryParkingInfo; if it is still null, the first getter
     * call on it throws a NullPointerException before any request is sent.
     */
    public void payParkingOrder(PayChannel channel){
        PayOrderRequest payOrderRequest = new PayOrderRequest();
        int payType;
        switch (channel){
            // tyx has no break, so after attaching the user's number it falls through to default.
            // Thus tyx gives a user number and payType 1, weChat gives 2, ailPay gives 3, and any
            // other channel gives 1 with no user number.
            case tyx:
                payOrderRequest.setUserNuo(new UserManager().getUser().getUno());
            default:
                payType = 1;
                break;
            case weChat:
                payType = 2;
                break;
            case ailPay:
                payType = 3;
                break;
        }
        payOrderRequest.setApplyMethod(1);

        // String.format with %s writes the value's string form, so a value of 12.5 is sent as
        // "12.5".
        payOrderRequest.setPayPrice(String.format("%s",parkingItem.getOrderAmount()));
        payOrderRequest.setBillDetailsType(4);
        payOrderRequest.setBargainOrderCode(parkingItem.getParkOrderNo());
        payOrderRequest.setPayType(payType);
        payOrderRequest.setTrade_type("1");
        payOrderRequest.setFreePrice("0");
        payOrderRequest.setPlateNumber(parkingItem.getCarNo());
        payOrderRequest.setParkName(parkingItem.getParkName());
        payOrderRequest.setCitycode(AppSettings.getCityCode(AppSettings.KEY_CITY_CODE));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        // Same identity flatMap and scheduler arrangement as queryParkingInfo: the request runs on
        // io and the reply arrives on the main thread.
        Observable.just(api.payParkingOrder(payOrderRequest))
                .flatMap(new Function<Observable<PayResponse>, ObservableSource<PayResponse>>() {
                    @Override
                    public ObservableSource<PayResponse> apply(Observable<PayResponse> observable) throws Exception {
                        return observable;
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
                    public void onNext(PayResponse payResponse) {

                        String error = null;
                        if(payResponse.success()){
                            // In the applyMenth 1 branch, an SDK is started only when the result
                            // carries the response that matches the chosen channel. A missing
                            // result, or a reply for the other channel, starts nothing and shows
                            // nothing.
                            if(payResponse.getData().getApplyMenth()==1){  //手机SDK

                                if(payResponse.getData().getResult()!=null&&payResponse.getData().getResult().getWxResponse()!= null&&channel == PayChannel.weChat){
                                    payWithWeChat(payResponse.getData().getResult().getWxResponse());
                                }else if(payResponse.getData().getResult()!=null&&payResponse.getData().getResult().getAliResponse()!= null&&channel == PayChannel.ailPay){
                                    payWithAlipay(payResponse.getData().getResult().getAliResponse().getContent());
                                }
                            }else if (payResponse.getData().getApplyMenth()==0){
                                if(payResponse.getData().getWebResponse() == null) return; //如果支付链接为null，不再启动下一级界面
                                // The web response itself is not passed on; PayStaticActivity is
                                // opened with an empty intent and the current screen is finished.
                                Intent intent = new Intent(view.getActivity(),PayStaticActivity.class);
                                view.getActivity().startActivity(intent);
                                view.getActivity().finish();
                                view.getActivity().finish();
                            }
                        }else {
                            error = payResponse.getMessage();
                        }
                        // error is set only by an unsuccessful response, so each failure shows the
                        // server message once, while applyMenth values other than 0 and 1 show
                        // nothing.
                        if (error != null) {
                            view.showMessage(error);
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


    /**
     * 支付宝支付
     */
    private void payWithAlipay(final String payOrderId) {
        ParkingLogger.debug("payOrderId:%s", payOrderId);
        // Payment is not attempted unless the Alipay app's package is installed; otherwise a toast
        // is shown and the method returns.
        if(!AppUtil.isInstalled(view.getActivity(),"com.eg.android.AlipayGphone")){
            ToastUtil.show(view.getActivity(), view.getActivity().getString(R.string.alipay_no_support));
            return;
        }
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the io scheduler; the
        // result is emitted once and then completed.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe (ObservableEmitter<PayResult> emitter) throws Exception {

                // 创建支付宝支付对象
                PayTask payTask = new PayTask( view.getActivity() );
                // 获取支付结果
                String resultStr = payTask.pay( payOrderId, true );
                // 返回支付结果
                emitter.onNext(new PayResult(resultStr));
                emitter.onComplete();
            }
        })
                .subscribeOn( Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Only tracks the subscription; unlike the server calls, no loading
                        // indicator is shown here.
                        addDisposable(disposable);
                    }
                })
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onNext(PayResult result) {
                        // Status "9000" is the only one treated as success; any other status,
                        // including a missing one, shows the memo from the result.
                        if( TextUtils.equals(result.getResultStatus(), "9000" ) )
                        {
                            // 支付成功
                            Intent intent = new Intent(view.getActivity(),PayStaticActivity.class);
                            view.getActivity().startActivity(intent);
                            view.getActivity().finish();
                        }
                        else
                        {
                            // 支付失败
                            ToastUtil.show(view.getActivity(), result.getMemo());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * 调用微信支付
     */
    private void payWithWeChat(PayResponse.PayData.ResultInfo.WeChatPayInfo wxPayInfo) {
        // Every field except packageValue and extData comes from the server's WeChat reply.
        // packageValue is the fixed value the WeChat SDK expects for app payment, and the
        // timestamp is turned into a string by concatenation.
        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppid();
        request.partnerId = wxPayInfo.getPartnerid();
        request.prepayId = wxPayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayInfo.getNoncestr();
        request.timeStamp = wxPayInfo.getTimestamp()+"";
        request.extData = "electricPay";
        request.sign = wxPayInfo.getSign();

        // sendReq only hands the request to the WeChat app, and the payment outcome is not
        // returned to this method. wxApi must already have been created by onCreate.
        wxApi.sendReq(request);
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's references to the order record and the WeChat API after the base
        // class's own cleanup has run.
        super.onDestroy();
        parkingItem = null;
        wxApi = null;
    }
}
