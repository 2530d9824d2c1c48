/*
 * Wraps five GET endpoints under /sys: an app-update check, an ad list, the app menu list, a
 * notice list and public service info. Each request method rejects missing required arguments,
 * turns the arguments into query pairs with ApiClient.parameterToPairs, and sends the request
 * through the shared apiClient with the first listed Accept type. It then deserializes the
 * response string into one model or a list, and returns null when no response string comes back.
 * All methods read the one apiClient field, so default headers added through addDefaultHeader
 * apply to every later call made through that client.
 */
package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.AdvertisementModel;
import io.swagger.client.model.AppMenuModel;
import io.swagger.client.model.AppVersionModel;
import io.swagger.client.model.NoticeModel;
import io.swagger.client.model.ServiceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysApi {
  /**
   * Starts as the client from ApiClient.getDefaultApiClient and is read at each call, so every
   * request method here uses whatever client this field holds at that moment.
   */
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  /**
   * Passes the header straight to the current client, so it only affects requests sent after this
   * call.
   */
  public void addDefaultHeader(String name, String value) {
    getApiClient().addDefaultHeader(name, value);
  }

  public  ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 新版本检测
   * 新版本检测接口
   * @param platfrom 客户端平台
   * @param packname 包名
   * @param versioncode 版本号
   * @return AppVersionModel
   */

  public  AppVersionModel checkAppUpdate(String platfrom, String packname, Integer versioncode) throws ApiException {
    // Stays null because every endpoint here is a GET that carries its data in the query string.
    Object localVarPostBody = null;
    // verify the required parameter 'platfrom' is set
    if (platfrom == null) {
      throw new ApiException(400, "Missing the required parameter 'platfrom' when calling checkappupdate");
    }
    // verify the required parameter 'packname' is set
    if (packname == null) {
      throw new ApiException(400, "Missing the required parameter 'packname' when calling checkappupdate");
    }
    // verify the required parameter 'versioncode' is set
    if (versioncode == null) {
      throw new ApiException(400, "Missing the required parameter 'versioncode' when calling checkappupdate");
    }
    // create path and map variables
    String localVarPath = "/sys/checkappversion".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    // The header and form maps stay empty, but invokeAPI takes them as arguments, so they are
    // still created.
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, String> localVarFormParams = new HashMap<String, String>();

    // The query key is spelled platfrom here and must stay spelled exactly as the server expects,
    // even though it looks like a typo.
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "platfrom", platfrom));
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "packname", packname));
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "versioncode", versioncode));

    final String[] localVarAccepts = {
      "application/xml", "application/json"
    };
    // The array is never empty, so the Accept value is always its first entry, application/xml,
    // and the application/json fallback is not reached.
    final String localVarAccept = localVarAccepts.length > 0 ? localVarAccepts[0] : "application/json";
    "application/x-www-form-urlencoded".equals(localVarAccept);

    try {
      // invokeAPI returns the raw response string, and that string is deserialized below. An
      // ApiException thrown by the client reaches the caller through the catch block unchanged.
      String localVarResponse = apiClient.invokeAPI(localVarPath, "GET", localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAccept);
      if(localVarResponse != null ){
        // The empty second argument asks deserialize for a single AppVersionModel rather than a
        // list.
        return (AppVersionModel) ApiClient.deserialize(localVarResponse , "" ,AppVersionModel.class);
      }else {
        // Callers must handle a null result when no response string is returned.
        return null;
      }
      } catch (ApiException ex) {
        throw ex;
      }
  }
  /**
   * 广告列表
   * 获取广告列表
   * @param position 广告位置
   * @param offset 跳过条数
   * @param limit 返回条数
   * @return List<AdvertisementModel>
   */

  public  List<AdvertisementModel> getAdList(Integer position, Integer offset, Integer limit) throws ApiException {
    Object localVarPostBody = null;
    // verify the required parameter 'position' is set
    if (position == null) {
      throw new ApiException(400, "Missing the required parameter 'position' when calling getAdlist");
    }
    // verify the required parameter 'offset' is set
    if (offset == null) {
      throw new ApiException(400, "Missing the required parameter 'offset' when calling getAdlist");
    }
    // verify the required parameter 'limit' is set
    if (limit == null) {
      throw new ApiException(400, "Missing the required parameter 'limit' when calling getAdlist");
    }
    // create path and map variables
    String localVarPath = "/sys/adlist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, String> localVarFormParams = new HashMap<String, String>();

    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "position", position));
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));

    final String[] localVarAccepts = {
      "application/xml", "application/json"
    };
    final String localVarAccept = localVarAccepts.length > 0 ? localVarAccepts[0] : "application/json";
    "application/x-www-form-urlencoded".equals(localVarAccept);

    try {
      String localVarResponse = apiClient.invokeAPI(localVarPath, "GET", localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAccept);
      if(localVarResponse != null ){
        // The "array" argument makes deserialize build a list of AdvertisementModel, and the cast
        // is unchecked, so a mismatch would only show up when callers read the elements.
        return (List<AdvertisementModel>) ApiClient.deserialize(localVarResponse , "array" ,AdvertisementModel.class);
      }else {
        return null;
      }
      } catch (ApiException ex) {
        throw ex;
      }
  }
  /**
   * APP菜单列表
   * 获取App菜单列表
   * @return List<AppMenuModel>
   */

  public  List<AppMenuModel> getAppMenuList() throws ApiException {
    // This endpoint takes no arguments, so the query list below stays empty and no checks are
    // needed.
    Object localVarPostBody = null;
    // create path and map variables
    String localVarPath = "/sys/appmenulist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, String> localVarFormParams = new HashMap<String, String>();

    final String[] localVarAccepts = {
      "application/xml", "application/json"
    };
    final String localVarAccept = localVarAccepts.length > 0 ? localVarAccepts[0] : "application/json";
    "application/x-www-form-urlencoded".equals(localVarAccept);

    try {
      String localVarResponse = apiClient.invokeAPI(localVarPath, "GET", localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAccept);
      if(localVarResponse != null ){
        // As with the ad list, "array" yields a list of AppMenuModel.
        return (List<AppMenuModel>) ApiClient.deserialize(localVarResponse , "array" ,AppMenuModel.class);
      }else {
        return null;
      }
      } catch (ApiException ex) {
        throw ex;
      }
  }
  /**
   * 公告列表
   * 获取公告列表
   * @param offset 跳过条数
   * @param limit 返回条数
   * @param finaltime 本地最新的一条公告的更新时间
   * @return List<NoticeModel>
   */

  public  List<NoticeModel> getNoticeList(Integer offset, Integer limit, String finaltime) throws ApiException {
    Object localVarPostBody = null;
    // verify the required parameter 'offset' is set
    if (offset == null) {
      throw new ApiException(400, "Missing the required parameter 'offset' when calling getNoticelist");
    }
    // verify the required parameter 'limit' is set
    if (limit == null) {
      throw new ApiException(400, "Missing the required parameter 'limit' when calling getNoticelist");
    }
    // create path and map variables
    String localVarPath = "/sys/noticelist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, String> localVarFormParams = new HashMap<String, String>();

    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    // finaltime is the update time of the newest notice held locally, so the server can use it to
    // decide which notices to return.
    localVarQueryParams.addAll(ApiClient.parameterToPairs("", "finaltime", finaltime));

    final String[] localVarAccepts = {
      "application/xml", "application/json"
    };
    final String localVarAccept = localVarAccepts.length > 0 ? localVarAccepts[0] : "application/json";
    "application/x-www-form-urlencoded".equals(localVarAccept);

    try {
      String localVarResponse = apiClient.invokeAPI(localVarPath, "GET", localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAccept);
      if(localVarResponse != null ){
        // Returns the notices as a list, or null when no response string comes back.
        return (List<NoticeModel>) ApiClient.deserialize(localVarResponse , "array" ,NoticeModel.class);
      }else {
        return null;
      }
      } catch (ApiException ex) {
        throw ex;
      }
  }
  /**
   * 公共服务信息
   * 获取公共服务信息
   * @return ServiceModel
   */

  public  ServiceModel getServiceInfo() throws ApiException {
    // No parameters are sent, so this request is identical on every call apart from client-level
    // headers.
    Object localVarPostBody = null;
    // create path and map variables
    String localVarPath = "/sys/serviceinfo".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> localVarQueryParams = new ArrayList<Pair>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, String> localVarFormParams = new HashMap<String, String>();

    final String[] localVarAccepts = {
      "application/xml", "application/json"
    };
    final String localVarAccept = localVarAccepts.length > 0 ? localVarAccepts[0] : "application/json";
    "application/x-www-form-urlencoded".equals(localVarAccept);

    try {
      String localVarResponse = apiClient.invokeAPI(localVarPath, "GET", localVarQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAccept);
      if(localVarResponse != null ){
        // The empty type argument yields a single ServiceModel, like the update check and unlike
        // the three list endpoints.
        return (ServiceModel) ApiClient.deserialize(localVarResponse , "" ,ServiceModel.class);
      }else {
        return null;
      }
      } catch (ApiException ex) {
        throw ex;
      }
  }
}
