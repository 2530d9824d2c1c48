package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.ConcessionaryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the concessionary list endpoint. Every call goes through the ApiClient obtained when
 * this object is created.
 */
public class ConcessionaryApi {
  ApiClient apiClient = ApiClient.getInstance();

  /**
   * 添加一个请求头
   * @param name   请求头名字
   * @param value  请求头值
   */
  public void addHeader(String name, String value) {
    // The header is stored as a default on apiClient, so it is sent with every later request made
    // through that client, not only the next one.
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
   * 公益列表接口
   *
   *
   * @param isuse 是否查询激活 (required)
   * @param offset  (required)
   * @param limit  (required)
   * @return List<ConcessionaryModel>
   * @throws ApiException if fails to make API call
   */
  public List<ConcessionaryModel> getConcessionaryList(Integer isuse, Integer offset, Integer limit) throws ApiException {
    // verify the required parameter 'isuse' is set
    if (isuse == null) {
      // A missing required argument is rejected here with a 400 before any request is built or
      // sent.
      throw new ApiException(400, "Missing the required parameter 'isuse' when calling getConcessionaryList");
    }
    
    // verify the required parameter 'offset' is set
    if (offset == null) {
      throw new ApiException(400, "Missing the required parameter 'offset' when calling getConcessionaryList");
    }
    
    // verify the required parameter 'limit' is set
    if (limit == null) {
      throw new ApiException(400, "Missing the required parameter 'limit' when calling getConcessionaryList");
    }
    

    // create path and map variables
    String path = "/concessionary/getconcessionarylist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    // Query pairs are added in this order: isuse, offset, limit.
    queryParams.addAll(ApiClient.parameterToPairs("", "isuse", isuse));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    "application/x-www-form-urlencoded".equals(contentType);

    try {
      String localVarResponse = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      // A null response returns null, not an empty list, so callers must check for it.
      if(localVarResponse != null) {
        return (List<ConcessionaryModel>) ApiClient.deserialize(localVarResponse, "array", ConcessionaryModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  
}
