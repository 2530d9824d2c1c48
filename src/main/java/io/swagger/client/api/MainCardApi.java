package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.CheckCardModel;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.MaincardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for self-service card applications: card types, applying, checking an ID number, and
 * reading or cancelling applications.
 */
public class MainCardApi {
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
   * 制卡申请接口
   *
   *
   * @param realname  (required)
   * @param avatar  (required)
   * @param cardname  (required)
   * @param idno  (required)
   * @param gender  (required)
   * @param cardimga  (required)
   * @param cardimgb  (required)
   * @param inhandimg  (required)
   * @param maincardid  (required)
   * @param otherimg
   * @param otherimg2
   * @param otherimg3
   * @param otherimg4
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel applyCard(String realname, String avatar, String cardname, String idno, Integer gender, String cardimga, String cardimgb, String inhandimg, Integer maincardid, String otherimg, String otherimg2, String otherimg3, String otherimg4) throws ApiException {
    // verify the required parameter 'realname' is set
    if (realname == null) {
      // The nine required fields are checked in declaration order, so the error names the first
      // null one. Nothing is sent while any of them is missing.
      throw new ApiException(400, "Missing the required parameter 'realname' when calling applyCard");
    }
    
    // verify the required parameter 'avatar' is set
    if (avatar == null) {
      throw new ApiException(400, "Missing the required parameter 'avatar' when calling applyCard");
    }
    
    // verify the required parameter 'cardname' is set
    if (cardname == null) {
      throw new ApiException(400, "Missing the required parameter 'cardname' when calling applyCard");
    }
    
    // verify the required parameter 'idno' is set
    if (idno == null) {
      throw new ApiException(400, "Missing the required parameter 'idno' when calling applyCard");
    }
    
    // verify the required parameter 'gender' is set
    if (gender == null) {
      throw new ApiException(400, "Missing the required parameter 'gender' when calling applyCard");
    }
    
    // verify the required parameter 'cardimga' is set
    if (cardimga == null) {
      throw new ApiException(400, "Missing the required parameter 'cardimga' when calling applyCard");
    }
    
    // verify the required parameter 'cardimgb' is set
    if (cardimgb == null) {
      throw new ApiException(400, "Missing the required parameter 'cardimgb' when calling applyCard");
    }
    
    // verify the required parameter 'inhandimg' is set
    if (inhandimg == null) {
      throw new ApiException(400, "Missing the required parameter 'inhandimg' when calling applyCard");
    }
    
    // verify the required parameter 'maincardid' is set
    if (maincardid == null) {
      throw new ApiException(400, "Missing the required parameter 'maincardid' when calling applyCard");
    }
    

    // create path and map variables
    String path = "/maincard/apply".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    // The array always holds exactly one entry, so the application/json fallback is never chosen
    // and the form branch below always runs.
    final String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // Values go into a HashMap, so the fields have no fixed order in the form body.
      formParams.put("realname", ApiClient.parameterToString(realname));
      formParams.put("avatar", ApiClient.parameterToString(avatar));
      formParams.put("cardname", ApiClient.parameterToString(cardname));
      formParams.put("idno", ApiClient.parameterToString(idno));
      // gender and maincardid are Integers, and they go through parameterToString just like the
      // strings.
      formParams.put("gender", ApiClient.parameterToString(gender));
      formParams.put("cardimga", ApiClient.parameterToString(cardimga));
      formParams.put("cardimgb", ApiClient.parameterToString(cardimgb));
      formParams.put("inhandimg", ApiClient.parameterToString(inhandimg));
      formParams.put("maincardid", ApiClient.parameterToString(maincardid));
      // The four optional images are put into the form even when null. How a null is written is
      // left to parameterToString.
      formParams.put("otherimg", ApiClient.parameterToString(otherimg));
      formParams.put("otherimg2", ApiClient.parameterToString(otherimg2));
      formParams.put("otherimg3", ApiClient.parameterToString(otherimg3));
      formParams.put("otherimg4", ApiClient.parameterToString(otherimg4));
    }

    try {
      // Everything travels in formParams, and the body argument is null.
      String localVarResponse = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        // A null response returns null instead of a CommonModel, so callers must check before
        // reading it.
        return (CommonModel) ApiClient.deserialize(localVarResponse, "", CommonModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  
  /**
   * 取消申请接口
   *
   *
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel cancelApply() throws ApiException {
    
    // create path and map variables
    String path = "/maincard/cancelapply".replaceAll("\\{format\\}","json");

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
      // This POST carries no parameters at all; only apiClient's default headers go with it.
      // newCancelCard is the variant that names an application by id.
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
   * 校验用户是否存在
   *
   *
   * @param idno  (required)
   * @return CheckCardModel
   * @throws ApiException if fails to make API call
   */
  public CheckCardModel checkCard(String idno) throws ApiException {
    // verify the required parameter 'idno' is set
    if (idno == null) {
      throw new ApiException(400, "Missing the required parameter 'idno' when calling checkCard");
    }
    

    // create path and map variables
    String path = "/maincard/checkcard".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    // The ID number travels in the query string of a GET. applyCard sends it in a POST form
    // instead.
    queryParams.addAll(ApiClient.parameterToPairs("", "idno", idno));

    final String[] contentTypes = {
      "application/json"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    "application/x-www-form-urlencoded".equals(contentType);

    try {
      String localVarResponse = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(localVarResponse != null) {
        return (CheckCardModel) ApiClient.deserialize(localVarResponse, "", CheckCardModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 获取用户卡申请信息列表
   *
   *
   * @return List<ApplyCardModel>
   * @throws ApiException if fails to make API call
   */
  public List<ApplyCardModel> getApplyInfoList() throws ApiException {
    
    // create path and map variables
    String path = "/maincard/getapplyinfolist".replaceAll("\\{format\\}","json");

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
        // With "array", deserialize yields a list. The cast to the generic list is unchecked, so
        // element types are not verified here.
        return (List<ApplyCardModel>) ApiClient.deserialize(localVarResponse, "array", ApplyCardModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 获取自助制卡卡种列表接口
   *
   *
   * @return List<MaincardModel>
   * @throws ApiException if fails to make API call
   */
  public List<MaincardModel> getMainCardList() throws ApiException {
    
    // create path and map variables
    String path = "/maincard/maincardlist".replaceAll("\\{format\\}","json");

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
        return (List<MaincardModel>) ApiClient.deserialize(localVarResponse, "array", MaincardModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 获取用户卡申请信息
   *
   *
   * @return ApplyCardModel
   * @throws ApiException if fails to make API call
   */
  public ApplyCardModel getApplyInfo() throws ApiException {
    
    // create path and map variables
    String path = "/maincard/applyinfo".replaceAll("\\{format\\}","json");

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
        // This reads a single object, not an array as getApplyInfoList does.
        return (ApplyCardModel) ApiClient.deserialize(localVarResponse, "", ApplyCardModel.class);
      } else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }

  /**
   * 新取消申请接口
   *
   *
   * @param applycardid  (required)
   * @return CommonModel
   * @throws ApiException if fails to make API call
   */
  public CommonModel newCancelCard(Integer applycardid) throws ApiException {
    // verify the required parameter 'applycardid' is set
    if (applycardid == null) {
      throw new ApiException(400, "Missing the required parameter 'applycardid' when calling newCancelCard");
    }
    

    // create path and map variables
    String path = "/maincard/newcancelapply".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    final String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    final String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // applycardid is sent in the POST form body, not in the query string.
      formParams.put("applycardid", ApiClient.parameterToString(applycardid));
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

  
}
