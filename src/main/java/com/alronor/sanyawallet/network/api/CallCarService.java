package com.alronor.sanyawallet.network.api;

import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.request.BillRequest;
import com.alronor.sanyawallet.network.bean.request.CallCarInfoRequest;
import com.alronor.sanyawallet.network.bean.request.CancelDistributionRequest;
import com.alronor.sanyawallet.network.bean.request.CancelOrderRequest;
import com.alronor.sanyawallet.network.bean.request.CarTypeRequest;
import com.alronor.sanyawallet.network.bean.request.CommentRequest;
import com.alronor.sanyawallet.network.bean.request.DriverInfoRequest;
import com.alronor.sanyawallet.network.bean.request.DriverLocationRequest;
import com.alronor.sanyawallet.network.bean.request.DriverPositionRequest;
import com.alronor.sanyawallet.network.bean.request.EstimateRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceDetailRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceInfoRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceResultRequest;
import com.alronor.sanyawallet.network.bean.request.InvoiceSubmitRequest;
import com.alronor.sanyawallet.network.bean.request.NearbyVehicleQuery;
import com.alronor.sanyawallet.network.bean.request.OrderInvoiceRequest;
import com.alronor.sanyawallet.network.bean.request.OrderListRequest;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.request.OrderPayRequest;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.network.bean.request.ServiceRequest;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.AddressListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarBillResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CarTypeResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CoordinateResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverPositionResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.IdListResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceDetailResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceRecordResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse2;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.LocationResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderListResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderListResult;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStrResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PriceEstimateResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TravelOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TripListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.WxOrderResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The call-car web service (XmlApiClient): every operation is one SOAP envelope posted to the same
 * path; the server picks the operation from the datatype and op inside the envelope's JSON data.
 */
public interface CallCarService {

    String PATH = "callcar/webservice";

    @POST(PATH)
    Call<CallCarInfoResponse> getCallCarInfo(@Body CallCarInfoRequest request);

    @POST(PATH)
    Call<CarTypeResponseBean> getCarTypes(@Body CarTypeRequest request);

    @POST(PATH)
    Call<CoordinateResponseBean> getNearbyVehicles(@Body NearbyVehicleQuery request);

    @POST(PATH)
    Call<AddressListResponse> queryAddressList(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<LocationResponseBean> editAddress(@Body DriverInfoRequest request);

    @POST(PATH)
    Call<PriceEstimateResponseBean> estimatePrice(@Body EstimateRequest request);

    @POST(PATH)
    Call<PlaceOrderResponse> placeOrder(@Body OrderListResponse request);

    @POST(PATH)
    Call<OrderStatusResponse> getOrderStatus(@Body OrderStatusRequest request);

    @POST(PATH)
    Call<CommonResponse> cancelDistribution(@Body CancelDistributionRequest request);

    @POST(PATH)
    Call<DriverOrderResponseBean> getTravelDetail(@Body TravelDetailRequest request);

    @POST(PATH)
    Call<DriverPositionResponse> getDriverPosition(@Body DriverPositionRequest request);

    @POST(PATH)
    Call<CallCarBillResponse> getBill(@Body BillRequest request);

    @POST(PATH)
    Call<CommonResponse> submitComment(@Body CommentRequest request);

    @POST(PATH)
    Call<OrderListResult> getOrderList(@Body OrderListRequest request);

    @POST(PATH)
    Call<OrderStrResponseBean> getOrderStr(@Body OrderListRequest request);

    @POST(PATH)
    Call<WxOrderResponseBean> requestWxPay(@Body OrderListRequest request);

    @POST(PATH)
    Call<TripListResponse> travelQuery(@Body OrderInvoiceRequest request);

    @POST(PATH)
    Call<OrderListResponseBean> queryOrderList(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<InvoiceRecordResponse> queryInvoiceRecords(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<InvoiceTitleResponse2> getInvoiceTitleList(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<CommonResponse> deleteInvoiceTitle(@Body CancelOrderRequest request);

    @POST(PATH)
    Call<CommonResponse> setInvoiceTitle(@Body OrderPayRequest request);

    @POST(PATH)
    Call<InvoiceTitleResponse> getInvoiceTitleById(@Body ServiceRequest request);

    @POST(PATH)
    Call<TravelOrderResponseBean> travelQueryForInvoice(@Body DriverLocationRequest request);

    @POST(PATH)
    Call<InvoiceTitleResponse> queryInvoiceTitles(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<InvoiceTitleResponse> getInvoiceDefaultTitle(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<MailingAddressResponseBean> queryMailingAddress(@Body AddressQueryRequest request);

    @POST(PATH)
    Call<CommonResponse> setInvoiceMailingInfo(@Body com.alronor.sanyawallet.network.bean.request.AddressListResponse request);

    @POST(PATH)
    Call<IdListResponseBean> submitInvoice(@Body InvoiceSubmitRequest request);

    @POST(PATH)
    Call<InvoiceInfoResponse> getInvoiceInfo(@Body InvoiceInfoRequest request);

    @POST(PATH)
    Call<InvoiceResponseBean> getInvoiceResult(@Body InvoiceResultRequest request);

    @POST(PATH)
    Call<CommonResponse> sendInvoice(@Body InvoiceInfoRequest request);

    @POST(PATH)
    Call<InvoiceDetailResponse> getInvoiceDetail(@Body InvoiceDetailRequest request);

    @POST(PATH)
    Call<CommonResponse> deleteInvoice(@Body InvoiceInfoRequest request);
}
