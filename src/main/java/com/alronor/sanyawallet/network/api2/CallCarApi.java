/*
 * Wraps the ride-hailing and invoice endpoints of CallCarService in static methods, holding no
 * state of its own and asking XmlApiClient for the service on every call. Most methods hand the
 * request to one service method and enqueue it, so the result arrives later through the caller's
 * OnSuccessFaultCallback. Three methods (estimatePrice, placeMixedOrder, reorder) instead chain
 * several blocking execute() calls inside an RxJava map on the io scheduler, merge the replies
 * into one bean, and report it on the Android main thread through a ResultCallback. In those
 * three, vehicle type or level 4 is always sent in its own request with op type 1, while the other
 * types share one request with op type 0. Order numbers from split orders are joined with "," and
 * ";" into a single string.
 */
package com.alronor.sanyawallet.network.api2;

import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.XmlApiClient;
import com.alronor.sanyawallet.network.api.CallCarService;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.request.BillRequest;
import com.alronor.sanyawallet.network.bean.request.CallCarInfoRequest;
import com.alronor.sanyawallet.network.bean.request.CallOrder;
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
import com.alronor.sanyawallet.network.bean.request.AddressListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CarTypeResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PriceEstimateResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.LocationResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CoordinateResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceDetailResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceInfoResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse2;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderListResult;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStrResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverPositionResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TravelOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarBillResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.IdListResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceRecordResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderListResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TripListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * @describe 打车业务
 */
public class CallCarApi {

