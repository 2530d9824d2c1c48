/*
 * Complaint operations built on the same request steps. addComplaints and checkComplaints send
 * form-encoded POSTs and return a CommonModel. getComplaintsList and getComplaintsTypeList send
 * GETs with query values and return lists. Each method throws ApiException with 400 for a null
 * required argument before any request, and returns null when invokeAPI returns null. Whether an
 * argument goes into the form or the query depends on the method's contentTypes array, checked
 * inside it.
 */
package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.ComplaintsModel;
import io.swagger.client.model.ComplaintstypeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintsApi {
  /**
   * One client per instance, used by addDefaultHeader and by all four request methods.
   */
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key,value);
  }

  public ApiClient getApiClient(){
	  return apiClient;
  }

  
  /**
   * Only content and typeid are required. The other six arguments may be null and are still put
   * into the form map through parameterToString, so what a null becomes on the wire depends on
   * that method.
   */
  public CommonModel  addComplaints (String content, Integer typeid, String phoneno, String enclosurea, String enclosureb, String enclosurec, String tradeno, String outtradeno) throws ApiException {
    
    if (content == null) {
       throw new ApiException(400, "Missing the required parameter 'content' when calling addComplaints");
    }
    
    if (typeid == null) {
       throw new ApiException(400, "Missing the required parameter 'typeid' when calling addComplaints");
    }
    
    // create path and map variables
    String path = "/complaints/addcomplaints".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    // The array has one entry, so the form-encoded type is always chosen and the eight form fields
    // below are always filled.
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // formParams is a HashMap, which keeps no insertion order, so the order of these puts says
      // nothing about the field order in the request.
      formParams.put("content", ApiClient.parameterToString(content));
      formParams.put("typeid", ApiClient.parameterToString(typeid));
      formParams.put("phoneno", ApiClient.parameterToString(phoneno));
      formParams.put("enclosurea", ApiClient.parameterToString(enclosurea));
      formParams.put("enclosureb", ApiClient.parameterToString(enclosureb));
      formParams.put("enclosurec", ApiClient.parameterToString(enclosurec));
      formParams.put("tradeno", ApiClient.parameterToString(tradeno));
      formParams.put("outtradeno", ApiClient.parameterToString(outtradeno));
    }

    try {
      String response = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * Here tradeno and outtradeno are both required, whereas addComplaints accepts either one as
   * null.
   */
  public CommonModel  checkComplaints (String tradeno, String outtradeno) throws ApiException {
    
    if (tradeno == null) {
       throw new ApiException(400, "Missing the required parameter 'tradeno' when calling checkComplaints");
    }
    
    if (outtradeno == null) {
       throw new ApiException(400, "Missing the required parameter 'outtradeno' when calling checkComplaints");
    }
    
    // create path and map variables
    String path = "/complaints/checkcomplaints".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      formParams.put("tradeno", ApiClient.parameterToString(tradeno));
      formParams.put("outtradeno", ApiClient.parameterToString(outtradeno));
    }

    try {
      String response = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * The arguments come as limit then offset, the reverse of the other list calls. Both are
   * Integer, so a caller who swaps them still compiles and sends the wrong values.
   */
  public List<ComplaintsModel>  getComplaintsList (Integer limit, Integer offset) throws ApiException {
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling getComplaintslist");
    }
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling getComplaintslist");
    }
    
    // create path and map variables
    String path = "/complaints/complaintslist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    // The query pairs follow the argument order: limit first, then offset.
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));

    
    
    String[] contentTypes = {
      "application/json"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    // contentType is application/json, so this block never runs and the form map stays empty.
    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // no form parameters
    }

    try {
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (List<ComplaintsModel>) ApiClient.deserialize(response, "array", ComplaintsModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * Takes no arguments and performs no checks. The query list stays empty, so the whole request is
   * the GET path.
   */
  public List<ComplaintstypeModel>  getComplaintsTypeList () throws ApiException {
    

    // create path and map variables
    String path = "/complaints/typelist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/json"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // no form parameters
    }

    try {
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        // Deserialized as an array of ComplaintstypeModel. A null response returns null rather
        // than an empty list.
        return (List<ComplaintstypeModel>) ApiClient.deserialize(response, "array", ComplaintstypeModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
}
