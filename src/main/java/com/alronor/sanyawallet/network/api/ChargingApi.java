/*
 * Declares the Retrofit endpoints of the charging backend as RxJava Observables, each mapped to a
 * PHP script under tyxapi. Most endpoints pick their operation through a fixed act query parameter
 * written into the path, not through a method argument. The banner fetch is a GET with no body.
 * The signature check sends a single form field. Every other call is a POST whose request bean is
 * turned into the body by the converter the Retrofit instance was built with. Every method wraps
 * its payload type in ApiResponse, and the request runs when the returned Observable is
 * subscribed.
 */
package com.alronor.sanyawallet.network.api;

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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Several methods share one script and differ only in act; for example, chargeorderlist,
 * charginglist and chargingcount all run on charge_order.php and all send AccountRequest. No
 * method takes act as a parameter, so adding an operation means adding a new method with its own
 * static act value. The leading slashes make Retrofit resolve these paths against the host root of
 * the base URL, dropping any path the base URL carries.
 */
public interface ChargingApi {
    //获取广告Banner
    @GET("/tyxapi/main.php?act=banner")
    Observable<ApiResponse<BannerResponse>> getBanner();

    //解析URL
    @POST("/tyxapi/pile_group.php?act=analyse_url")
    Observable<ApiResponse<QrCodeAnalysisBean>> analyseUrl(@Body AnalyseUrlRequest request);

    //获取充电信息
    @POST("/tyxapi/charge_order.php?act=charginginfo")
    Observable<ApiResponse<ChargeOrderStatus>> chargingInfo(@Body BankCardRequest request);

    //获取充电桩状态
    @POST("/tyxapi/pile_group.php?act=pile_status")
    Observable<ApiResponse<DeviceStatusBean>> pileStatus(@Body PileInfo request);

    //查询充电站信息
    @POST("/tyxapi/pile_group.php?act=station_info")
    Observable<ApiResponse<QueryResponse>> stationInfo(@Body ProfileRequest request);

    //获取充电订单信息
    @POST("/tyxapi/charge_order.php?act=chargeorderinfo")
    Observable<ApiResponse<ChargeOrderDetail>> chargeOrderInfo(@Body ChargeOrderInfoRequest request);

    //生成支付订单
    @POST("/tyxapi/pay_order.php")
    Observable<ApiResponse<AssetsResponse>> payOrder(@Body PayOrderRequest request);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root. Changing the base URL's path therefore moves this endpoint but not
     * the others. It also carries no act parameter, so the operation the script runs can only come
     * from the contents of OrderRequest.
     */
    @POST("tyxapi/pile_group.php")
    Observable<ApiResponse<OrderResponse>> pileGroup(@Body OrderRequest request);

    //断电
    @POST("/tyxapi/pile_group.php?act=power_cut")
    Observable<ApiResponse<ChargeOrderResponse>> powerCut(@Body GunOrderInfo request);

    //获取充电统计
    @POST("/tyxapi/charge_order.php?act=chargingcount")
    Observable<ApiResponse<ChargingCountBean>> chargingCount(@Body AccountRequest request);

    //用户登录
    @POST("/tyxapi/main.php?act=user_login")
    Observable<ApiResponse<TransactionResponse>> userLogin(@Body LoginRequest request);

    //支付宝RSA验签
    @FormUrlEncoded
    @POST("/tyxapi/notify/alipay_rsa_check.php")
    Observable<ApiResponse<AlipayCheckResponse>> alipayRsaCheck(@Field("data") String data);

    //充电订单列表
    @POST("/tyxapi/charge_order.php?act=chargeorderlist")
    Observable<ApiResponse<ChargingOrderListBean>> chargeOrderList(@Body AccountRequest request);

    //获取充电中列表
    @POST("/tyxapi/charge_order.php?act=charginglist")
    Observable<ApiResponse<ChargingListResponse>> chargingList(@Body AccountRequest request);
}
