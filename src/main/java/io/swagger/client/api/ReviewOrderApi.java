package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.ComplaintsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's complaints about trades that are under review (paged by the last id shown).
 */
public class ReviewOrderApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 审核中的订单
   * @param uno 用户编号
   * @param limit 返回条数
   * @param lastid the id of the last order already shown; 0 for the first page
   */
  public List<ComplaintsModel> getReviewOrders(Integer uno, Integer limit, Integer lastid) throws ApiException {
    if (uno == null || limit == null) {
      throw new ApiException(400, "Missing the required parameter 'uno' or 'limit' when calling getReviewOrders");
    }
    String path = "/complaints/revieworders";
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    queryParams.addAll(ApiClient.parameterToPairs("", "uno", uno));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "lastid", lastid));
    String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, "application/json");
    return response == null ? null : (List<ComplaintsModel>) ApiClient.deserialize(response, "array", ComplaintsModel.class);
  }
}
