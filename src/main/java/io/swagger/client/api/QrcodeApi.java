package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.QrcodeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ride QR code of the signed-in user.
 */
public class QrcodeApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 乘车码
   * @param count 乘车人数
   */
  public QrcodeModel getQrcodeInfo(Integer count) throws ApiException {
    if (count == null) {
      throw new ApiException(400, "Missing the required parameter 'count' when calling getQrcodeInfo");
    }
    String path = "/qrcode/qrcodeinfo";
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    queryParams.addAll(ApiClient.parameterToPairs("", "count", count));
    String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, "application/json");
    return response == null ? null : (QrcodeModel) ApiClient.deserialize(response, "", QrcodeModel.class);
  }
}
