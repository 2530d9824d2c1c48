/*
 * Wraps four bus lookups as blocking GET requests made through one ApiClient. Each method follows
 * the same steps. First it rejects null required arguments with an ApiException carrying 400,
 * before any request is sent. It then builds a path and a list of query pairs, picks the first
 * declared content type and calls invokeAPI. Finally it turns the response text into a
 * BusLineModel or into a list of BusLineModel or BusStationModel. A null response gives null, not
 * an exception, so callers must handle both outcomes.
 */
package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.BusLineModel;
import io.swagger.client.model.BusStationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusApi {
  /**
   * Taken once per instance when the field is initialised. Every request method and
   * addDefaultHeader use this same reference, and nothing in the class replaces it.
   */
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  /**
   * Nothing is stored in this wrapper: the header is handed to the object getApiClient returns,
   * the same object every request below goes through.
   */
  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key,value);
  }

  public ApiClient getApiClient(){
	  return apiClient;
  }

  
  /**
   * Both arguments are required and travel only as the query parameters lineid and isup. The
   * method returns null when invokeAPI gives back no body.
   */
  public BusLineModel  getBusLineInfo (Integer lineid, Integer isup) throws ApiException {
    
    // Checked before the path or parameters are built, so a missing argument fails locally with
    // code 400 and no request is made.
    if (lineid == null) {
       throw new ApiException(400, "Missing the required parameter 'lineid' when calling getBusLineInfo");
    }
    
    if (isup == null) {
       throw new ApiException(400, "Missing the required parameter 'isup' when calling getBusLineInfo");
    }
    
    // create path and map variables
    String path = "/bus/buslineinfo".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    // The order of these calls fixes the order of the pairs in the list given to invokeAPI: lineid
    // first, then isup.
    queryParams.addAll(ApiClient.parameterToPairs("", "lineid", lineid));
    queryParams.addAll(ApiClient.parameterToPairs("", "isup", isup));

    
    
    String[] contentTypes = {
      "application/json", "application/x-www-form-urlencoded"
    };
    // The array is never empty, so this always picks application/json and the fallback literal is
    // not reached.
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      // The header and form maps are empty and the body is null, so for this GET every value is
      // carried in the query list.
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        // The empty container string asks deserialize for a single object of the given class,
        // which matches the cast.
        return (BusLineModel) ApiClient.deserialize(response, "", BusLineModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * Both the city and the station are required. The result is a list of lines, or null when there
   * is no body.
   */
  public List<BusLineModel>  getStationPassLine (Integer citycode, Integer stationid) throws ApiException {
    
    if (citycode == null) {
       throw new ApiException(400, "Missing the required parameter 'citycode' when calling getStationPassLine");
    }
    
    if (stationid == null) {
       throw new ApiException(400, "Missing the required parameter 'stationid' when calling getStationPassLine");
    }
    
    // create path and map variables
    String path = "/bus/stationpassline".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "citycode", citycode));
    queryParams.addAll(ApiClient.parameterToPairs("", "stationid", stationid));

    
    
    String[] contentTypes = {
      "application/json", "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        // The "array" container argument goes with the List cast. The class argument names the
        // element type, and the unchecked cast relies on deserialize returning a List of
        // BusLineModel.
        return (List<BusLineModel>) ApiClient.deserialize(response, "array", BusLineModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * The line name is sent as given next to the city code. Any matching rule is applied by the
   * server, not here.
   */
  public List<BusLineModel>  searchLine (Integer citycode, String linename) throws ApiException {
    
    if (citycode == null) {
       throw new ApiException(400, "Missing the required parameter 'citycode' when calling searchLine");
    }
    
    if (linename == null) {
       throw new ApiException(400, "Missing the required parameter 'linename' when calling searchLine");
    }
    
    // create path and map variables
    String path = "/bus/searchline".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "citycode", citycode));
    queryParams.addAll(ApiClient.parameterToPairs("", "linename", linename));

    
    
    String[] contentTypes = {
      "application/json", "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (List<BusLineModel>) ApiClient.deserialize(response, "array", BusLineModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
  /**
   * Five of the six arguments are checked. stationname may be null and is still passed to
   * parameterToPairs. lon and lat stay strings and are not parsed as numbers. offset and limit get
   * no range check, so zero or negative values reach the server unchanged.
   */
  public List<BusStationModel>  searchStation (Integer citycode, String lon, String lat, Integer offset, Integer limit, String stationname) throws ApiException {
    
    if (citycode == null) {
       throw new ApiException(400, "Missing the required parameter 'citycode' when calling searchStation");
    }
    
    if (lon == null) {
       throw new ApiException(400, "Missing the required parameter 'lon' when calling searchStation");
    }
    
    if (lat == null) {
       throw new ApiException(400, "Missing the required parameter 'lat' when calling searchStation");
    }
    
    if (offset == null) {
       throw new ApiException(400, "Missing the required parameter 'offset' when calling searchStation");
    }
    
    if (limit == null) {
       throw new ApiException(400, "Missing the required parameter 'limit' when calling searchStation");
    }
    
    // create path and map variables
    String path = "/bus/searchstation".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    
    queryParams.addAll(ApiClient.parameterToPairs("", "citycode", citycode));
    queryParams.addAll(ApiClient.parameterToPairs("", "lon", lon));
    queryParams.addAll(ApiClient.parameterToPairs("", "lat", lat));
    queryParams.addAll(ApiClient.parameterToPairs("", "offset", offset));
    queryParams.addAll(ApiClient.parameterToPairs("", "limit", limit));
    queryParams.addAll(ApiClient.parameterToPairs("", "stationname", stationname));

    
    
    String[] contentTypes = {
      "application/json", "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    try {
      String response = apiClient.invokeAPI(path, "GET", queryParams, null, headerParams, formParams, contentType);
      if(response != null){
        return (List<BusStationModel>) ApiClient.deserialize(response, "array", BusStationModel.class);
      }
      else {
        return null;
      }
    } catch (ApiException ex) {
      throw ex;
    }
  }
  
}
