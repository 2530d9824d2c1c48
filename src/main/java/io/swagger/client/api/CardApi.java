/*
 * Card-account operations that use two transport styles, both ending in invokeAPI and deserialize.
 * bindCard, cardLoss and logoutCard declare only application/x-www-form-urlencoded, fill
 * formParams and POST, returning a CommonModel. The four list lookups declare only
 * application/json, fill queryParams and GET, returning a list of record models. Every method
 * first throws ApiException with 400 for a null required argument, and returns null when the
 * response is null. The contentTypes array of each method decides where its arguments go, so
 * editing it changes what is sent.
 */
package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.CardCheckModel;
import io.swagger.client.model.CardrechargeModel;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.IcCompleteRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardApi {
  /**
   * One client per instance. addDefaultHeader and all seven request methods below act on it.
   */
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key,value);
  }

  public ApiClient getApiClient(){
	  return apiClient;
  }

  
  /**
   * All three arguments are required and sent as form fields of a POST. Because smscode is an
   * Integer, it holds no leading zeros: a code typed as 0123 is already 123 before
   * parameterToString sees it.
   */
  public CommonModel  bindCard (String cardno, String phoneno, Integer smscode) throws ApiException {
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling bindCard");
    }
    
    if (phoneno == null) {
       throw new ApiException(400, "Missing the required parameter 'phoneno' when calling bindCard");
    }
    
    if (smscode == null) {
       throw new ApiException(400, "Missing the required parameter 'smscode' when calling bindCard");
    }
    
    // create path and map variables
    String path = "/card/bindcard".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    // The array has a single entry, so contentType is always the form type and the block below
    // always runs.
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    // Form fields are filled only inside this test. If the first declared type stopped being
    // form-encoded, the POST would go out with an empty form map and none of these values.
    if ("application/x-www-form-urlencoded".equals(contentType)) {
      formParams.put("cardno", ApiClient.parameterToString(cardno));
      formParams.put("phoneno", ApiClient.parameterToString(phoneno));
      formParams.put("smscode", ApiClient.parameterToString(smscode));
    }

    try {
      // queryParams stays empty for this call, so all data travels in formParams.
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
   * Both arguments are required. type is converted to text with parameterToString and no range of
   * values is checked here.
   */
  public CommonModel  cardLoss (Integer type, String cardno) throws ApiException {
    
    if (type == null) {
       throw new ApiException(400, "Missing the required parameter 'type' when calling cardLoss");
    }
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling cardLoss");
    }
    
    // create path and map variables
    String path = "/card/loss".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    // Same rule as in bindCard: the two fields reach the request only because the single declared
    // type is form-encoded.
    if ("application/x-www-form-urlencoded".equals(contentType)) {
      formParams.put("type", ApiClient.parameterToString(type));
      formParams.put("cardno", ApiClient.parameterToString(cardno));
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
   * The list is selected by offset and limit alone, both required and sent as query values. No
   * card number is passed.
   */
  public List<BindcardModel>  getBindcardList (Integer offset, Integer limit) throws ApiException {
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling getBindcardlist");
    }
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling getBindcardlist");
    }
    
    // create path and map variables
    String path = "/card/getbindcardlist".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));

    
    
    String[] contentTypes = {
      "application/json"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    // contentType is fixed to application/json, so this test is false and the block is empty.
    // formParams therefore reaches invokeAPI with no entries.
    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // no form parameters
    }

    try {
      // A GET that carries only query pairs. The result is deserialized as an array of
      // BindcardModel.
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (List<BindcardModel>) ApiClient.deserialize(response, "array", BindcardModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * All three arguments are required and sent as query pairs in the order cardno, offset, limit.
   */
  public List<CardCheckModel>  getCardCheck (String cardno, Integer offset, Integer limit) throws ApiException {
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling getCardCheck");
    }
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling getCardCheck");
    }
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling getCardCheck");
    }
    
    // create path and map variables
    String path = "/card/cardcheck".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "cardno", cardno));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));

    
    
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
        return (List<CardCheckModel>) ApiClient.deserialize(response, "array", CardCheckModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * Same argument checks and query layout as getCardCheck. Only the path and the element type of
   * the returned list differ.
   */
  public List<IcCompleteRecordModel>  getIcCompleteRecord (String cardno, Integer offset, Integer limit) throws ApiException {
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling getIcCompleteRecord");
    }
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling getIcCompleteRecord");
    }
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling getIcCompleteRecord");
    }
    
    // create path and map variables
    String path = "/card/geticcompleterecord".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "cardno", cardno));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));

    
    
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
        // The "array" container plus the IcCompleteRecordModel class tells deserialize to build
        // the list that the cast expects.
        return (List<IcCompleteRecordModel>) ApiClient.deserialize(response, "array", IcCompleteRecordModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * The argument order differs from the two lookups above: offset and limit come before cardno.
   * Passing cardno first would not compile because the types differ. Swapping offset and limit
   * would compile, since both are Integer, and would send the wrong values.
   */
  public List<CardrechargeModel>  getCardRecharge (Integer offset, Integer limit, String cardno) throws ApiException {
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling getcardrecharge");
    }
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling getcardrecharge");
    }
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling getcardrecharge");
    }
    
    // create path and map variables
    String path = "/card/cardrecharge".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    // The pairs are added in the same order as the arguments, so cardno is the last query
    // parameter.
    queryParams.addAll(ApiClient.parameterToPairs("", "cardno", cardno));

    
    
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
        return (List<CardrechargeModel>) ApiClient.deserialize(response, "array", CardrechargeModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * The single required cardno is sent as a form field of a POST. The answer is a CommonModel, or
   * null when the response is null.
   */
  public CommonModel  logoutCard (String cardno) throws ApiException {
    
    if (cardno == null) {
       throw new ApiException(400, "Missing the required parameter 'cardno' when calling logoutCard");
    }
    
    // create path and map variables
    String path = "/card/logoutcard".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      // This is the only field, and it is set only because the single declared type is
      // form-encoded.
      formParams.put("cardno", ApiClient.parameterToString(cardno));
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
  
}
