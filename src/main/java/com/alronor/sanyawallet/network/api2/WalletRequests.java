/*
 * Wraps each ChargingApi endpoint in a void static method, so the caller's DisposableObserver is
 * the only handle on a request: its callbacks receive the ApiResponse wrapper around the typed
 * payload, and disposing it is how a caller stops listening. No state is held here. Every call
 * fetches the RetrofitFactory singleton twice, once for createService and once for
 * getSchedulerTransformer, and asks createService for the service again each time. The methods
 * differ only in the endpoint, the request type and the payload type.
 */
package com.alronor.sanyawallet.network.api2;

import com.alronor.sanyawallet.network.RetrofitFactory;
import com.alronor.sanyawallet.network.api.ChargingApi;
import com.alronor.sanyawallet.network.bean.charging.order.AccountRequest;
import com.alronor.sanyawallet.network.bean.charging.order.AnalyseUrlRequest;
import com.alronor.sanyawallet.network.bean.charging.order.BankCardRequest;
import com.alronor.sanyawallet.network.bean.charging.order.ChargeOrderInfoRequest;
import com.alronor.sanyawallet.network.bean.charging.order.GunOrderInfo;
import com.alronor.sanyawallet.network.bean.charging.order.LoginRequest;
import com.alronor.sanyawallet.network.bean.charging.order.OrderRequest;
import com.alronor.sanyawallet.network.bean.charging.order.PayOrderRequest;
import com.alronor.sanyawallet.network.bean.charging.order.PileInfo;
import com.alronor.sanyawallet.network.bean.charging.order.ProfileRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.AlipayCheckResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.AssetsResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.BannerResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderDetail;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargeOrderStatus;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingCountBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.ChargingOrderListBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.DeviceStatusBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.OrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QrCodeAnalysisBean;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QueryResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.TransactionResponse;

/**
 * Static entry points for the charging API: each call creates the service request,
 * applies the shared scheduler transformer and subscribes the given observer.
 */
public class WalletRequests {

    /**
     * Passes the OrderRequest as given to ChargingApi.pileGroup; results and errors reach the
     * observer as ApiResponse<OrderResponse>, and nothing is returned to cancel with.
     */
    public static void pileGroup(OrderRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<OrderResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .pileGroup(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * The only endpoint in this class with no request parameter; the observer receives
     * ApiResponse<BannerResponse>.
     */
    public static void getBanner(io.reactivex.observers.DisposableObserver<ApiResponse<BannerResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .getBanner()
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Sends a ProfileRequest to stationInfo and delivers the reply as ApiResponse<QueryResponse>;
     * no other method here takes ProfileRequest.
     */
    public static void stationInfo(ProfileRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<QueryResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .stationInfo(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Posts the LoginRequest to userLogin; the reply payload type is TransactionResponse, so
     * observers must read the login reply through that bean.
     */
    public static void userLogin(LoginRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<TransactionResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .userLogin(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Calls chargingCount; chargeOrderList and chargingList take the same AccountRequest type.
     */
    public static void chargingCount(AccountRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargingCountBean>> observer) {
        // The observer's onNext gets ApiResponse<ChargingCountBean>, and errors from the call or
        // the transformer go to its onError.
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .chargingCount(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Same request type as chargingCount, but the payload here is ChargingOrderListBean.
     */
    public static void chargeOrderList(AccountRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargingOrderListBean>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .chargeOrderList(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Takes a ChargeOrderInfoRequest and yields a ChargeOrderDetail inside the ApiResponse.
     */
    public static void chargeOrderInfo(ChargeOrderInfoRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargeOrderDetail>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .chargeOrderInfo(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * The request bean is BankCardRequest although the reply is ChargeOrderStatus, so callers must
     * build that type to reach chargingInfo.
     */
    public static void chargingInfo(BankCardRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargeOrderStatus>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .chargingInfo(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Third endpoint that takes an AccountRequest; its reply is ChargingListResponse.
     */
    public static void chargingList(AccountRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargingListResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .chargingList(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Sends a PileInfo to pileStatus and receives a DeviceStatusBean.
     */
    public static void pileStatus(PileInfo param, io.reactivex.observers.DisposableObserver<ApiResponse<DeviceStatusBean>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .pileStatus(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Sends a PayOrderRequest to payOrder and receives an AssetsResponse.
     */
    public static void payOrder(PayOrderRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<AssetsResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .payOrder(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * The only method taking a raw String rather than a request bean; the string goes to
     * alipayRsaCheck unchanged, and the reply is AlipayCheckResponse.
     */
    public static void alipayRsaCheck(String param, io.reactivex.observers.DisposableObserver<ApiResponse<AlipayCheckResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .alipayRsaCheck(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Sends a GunOrderInfo to powerCut and receives a ChargeOrderResponse.
     */
    public static void powerCut(GunOrderInfo param, io.reactivex.observers.DisposableObserver<ApiResponse<ChargeOrderResponse>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .powerCut(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }

    /**
     * Sends an AnalyseUrlRequest to analyseUrl and receives a QrCodeAnalysisBean.
     */
    public static void analyseUrl(AnalyseUrlRequest param, io.reactivex.observers.DisposableObserver<ApiResponse<QrCodeAnalysisBean>> observer) {
        RetrofitFactory.getInstance()
                .createService(ChargingApi.class)
                .analyseUrl(param)
                .compose(RetrofitFactory.getInstance().getSchedulerTransformer())
                .subscribe(observer);
    }
}
