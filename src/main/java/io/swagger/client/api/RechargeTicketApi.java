package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.CardSecuremoneyInfoModel;
import io.swagger.client.model.PayTicketRecordInfoModel;
import io.swagger.client.model.RechargeTicketInfoModel;
import io.swagger.client.model.TicketListModel;
import io.swagger.client.model.TicketModel;
import io.swagger.client.model.TradeRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ride passes (次票): those on sale, the user's own, their use records and the trade details of
 * buying them. Each call names the user (uno), who must be the signed-in one.
 */
public class RechargeTicketApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 可购买的次票
   * @param citycode 城市编码
   */
  public TicketListModel getTicketList(Integer uno, Integer citycode) throws ApiException {
    List<Pair> queryParams = unoQuery(uno, "getTicketList");
    queryParams.addAll(ApiClient.parameterToPairs("", "citycode", citycode));
    String response = get("/ticket/ticketlist", queryParams);
    return response == null ? null : (TicketListModel) ApiClient.deserialize(response, "", TicketListModel.class);
  }

  /**
   * 我的次票
   */
  public List<TicketModel> getMyTickets(Integer uno) throws ApiException {
    String response = get("/ticket/mytickets", unoQuery(uno, "getMyTickets"));
    return response == null ? null : (List<TicketModel>) ApiClient.deserialize(response, "array", TicketModel.class);
  }

  /**
   * 次票收支记录
   * @param fundstype 记录类型
   * @param ticketid 次票 id
   * @param lastid the id of the last record already shown; 0 for the first page
   */
  public List<TradeRecordModel> getTicketRecords(Integer uno, Integer fundstype, Integer ticketid, Integer limit, Integer lastid) throws ApiException {
    List<Pair> queryParams = unoQuery(uno, "getTicketRecords");
    queryParams.addAll(ApiClient.parameterToPairs("", "fundstype", fundstype));
    queryParams.addAll(ApiClient.parameterToPairs("", "ticketid", ticketid));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "lastid", lastid));
    String response = get("/ticket/ticketrecords", queryParams);
    return response == null ? null : (List<TradeRecordModel>) ApiClient.deserialize(response, "array", TradeRecordModel.class);
  }

  /**
   * 购买次票交易详情
   */
  public RechargeTicketInfoModel getRechargeTicketInfo(Integer uno, String refundno) throws ApiException {
    String response = get("/ticket/rechargeticketinfo", refundnoQuery(uno, refundno, "getRechargeTicketInfo"));
    return response == null ? null : (RechargeTicketInfoModel) ApiClient.deserialize(response, "", RechargeTicketInfoModel.class);
  }

  /**
   * 保险费交易详情
   */
  public CardSecuremoneyInfoModel getSecuremoneyInfo(Integer uno, String refundno) throws ApiException {
    String response = get("/ticket/securemoneyinfo", refundnoQuery(uno, refundno, "getSecuremoneyInfo"));
    return response == null ? null : (CardSecuremoneyInfoModel) ApiClient.deserialize(response, "", CardSecuremoneyInfoModel.class);
  }

  /**
   * 次票乘车记录详情
   */
  public PayTicketRecordInfoModel getPayTicketRecordInfo(Integer uno, String refundno) throws ApiException {
    String response = get("/ticket/payticketrecordinfo", refundnoQuery(uno, refundno, "getPayTicketRecordInfo"));
    return response == null ? null : (PayTicketRecordInfoModel) ApiClient.deserialize(response, "", PayTicketRecordInfoModel.class);
  }

  private static List<Pair> unoQuery(Integer uno, String method) throws ApiException {
    if (uno == null) {
      throw new ApiException(400, "Missing the required parameter 'uno' when calling " + method);
    }
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "uno", uno));
    return queryParams;
  }

  private static List<Pair> refundnoQuery(Integer uno, String refundno, String method) throws ApiException {
    if (refundno == null) {
      throw new ApiException(400, "Missing the required parameter 'refundno' when calling " + method);
    }
    List<Pair> queryParams = unoQuery(uno, method);
    queryParams.addAll(ApiClient.parameterToPairs("", "refundno", refundno));
    return queryParams;
  }

  private String get(String path, List<Pair> queryParams) throws ApiException {
    return apiClient.invokeAPI(path, "GET", queryParams, null, new HashMap<String, String>(),
        new HashMap<String, String>(), "application/json");
  }
}
