package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.ShareConfigModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app shares (title, text, link, icon) for a share type.
 */
public class ShareConfigApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 分享配置
   * @param type 1 分享应用, 2 分享交易
   */
  public ShareConfigModel getShareConfigInfo(Integer type) throws ApiException {
    if (type == null) {
      throw new ApiException(400, "Missing the required parameter 'type' when calling getShareConfigInfo");
    }
    String path = "/share/shareconfiginfo";
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    queryParams.addAll(ApiClient.parameterToPairs("", "type", type));
    String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, "application/json");
    return response == null ? null : (ShareConfigModel) ApiClient.deserialize(response, "", ShareConfigModel.class);
  }
}
