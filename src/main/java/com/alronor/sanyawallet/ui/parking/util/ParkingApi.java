package com.alronor.sanyawallet.ui.parking.util;

import com.alronor.sanyawallet.ui.parking.model.request.BargainListRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BargainOrderListRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BargainPayRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BerthCityRequest;
import com.alronor.sanyawallet.ui.parking.model.request.BerthRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CarNoRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CarPlateRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CardPurchaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CardStatusRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CityRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityCardPurchaseRequest;
import com.alronor.sanyawallet.ui.parking.model.request.CommunityPlateRequest;
import com.alronor.sanyawallet.ui.parking.model.request.LoginRequest;
import com.alronor.sanyawallet.ui.parking.model.request.MonthCardPayRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkOrderRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingPayRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingQueryRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingSearchRequest;
import com.alronor.sanyawallet.ui.parking.model.request.PayOrderRequest;
import com.alronor.sanyawallet.ui.parking.model.request.PlateCityRequest;
import com.alronor.sanyawallet.ui.parking.model.response.BargainDetailResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BaseResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BerthInfoResponse;
import com.alronor.sanyawallet.ui.parking.model.response.BoundCarsResponse;
import com.alronor.sanyawallet.ui.parking.model.response.LoginResponse;
import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;
import com.alronor.sanyawallet.ui.parking.model.response.OrderListResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkOrderDetail;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingDetailResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingListResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingOrderResponse;
import com.alronor.sanyawallet.ui.parking.model.response.PayResponse;
import com.alronor.sanyawallet.ui.parking.model.response.StartParkingResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The parking backend (base URL from ApiClient). Every call POSTs its request as a JSON body and
 * gets a JSON envelope (RetCode 0 = success, Message, Data). Where two names are called for one
 * call, both are declared on the same path.
 */
public interface ParkingApi {

    // ---- sign-in ----

    @POST("user/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    // ---- parking lots ----

    /** Lots within Radius metres of Centerpoint ("lng,lat"), of ParkingType ("" all, "1" roadside, "0" lot). */
    @POST("lot/search")
    Observable<ParkingLotResponse> searchParking(@Body ParkingSearchRequest request);

    @POST("lot/query")
    Observable<Object> queryParkingByName(@Body ParkingQueryRequest request);

    // ---- roadside berths ----

    @POST("berth/query")
    Observable<BerthInfoResponse> queryBerths(@Body BerthCityRequest request);

    /** Fee quote for a berth and a time in minutes. */
    @POST("berth/fee")
    Observable<ParkOrderDetail> queryOrderFee(@Body ParkOrderRequest request);

    @POST("berth/fee")
    Observable<ParkOrderDetail> getParkOrderDetail(@Body ParkOrderRequest request);

    @POST("berth/status")
    Observable<ParkingDetailResponse> queryParking(@Body ParkOrderRequest request);

    @POST("berth/start")
    Observable<StartParkingResponse> startParking(@Body BerthRequest request);

    /** Pays the prepay of a started roadside order; the order then runs. */
    @POST("berth/pay")
    Observable<PayResponse> payMonthCard(@Body MonthCardPayRequest request);

    // ---- roadside orders ----

    /** The user's running roadside order. */
    @POST("bargain/current")
    Observable<BargainDetailResponse> getBargainDetail(@Body CityRequest request);

    @POST("bargain/current")
    Observable<BargainDetailResponse> queryCityConfig(@Body CityRequest request);

    /** Extra time bought for the running order. */
    @POST("bargain/addtime")
    Observable<PayResponse> payBargain(@Body ParkingPayRequest request);

    /** Pays an order in arrears. */
    @POST("bargain/pay")
    Observable<PayResponse> payBargainOrder(@Body BargainPayRequest request);

    @POST("bargain/pay")
    Observable<PayResponse> payBargain(@Body BargainPayRequest request);

    /** The user's roadside orders, newest first, pages after lastID; filtered by plate and status when given. */
    @POST("bargain/orders")
    Observable<BargainOrderResponse> getBargainOrders(@Body BargainOrderListRequest request);

    /** The user's unfinished orders, lot and roadside. */
    @POST("order/unfinished")
    Observable<OrderListResponse> listBargainOrders(@Body BargainListRequest request);

    @POST("order/unfinished")
    Observable<OrderListResponse> getBargainList(@Body BargainListRequest request);

    // ---- lot orders ----

    @POST("lotorder/query")
    Observable<ParkingOrderResponse> queryParkingOrders(@Body PlateCityRequest request);

    @POST("lotorder/pay")
    Observable<PayResponse> payParkingOrder(@Body PayOrderRequest request);

    // ---- plates ----

    @POST("car/list")
    Observable<BoundCarsResponse> getBoundCars(@Body BaseRequest request);

    @POST("car/list")
    Observable<BoundCarsResponse> queryBoundCars(@Body BaseRequest request);

    @POST("car/add")
    Observable<BaseResponse> addCarPlate(@Body CarPlateRequest request);

    @POST("car/delete")
    Observable<BaseResponse> deleteCarPlate(@Body CarNoRequest request);

    /** Turns contactless (automatic) payment on (IsAutomatic 1) or off (0) for a plate. */
    @POST("car/autopay")
    Observable<BaseResponse> setAutoPay(@Body CarPlateRequest request);

    // ---- month cards ----

    /** Cards for sale, for a plate (and a community when given). */
    @POST("monthcard/list")
    Observable<MonthlyCardResponse> queryCommunityPlates(@Body CommunityPlateRequest request);

    @POST("monthcard/list")
    Observable<MonthlyCardResponse> queryMonthCards(@Body CommunityPlateRequest request);

    /** The user's cards of a status (1 valid). */
    @POST("monthcard/mine")
    Observable<ParkingListResponse> queryCards(@Body CardStatusRequest request);

    @POST("monthcard/buy")
    Observable<PayResponse> buyCommunityMonthCard(@Body CommunityCardPurchaseRequest request);

    @POST("monthcard/renew")
    Observable<PayResponse> buyMonthCard(@Body CardPurchaseRequest request);
}
