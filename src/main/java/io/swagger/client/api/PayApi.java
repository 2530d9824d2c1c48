package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.AlipayModel;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.CompleteRecordModel;
import io.swagger.client.model.FrozenOrderModel;
import io.swagger.client.model.PayConfigModel;
import io.swagger.client.model.RechargeInfoModel;
import io.swagger.client.model.TradeRecordModel;
import io.swagger.client.model.TransfersRecordModel;
import io.swagger.client.model.WxpayModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's wallet: pay channels, recharges, trade records, frozen amounts and
 * withdrawals (transfers). Amounts are in cents.
 */
public class PayApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 支付方式列表
   * @param type 0 充值
   */
  public List<PayConfigModel> getPayConfigs(Integer type) throws ApiException {
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "type", type));
    String response = get("/pay/payconfigs", queryParams);
    return response == null ? null : (List<PayConfigModel>) ApiClient.deserialize(response, "array", PayConfigModel.class);
  }

  /**
   * 确认充值: the client reports that the channel paid the recharge order
   */
  public CommonModel confirmPay(String orderid, String paychannel) throws ApiException {
    if (orderid == null) {
      throw new ApiException(400, "Missing the required parameter 'orderid' when calling confirmPay");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("orderid", ApiClient.parameterToString(orderid));
    formParams.put("paychannel", ApiClient.parameterToString(paychannel));
    String response = post("/pay/confirmpay", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 充值结果
   */
  public CommonModel queryRechargeResult(String orderid, String paychannel) throws ApiException {
    if (orderid == null) {
      throw new ApiException(400, "Missing the required parameter 'orderid' when calling queryRechargeResult");
    }
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "orderid", orderid));
    queryParams.addAll(ApiClient.parameterToPairs("", "paychannel", paychannel));
    String response = get("/pay/rechargeresult", queryParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 交易记录
   * @param type 交易类型 (0 全部)
   */
  public List<TradeRecordModel> getTradeRecords(Integer type, Integer limit, Integer offset) throws ApiException {
    if (limit == null || offset == null) {
      throw new ApiException(400, "Missing the required parameter 'limit' or 'offset' when calling getTradeRecords");
    }
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "type", type));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    String response = get("/pay/traderecords", queryParams);
    return response == null ? null : (List<TradeRecordModel>) ApiClient.deserialize(response, "array", TradeRecordModel.class);
  }

  /**
   * 冻结金额明细
   */
  public List<FrozenOrderModel> getFrozenList(Integer offset, Integer limit) throws ApiException {
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    String response = get("/pay/frozenlist", queryParams);
    return response == null ? null : (List<FrozenOrderModel>) ApiClient.deserialize(response, "array", FrozenOrderModel.class);
  }

  /**
   * 充值详情
   */
  public RechargeInfoModel getRechargeInfo(String refundno) throws ApiException {
    String response = get("/pay/rechargeinfo", refundnoQuery(refundno, "getRechargeInfo"));
    return response == null ? null : (RechargeInfoModel) ApiClient.deserialize(response, "", RechargeInfoModel.class);
  }

  /**
   * 消费详情
   */
  public CompleteRecordModel getCompleteRecordInfo(String refundno) throws ApiException {
    String response = get("/pay/completerecordinfo", refundnoQuery(refundno, "getCompleteRecordInfo"));
    return response == null ? null : (CompleteRecordModel) ApiClient.deserialize(response, "", CompleteRecordModel.class);
  }

  /**
   * 提现记录
   */
  public List<TransfersRecordModel> getTransfersList(Integer offset, Integer limit) throws ApiException {
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    String response = get("/pay/transferslist", queryParams);
    return response == null ? null : (List<TransfersRecordModel>) ApiClient.deserialize(response, "array", TransfersRecordModel.class);
  }

  /**
   * 提现详情
   */
  public TransfersRecordModel getTransfersInfo(String refundno) throws ApiException {
    String response = get("/pay/transfersinfo", refundnoQuery(refundno, "getTransfersInfo"));
    return response == null ? null : (TransfersRecordModel) ApiClient.deserialize(response, "", TransfersRecordModel.class);
  }

  /**
   * 申请提现
   * @param type 提现到 ("wxpay")
   * @param amount 金额 (分)
   */
  public CommonModel setTransfers(String type, Integer amount) throws ApiException {
    if (type == null || amount == null) {
      throw new ApiException(400, "Missing the required parameter 'type' or 'amount' when calling setTransfers");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("type", ApiClient.parameterToString(type));
    formParams.put("amount", ApiClient.parameterToString(amount));
    String response = post("/pay/transfers", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 支付宝下单: an unpaid order of the given category (1 充值, 2 乘车票, 3 押金) and amount (分);
   * businessid, ticketdatetime and ticketname are sent when set.
   */
  public AlipayModel createAlipayOrder(Integer amount, Integer category, String businessid,
      String ticketdatetime, String ticketname) throws ApiException {
    String response = post("/pay/alipay", orderForm(amount, category, businessid, ticketdatetime, ticketname));
    return response == null ? null : (AlipayModel) ApiClient.deserialize(response, "", AlipayModel.class);
  }

  /**
   * 微信下单: as createAlipayOrder, answered with WeChat's pay request fields.
   */
  public WxpayModel createWxpayOrder(Integer amount, Integer category, String businessid,
      String ticketdatetime, String ticketname) throws ApiException {
    String response = post("/pay/wxpay", orderForm(amount, category, businessid, ticketdatetime, ticketname));
    return response == null ? null : (WxpayModel) ApiClient.deserialize(response, "", WxpayModel.class);
  }

  private static Map<String, String> orderForm(Integer amount, Integer category, String businessid,
      String ticketdatetime, String ticketname) throws ApiException {
    if (amount == null || category == null) {
      throw new ApiException(400, "Missing the required parameter 'amount' or 'category' when creating an order");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("amount", ApiClient.parameterToString(amount));
    formParams.put("category", ApiClient.parameterToString(category));
    if (businessid != null) {
      formParams.put("businessid", businessid);
    }
    if (ticketdatetime != null) {
      formParams.put("ticketdatetime", ticketdatetime);
    }
    if (ticketname != null) {
      formParams.put("ticketname", ticketname);
    }
    return formParams;
  }

  private static List<Pair> refundnoQuery(String refundno, String method) throws ApiException {
    if (refundno == null) {
      throw new ApiException(400, "Missing the required parameter 'refundno' when calling " + method);
    }
    return ApiClient.parameterToPairs("", "refundno", refundno);
  }

  private String get(String path, List<Pair> queryParams) throws ApiException {
    return apiClient.invokeAPI(path, "GET", queryParams, null, new HashMap<String, String>(),
        new HashMap<String, String>(), "application/json");
  }

  private String post(String path, Map<String, String> formParams) throws ApiException {
    return apiClient.invokeAPI(path, "POST", new ArrayList<Pair>(), null, new HashMap<String, String>(),
        formParams, "application/x-www-form-urlencoded");
  }
}
