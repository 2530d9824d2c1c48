package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.ComplaintstypeModel;
import io.swagger.client.model.NewComplaintsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for complaints and suggestions: submitting one, checking whether one exists by trade
 * numbers, listing one's own, and listing the types.
 */
public class ComplaintsApi2 {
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
   * 添加投诉建议接口
   *
   *
   * @param content  (required)
   * @param typeid  (required)
   * @param phoneno
   * @param enclosurea
   * @param enclosureb
   * @param enclosurec
   * @param tradeno
   * @param outtradeno
   * @param paychannel
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel addComplaints(String content, Integer typeid, String phoneno, String enclosurea, String enclosureb, String enclosurec, String tradeno, String outtradeno, String paychannel) throws ApiException {
    // verify the required parameter 'content' is set
    if (content == null) {
      throw new ApiException(400, "Missing the required parameter 'content' when calling addComplaints");
    }
    
    // verify the required parameter 'typeid' is set
    if (typeid == null) {
      // Only content and typeid are required. The other seven arguments may be null.
      throw new ApiException(400, "Missing the required parameter 'typeid' when calling addComplaints");
    }
    
    

    // create path and map variables
    String path = "/complaints/addcomplaintsfix".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    final String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // All nine fields go into the form, including optional ones that are null. How a null is
      // written is left to parameterToString.
      formParams.put("content", ApiClient.parameterToString(content));
      formParams.put("typeid", ApiClient.parameterToString(typeid));
      formParams.put("phoneno", ApiClient.parameterToString(phoneno));
      formParams.put("enclosurea", ApiClient.parameterToString(enclosurea));
      formParams.put("enclosureb", ApiClient.parameterToString(enclosureb));
      formParams.put("enclosurec", ApiClient.parameterToString(enclosurec));
      formParams.put("tradeno", ApiClient.parameterToString(tradeno));
      formParams.put("outtradeno", ApiClient.parameterToString(outtradeno));
      formParams.put("paychannel", ApiClient.parameterToString(paychannel));
    }

    try {
      String localVarResponse = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        return (CommonModel) ApiClient.deserialize(localVarResponse, "", CommonModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 检查投诉建议是否存在接口
   *
   *
   * @param tradeno  (required)
   * @param outtradeno  (required)
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel checkComplaints(String tradeno, String outtradeno) throws ApiException {
    // verify the required parameter 'tradeno' is set
    if (tradeno == null) {
      // Both trade numbers must be non-null; otherwise nothing is sent.
      throw new ApiException(400, "Missing the required parameter 'tradeno' when calling checkComplaints");
    }
    
    // verify the required parameter 'outtradeno' is set
    if (outtradeno == null) {
      throw new ApiException(400, "Missing the required parameter 'outtradeno' when calling checkComplaints");
    }
    

    // create path and map variables
    String path = "/complaints/checkcomplaints".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    final String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    // Unlike checkCard in MainCardApi, this check is a POST with form fields rather than a GET
    // with query parameters.
    if ("application/x-www-form-urlencoded".equals(contentType)) {
      formParams.put("tradeno", ApiClient.parameterToString(tradeno));
      formParams.put("outtradeno", ApiClient.parameterToString(outtradeno));
    }

    try {
      String localVarResponse = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        return (CommonModel) ApiClient.deserialize(localVarResponse, "", CommonModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 我的投诉列表接口
   *
   *
   * @param limit  (required)
   * @param offset  (required)
   * @return List<NewComplaintsModel>
   * @throws ApiException if fails to make API call
   */
  public List<NewComplaintsModel> getComplaintsList(Integer limit, Integer offset) throws ApiException {
    // verify the required parameter 'limit' is set
    if (limit == null) {
      // The argument order is limit then offset, the reverse of getConcessionaryList, which takes
      // offset before limit. Swapping them silently requests a different page.
      throw new ApiException(400, "Missing the required parameter 'limit' when calling getComplaintslist");
    }
    
    // verify the required parameter 'offset' is set
    if (offset == null) {
      throw new ApiException(400, "Missing the required parameter 'offset' when calling getComplaintslist");
    }
    

    // create path and map variables
    String path = "/complaints/complaintsfixlist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    // Query pairs are added in this order: limit, offset.
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    "application/x-www-form-urlencoded".equals(contentType);

    try {
      String localVarResponse = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        // A null response returns null rather than an empty list, so callers must check for it.
        return (List<NewComplaintsModel>) ApiClient.deserialize(localVarResponse, "array", NewComplaintsModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 获取投诉类型列表接口
   *
   *
   * @return List<ComplaintstypeModel>
   * @throws ApiException if fails to make API call
   */
  public List<ComplaintstypeModel> getComplaintsTypeList() throws ApiException {
    
    // create path and map variables
    String path = "/complaints/typelist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    "application/x-www-form-urlencoded".equals(contentType);

    try {
      String localVarResponse = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        // As with the complaints list, a null response returns null rather than an empty list of
        // types.
        return (List<ComplaintstypeModel>) ApiClient.deserialize(localVarResponse, "array", ComplaintstypeModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  
}
