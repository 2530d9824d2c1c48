package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.BusGpsModel;
import io.swagger.client.model.CommonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for real-time bus positions. Both methods use the same /gps path and differ only by HTTP
 * method: GET reads and POST writes.
 */
public class BusGpsApi {
  ApiClient apiClient = ApiClient.getInstance();

  /**
   * 添加一个请求头
   * @param name   请求头名字
   * @param value  请求头值
   */
  public void addHeader(String name, String value) {
    // The header is stored as a default on apiClient, so it is sent with every later request
    // through that client.
    getApiClient().addDefaultHeader(name, value);
  }

  /**
   *
   *
   * @return ApiClient
   */
  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 获取线路实时公交数据接口
   *
   *
   * @param lineid 线路 Id (required)
   * @param citycode 城市编码 (required)
   * @param isup  (required)
   * @return List<BusGpsModel>
   * @throws ApiException if fails to make API call
   */
  public List<BusGpsModel> download(Integer lineid, Integer citycode, Integer isup) throws ApiException {
    // verify the required parameter 'lineid' is set
    if (lineid == null) {
      throw new ApiException(400, "Missing the required parameter 'lineid' when calling download");
    }
    // verify the required parameter 'citycode' is set
    if (citycode == null) {
      throw new ApiException(400, "Missing the required parameter 'citycode' when calling download");
    }
    // verify the required parameter 'isup' is set
    if (isup == null) {
      throw new ApiException(400, "Missing the required parameter 'isup' when calling download");
    }

    // create path and map variables
    String path = "/gps".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    // All three values are required, so none of them can be null here; a null one already threw a
    // 400 without any request being sent.
    queryParams.addAll(ApiClient.parameterToPairs("", "lineid", lineid));
    queryParams.addAll(ApiClient.parameterToPairs("", "citycode", citycode));
    queryParams.addAll(ApiClient.parameterToPairs("", "isup", isup));

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      // This overload takes an explicit base URL as its first argument. The other API classes call
      // the overload without it.
      String localVarResponse = apiClient.invokeAPI("http://rs.transit.example/bus/api", path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        // The response is read as an array of BusGpsModel. A null response returns null rather
        // than an empty list.
        return (List<BusGpsModel>) ApiClient.deserialize(localVarResponse, "array", BusGpsModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  /**
   * 上传实时公交数据接口
   *
   * @param body  (required)
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel upload(BusGpsModel body) throws ApiException {
    // verify the required parameter 'body' is set
    if (body == null) {
      throw new ApiException(400, "Missing the required parameter 'body' when calling upload");
    }

    // create path and map variables
    String path = "/gps".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      // The model is sent as the JSON request body. No query or form values go with it.
      String localVarResponse = apiClient.invokeAPI("http://rs.transit.example/bus/api", path, "POST", queryParams, body, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        return (CommonModel) ApiClient.deserialize(localVarResponse, "", CommonModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
}