    /**
     * Returns at once; enqueue runs the call asynchronously and passes the outcome to callback, so
     * no result is available when this method returns. The other single-call methods below follow
     * the same pattern.
     */
    public static void getCallCarInfo(CallCarInfoRequest request, OnSuccessFaultCallback<CallCarInfoResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getCallCarInfo(request).enqueue(callback);
    }
    public static void getCarTypes(CarTypeRequest request, OnSuccessFaultCallback<CarTypeResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getCarTypes(request).enqueue(callback);
    }
    public static void getNearbyVehicles(NearbyVehicleQuery request, OnSuccessFaultCallback<CoordinateResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getNearbyVehicles(request).enqueue(callback);
    }
    /**
     * The response type is fully qualified because the imported name AddressListResponse already
     * refers to the class in the request package.
     */
    public static void queryAddressList(AddressQueryRequest request, OnSuccessFaultCallback<com.alronor.sanyawallet.network.bean.responseBean.CallCar.AddressListResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).queryAddressList(request).enqueue(callback);
    }

    /**
     * Sends a DriverInfoRequest to the editAddress endpoint and reports a LocationResponseBean;
     * the request is forwarded unchanged.
     */
    public static void editAddress(DriverInfoRequest request, OnSuccessFaultCallback<LocationResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).editAddress(request).enqueue(callback);
    }

    /***
     *  估价
     */
    public static void estimatePrice(EstimateRequest request, final ResultCallback callback)
    {
        // The work runs inside map because execute() blocks. subscribeOn(io) keeps those calls off
        // the main thread, and observeOn(mainThread) lets callback touch the UI.
        Observable.just(request).map(new Function<EstimateRequest, PriceEstimateResponseBean>() {
            @Override
            public PriceEstimateResponseBean apply(EstimateRequest estimateRequest) throws Exception {
                // Only the first item is used. Its cartypes list drives the loop, and that same
                // item object is mutated and re-sent once per type, so data must hold at least one
                // item.
                List<EstimateRequest.EstimateItem> items = estimateRequest.getData();
                List<PriceEstimateResponseBean.DataBean> list = new ArrayList<>();
                List<Integer> types = items.get(0).getCartypes();
                EstimateRequest.EstimateItem item = items.get(0);
                PriceEstimateResponseBean rs = null;
                try {
                    for (Integer type : types)
                    {
                        // Example: cartypes [1, 4] produces two requests, the first with cartype 1
                        // and op type 0, the second with cartype 4 and op type 1.
                        item.setCartype(type);
                        if (type == 4)
                        {
                            item.setCallVehicleOpType(1);
                        }
                        else
                        {
                            item.setCallVehicleOpType(0);
                        }
                        // items is the list that getData returned. Clearing it and re-adding the
                        // item ensures each request carries exactly one item, and setData attaches
                        // that list to the request again.
                        items.clear();
                        items.add(item);
                        estimateRequest.setData(items);
                        // Each type is a separate blocking request, so total latency is the sum of
                        // all the calls.
                        Response<PriceEstimateResponseBean> response = XmlApiClient.getInstance().createService(CallCarService.class).estimatePrice(estimateRequest).execute();
                        // A response that is not HTTP-successful is skipped. rs keeps its previous
                        // value and the loop moves on to the next type.
                        if (response.isSuccessful())
                        {
                            rs = response.body();
                            // Code "0" adds this type's prices to the merged list. Any other code
                            // returns that server reply immediately, so the remaining types are
                            // not queried and the subscriber reports its desc through onError.
                            if (rs.getCode().equals("0"))
                            {
                                if (rs.getData() != null) {
                                    list.addAll(rs.getData());
                                }
                            }
                            else {
                                return rs;
                            }
                        }
                    }
                    // rs is still null only if no call got an HTTP-successful reply, or if
                    // cartypes was empty. Either case becomes a synthetic failure with code "1".
                    if (rs == null)
                    {
                        rs = new PriceEstimateResponseBean();
                        rs.setCode("1");
                        rs.setDesc("估价失败");
                        return rs;
                    }
                    // rs is the body of the last successful reply, and its data is replaced with
                    // the prices from every type. Example: type 1 returns 2 entries and type 4
                    // returns 1, so rs carries 3 entries.
                    rs.setData(list);
                    return rs;
                } catch (IOException exp) {
                    exp.printStackTrace();
                    if (rs == null)
                    {
                        rs = new PriceEstimateResponseBean();
                    }
                    rs.setCode("1");
                    rs.setDesc(exp.getMessage());
                    return rs;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PriceEstimateResponseBean>() {
                    @Override
                    public void accept(PriceEstimateResponseBean priceEstimateResponseBean) throws Exception {
                        // Success is decided only by the code string. A non-"0" result passes the
                        // server or exception desc to onError.
                        if (priceEstimateResponseBean.getCode().equals("0"))
                        {
                            callback.onSuccess(priceEstimateResponseBean);
                        }
                        else
                        {
                            callback.onError(priceEstimateResponseBean.getDesc());
                        }
                    }
                });
    }

    public static void placeOrder(OrderListResponse request, OnSuccessFaultCallback<PlaceOrderResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).placeOrder(request).enqueue(callback);
    }

    public static void placeMixedOrder(OrderListResponse request, final ResultCallback callback)
    {
        // Up to two blocking placeOrder calls run on the io scheduler. The second Consumer turns
        // any exception thrown in map into the same generic failure message.
        Observable.just(request).map(new Function<OrderListResponse, PlaceOrderResponse>() {
            @Override
            public PlaceOrderResponse apply(OrderListResponse request) throws Exception {
                StringBuffer order_nos = new StringBuffer();
                // The first item is mutated in place for both orders, so values needed by the
                // second order must be saved before the first order overwrites them.
                OrderListResponse.OrderItem itemBean = request.getData().get(0);
                List<Integer> carLevel = itemBean.getCallVehicleLevel();
                // callfee is captured here because the normal-level order resets it to 0, and the
                // level-4 order restores it.
                float callfee = itemBean.getCallfee();
                boolean hasLevel4 = false;
                List<Integer> normalCarLevel = new ArrayList<>();
                // Example: levels [1, 2, 4] give normalCarLevel [1, 2] and hasLevel4 true. Levels
                // [4] give an empty normal list, so only the level-4 order is placed.
                for (Integer level : carLevel)
                {
                    //车型4单独下单
                    if (level == 4)
                    {
                        hasLevel4 = true;
                        continue;
                    }
                    else
                    {
                        normalCarLevel.add(level);
                    }
                }
                // The mix flag is true only when both groups are non-empty, and the same value is
                // sent on both orders.
                boolean isMixed = false;
                if (hasLevel4 && normalCarLevel.size() != 0)
                {
                    isMixed = true;
                }

                // The normal-level order is always placed first, with op type 0 and callfee 0.
                if (normalCarLevel.size() != 0)
                {
                    itemBean.setCallVehicleLevel(normalCarLevel);
                    itemBean.setCallVehicleOpType(0);
                    itemBean.setCallfee(0);
                    itemBean.setMix(isMixed);
                    List<OrderListResponse.OrderItem> items = new ArrayList<>();
                    items.add(itemBean);
                    request.setData(items);
                    // An HTTP failure or a non-"0" code leaves order_nos untouched, but the
                    // level-4 order is still attempted.
                    Response<PlaceOrderResponse> response = XmlApiClient.getInstance().createService(CallCarService.class).placeOrder(request).execute();
                    if (response.isSuccessful())
                    {
                        PlaceOrderResponse rst = response.body();
                        if (rst.getCode().equals("0"))
                        {
                            order_nos.append(rst.getData().get(0).getOrderNumber());
                            // Normal order numbers end with "," and level-4 numbers end with ";",
                            // so the position of each number in the final string shows which order
                            // it belongs to.
                            order_nos.append(",");
                        }
                    }
                }
                // The level-4 order reuses itemBean with level list [4], op type 1 and the saved
                // callfee.
                if (hasLevel4)
                {
                    List<Integer> levels = new ArrayList<>();
                    levels.add(4);
                    itemBean.setCallVehicleLevel(levels);
                    itemBean.setCallVehicleOpType(1);
                    itemBean.setCallfee(callfee);
                    itemBean.setMix(isMixed);
                    List<OrderListResponse.OrderItem> items = new ArrayList<>();
                    items.add(itemBean);
                    request.setData(items);
                    Response<PlaceOrderResponse> response = XmlApiClient.getInstance().createService(CallCarService.class).placeOrder(request).execute();
                    if (response.isSuccessful())
                    {
                        PlaceOrderResponse rst = response.body();
                        if (rst.getCode().equals("0"))
                        {
                            order_nos.append(rst.getData().get(0).getOrderNumber());
                            order_nos.append(";");
                        }
                    }
                }
                // Success requires at least one placed order. If only one of two orders was
                // placed, the result still carries code "0" with just that number.
                PlaceOrderResponse result = new PlaceOrderResponse();
                if (order_nos.length() > 0)
                {
                    // Drops the trailing separator. Example: "A,B;" becomes "A,B", and a lone "B;"
                    // becomes "B".
                    order_nos.deleteCharAt(order_nos.length() -1);
                    String order_str = order_nos.toString();
                    result.setCode("0");
                    result.setDesc("成功");

                    //订单流水号
                    List<PlaceOrderResponse.OrderNumberItem> order_No = new ArrayList<>();
                    PlaceOrderResponse.OrderNumberItem orderItem = new PlaceOrderResponse.OrderNumberItem();
                    // All order numbers travel together as one joined string in a single
                    // OrderNumberItem.
                    orderItem.setOrderNumber(order_str);
                    order_No.add(orderItem);
                    result.setData(order_No);
                }
                else
                {
                    result.setCode("1");
                    result.setDesc("下单失败");
                    // Failure returns an empty data list rather than null.
                    result.setData(new ArrayList<PlaceOrderResponse.OrderNumberItem>());
                }

                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlaceOrderResponse>() {
                    @Override
                    public void accept(PlaceOrderResponse placeOrderResponse) throws Exception {
                        // On failure callback always gets the fixed message, so the server's desc
                        // is not passed on.
                        if (placeOrderResponse.getCode().equals("0"))
                        {
                            callback.onSuccess(placeOrderResponse);
                        }
                        else
                        {
                            callback.onError("下单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("下单失败");
                    }
                });
    }

    public static void getOrderStatus(OrderStatusRequest request, OnSuccessFaultCallback<OrderStatusResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getOrderStatus(request).enqueue(callback);
    }

    public static void cancelDistribution(CancelDistributionRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).cancelDistribution(request).enqueue(callback);
    }

    public static void reorder(CallOrder callOrder, final ResultCallback callback)
    {
        // Runs in two phases on the io scheduler: cancel the existing order, then place new orders
        // built from the same CallOrder. The second phase runs only if the cancellation succeeds.
        Observable.just(callOrder).map(new Function<CallOrder, PlaceOrderResponse>() {
            @Override
            public PlaceOrderResponse apply(CallOrder callOrder) throws Exception {
                // callfee is read before any order is built because the normal-level order sends 0
                // and the level-4 order needs the original value.
                float callfee = callOrder.getCallFee();
                // The cancel request is assembled here with a fixed datatype, op, reason and user
                // type 0. Only the order number and token come from callOrder.
                CancelDistributionRequest cancelOrderRequest = new CancelDistributionRequest();
                List<CancelDistributionRequest.CancelDistributionItem> cancelItems = new ArrayList<>();
                CancelDistributionRequest.CancelDistributionItem cancelItem = new CancelDistributionRequest.CancelDistributionItem();
                cancelOrderRequest.setDatatype("cancelDistribution");
                cancelOrderRequest.setOp("setdata");
                cancelItem.setOrderNumber(callOrder.getOrderNumber());
                cancelItem.setToken(callOrder.getToken());
                cancelItem.setReason("临时有事不能乘车");
                cancelItem.setUserType(0);
                cancelItems.add(cancelItem);
                cancelOrderRequest.setData(cancelItems);
                Response<CommonResponse> cancelOrder = XmlApiClient.getInstance().createService(CallCarService.class).cancelDistribution(cancelOrderRequest).execute();

                // An HTTP failure stops the flow with code "1" and the HTTP message, and no new
                // order is placed.
                if (!cancelOrder.isSuccessful())
                {
                    PlaceOrderResponse response = new PlaceOrderResponse();
                    response.setCode("1");
                    response.setDesc("取消订单失败:" + cancelOrder.message());
                    return response;
                }
                else
                {
                    CommonResponse order_rst = cancelOrder.body();
                    // An HTTP-successful reply with a non-"0" code also stops the flow before
                    // reordering. This desc never reaches callback, because the subscriber reports
                    // a fixed message.
                    if (!order_rst.getCode().equals("0"))
                    {
                        PlaceOrderResponse response = new PlaceOrderResponse();
                        response.setCode("1");
                        response.setDesc("取消订单失败:" + order_rst.getDesc());
                        return response;
                    }
                }
                //取消订单成功，重新下单
                OrderListResponse orderRequest = new OrderListResponse();
                orderRequest.setDatatype("placeOrder");
                orderRequest.setOp("setdata");
                OrderListResponse.OrderItem orderItem = new OrderListResponse.OrderItem();
                orderItem.setToken(callOrder.getToken());
                orderItem.setCallVehicleLevel(callOrder.getCallVehicleLevel());
                orderItem.setDepProvince(callOrder.getDepProvince());
                orderItem.setDepCity(callOrder.getDepCity());
                orderItem.setDepCounty(callOrder.getDepCounty());
                orderItem.setDepDetails(callOrder.getDepDetails());
                orderItem.setDepLong(callOrder.getDepLong());
                orderItem.setDepLat(callOrder.getDepLat());
                orderItem.setDesProvince(callOrder.getDesProvince());
                orderItem.setDesCity(callOrder.getDesCity());
                orderItem.setDesCounty(callOrder.getDesCounty());
                orderItem.setDesDetails(callOrder.getDesDetails());
                orderItem.setDesLong(callOrder.getDesLong());
                orderItem.setDesLat(callOrder.getDesLat());
                orderItem.setPassengerNumber(1);
                orderItem.setAddtime(callOrder.getAddtime());
                orderItem.setPrice(callOrder.getPrice());
                orderItem.setCallVehicleOpType(0);
                orderItem.setBookTime(callOrder.getBookTime());
                orderItem.setOrderSource(8);
                orderItem.setOrderMethod(0);

                // Splits levels exactly as placeMixedOrder does. Level 4 goes into its own order,
                // and the mix flag is set only when both groups exist.
                StringBuffer order_cat = new StringBuffer();
                List<Integer> carLevel = callOrder.getCallVehicleLevel();
                List<Integer> normalCarLevel = new ArrayList<>();
                boolean hasLevel4 = false;
                for (Integer level : carLevel)
                {
                    //车型4单独下单
                    if (level == 4)
                    {
                        hasLevel4 = true;
                        continue;
                    }
                    else
                    {
                        normalCarLevel.add(level);
                    }
                }
                boolean isMixed = false;
                // mixedResult holds the latest reply body only long enough to read its order
                // number; the method returns a newly built response instead.
                PlaceOrderResponse mixedResult = null;
                if (hasLevel4 && normalCarLevel.size() != 0)
                {
                    isMixed = true;
                }

                // The normal-level order goes first with op type 0 and callfee 0. If it fails, the
                // level-4 order is still tried.
                if (normalCarLevel.size() != 0)
                {
                    orderItem.setCallVehicleLevel(normalCarLevel);
                    orderItem.setCallVehicleOpType(0);
                    orderItem.setCallfee(0);
                    orderItem.setMix(isMixed);
                    List<OrderListResponse.OrderItem> items = new ArrayList<>();
                    items.add(orderItem);
                    orderRequest.setData(items);
                    // Blocking call; an exception thrown here or in the cancel call reaches the
                    // error Consumer below.
                    Response<PlaceOrderResponse> response = XmlApiClient.getInstance().createService(CallCarService.class).placeOrder(orderRequest).execute();
                    if (response.isSuccessful())
                    {
                        mixedResult = response.body();
                        if (mixedResult.getCode().equals("0"))
                        {
                            String no_str = mixedResult.getData().get(0).getOrderNumber();
                            order_cat.append(no_str).append(",");
                        }
                    }
                }
                // The level-4 order reuses orderItem with level list [4], op type 1 and the saved
                // callfee.
                if (hasLevel4)
                {
                    List<Integer> resultList = new ArrayList<>();
                    resultList.add(4);
                    orderItem.setCallVehicleLevel(resultList);
                    orderItem.setCallfee(callfee);
                    orderItem.setCallVehicleOpType(1);
                    orderItem.setMix(isMixed);
                    List<OrderListResponse.OrderItem> items = new ArrayList<>();
                    items.add(orderItem);
                    orderRequest.setData(items);
                    Response<PlaceOrderResponse> response = XmlApiClient.getInstance().createService(CallCarService.class).placeOrder(orderRequest).execute();
                    if (response.isSuccessful())
                    {
                        mixedResult = response.body();
                        if (mixedResult.getCode().equals("0"))
                        {
                            String no_str = mixedResult.getData().get(0).getOrderNumber();
                            // Same separator scheme as placeMixedOrder: "," after a normal order
                            // number and ";" after a level-4 order number.
                            order_cat.append(no_str).append(";");
                        }
                    }
                }
                //去除最后一个分隔符
                PlaceOrderResponse placeOrderResponse = new PlaceOrderResponse();
                // At least one new order means success. The joined numbers, minus the trailing
                // separator, become the single OrderNumberItem.
                if (order_cat.length() > 0)
                {
                    order_cat.deleteCharAt(order_cat.length() -1);
                    String total = order_cat.toString();
                    placeOrderResponse.setCode("0");
                    placeOrderResponse.setDesc("成功");
                    List<PlaceOrderResponse.OrderNumberItem> trip_order_Number = new ArrayList<>();
                    PlaceOrderResponse.OrderNumberItem trip = new PlaceOrderResponse.OrderNumberItem();
                    trip.setOrderNumber(total);
                    trip_order_Number.add(trip);
                    placeOrderResponse.setData(trip_order_Number);
                }
                else
                {
                    // Reached when the cancellation succeeded but neither new order was placed, so
                    // the old order is gone and no replacement exists.
                    placeOrderResponse.setCode("1");
                    placeOrderResponse.setDesc("下单失败");
                    placeOrderResponse.setData(new ArrayList<PlaceOrderResponse.OrderNumberItem>());
                }
                return placeOrderResponse;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlaceOrderResponse>() {
                    @Override
                    public void accept(PlaceOrderResponse responseBean) throws Exception {
                        // A cancel failure and an order failure both end in the same fixed
                        // message.
                        if (responseBean.getCode().equals("0"))
                        {
                            callback.onSuccess(responseBean);
                        }
                        else
                        {
                            callback.onError("重新下单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("重新下单失败");
                    }
                });
    }

    public static void getTravelDetail(TravelDetailRequest request, OnSuccessFaultCallback<DriverOrderResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getTravelDetail(request).enqueue(callback);
    }

    public static void getDriverPosition(DriverPositionRequest request, OnSuccessFaultCallback<DriverPositionResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getDriverPosition(request).enqueue(callback);
    }

    public static void getBill(BillRequest request, OnSuccessFaultCallback<CallCarBillResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getBill(request).enqueue(callback);
    }

    public static void submitComment(CommentRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).submitComment(request).enqueue(callback);
    }

    public static void getOrderList(OrderListRequest request, OnSuccessFaultCallback<OrderListResult> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getOrderList(request).enqueue(callback);
    }

    public static void getOrderStr(OrderListRequest request, OnSuccessFaultCallback<OrderStrResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getOrderStr(request).enqueue(callback);
    }

    /**
     * Uses the same endpoint and result type as getOrderStr, so both methods return the same order
     * string.
     */
    public static void requestAlipay(OrderListRequest request, OnSuccessFaultCallback<OrderStrResponseBean> callback)
    {
        getOrderStr(request, callback);
    }

    /**
     * The response type is fully qualified because it is not in the import list.
     */
    public static void requestWxPay(OrderListRequest request, OnSuccessFaultCallback<com.alronor.sanyawallet.network.bean.responseBean.CallCar.WxOrderResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).requestWxPay(request).enqueue(callback);
    }

    /**
     * Invoice operations from here on are single asynchronous forwards. Each takes whichever
     * request bean its CallCarService method declares.
     */
    public static void sendInvoice(InvoiceInfoRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).sendInvoice(request).enqueue(callback);
    }

    /**
     * Returns a TripListResponse for an OrderInvoiceRequest. travelQueryForInvoice below calls a
     * different endpoint and returns a different bean.
     */
    public static void travelQuery(OrderInvoiceRequest request, OnSuccessFaultCallback<TripListResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).travelQuery(request).enqueue(callback);
    }

    public static void queryOrderList(AddressQueryRequest request, OnSuccessFaultCallback<OrderListResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).queryOrderList(request).enqueue(callback);
    }

    public static void queryInvoiceRecords(AddressQueryRequest request, OnSuccessFaultCallback<InvoiceRecordResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).queryInvoiceRecords(request).enqueue(callback);
    }

    /**
     * Returns InvoiceTitleResponse2, while getInvoiceTitleById, queryInvoiceTitles and
     * getInvoiceDefaultTitle return InvoiceTitleResponse.
     */
    public static void getInvoiceTitleList(AddressQueryRequest request, OnSuccessFaultCallback<InvoiceTitleResponse2> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceTitleList(request).enqueue(callback);
    }

    public static void deleteInvoiceTitle(CancelOrderRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).deleteInvoiceTitle(request).enqueue(callback);
    }

    public static void setInvoiceTitle(OrderPayRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).setInvoiceTitle(request).enqueue(callback);
    }

    public static void getInvoiceTitleById(ServiceRequest request, OnSuccessFaultCallback<InvoiceTitleResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceTitleById(request).enqueue(callback);
    }

    public static void travelQueryForInvoice(DriverLocationRequest request, OnSuccessFaultCallback<TravelOrderResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).travelQueryForInvoice(request).enqueue(callback);
    }

    public static void queryInvoiceTitles(AddressQueryRequest request, OnSuccessFaultCallback<InvoiceTitleResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).queryInvoiceTitles(request).enqueue(callback);
    }

    public static void getInvoiceDefaultTitle(AddressQueryRequest request, OnSuccessFaultCallback<InvoiceTitleResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceDefaultTitle(request).enqueue(callback);
    }

    public static void queryMailingAddress(AddressQueryRequest request, OnSuccessFaultCallback<MailingAddressResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).queryMailingAddress(request).enqueue(callback);
    }

    /**
     * The mailing info is sent as an AddressListResponse from the request package, not the
     * response class of the same name.
     */
    public static void setInvoiceMailingInfo(AddressListResponse request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).setInvoiceMailingInfo(request).enqueue(callback);
    }

    /**
     * The reply type is IdListResponseBean, unlike the other submit and set calls, which return
     * CommonResponse.
     */
    public static void submitInvoice(InvoiceSubmitRequest request, OnSuccessFaultCallback<IdListResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).submitInvoice(request).enqueue(callback);
    }

    public static void getInvoiceInfo(InvoiceInfoRequest request, OnSuccessFaultCallback<InvoiceInfoResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceInfo(request).enqueue(callback);
    }

    public static void getInvoiceResult(InvoiceResultRequest request, OnSuccessFaultCallback<InvoiceResponseBean> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceResult(request).enqueue(callback);
    }

    public static void getInvoiceDetail(InvoiceDetailRequest request, OnSuccessFaultCallback<InvoiceDetailResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).getInvoiceDetail(request).enqueue(callback);
    }

    /**
     * Deletion takes the same InvoiceInfoRequest type as sendInvoice and getInvoiceInfo.
     */
    public static void deleteInvoice(InvoiceInfoRequest request, OnSuccessFaultCallback<CommonResponse> callback)
    {
        XmlApiClient.getInstance().createService(CallCarService.class).deleteInvoice(request).enqueue(callback);
    }
}
