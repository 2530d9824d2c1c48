/*
 * Cancels an account with a single form-encoded POST. The account number goes in a request header
 * and the SMS code goes in a form field. The result is a CommonModel, or null when the response is
 * null.
 */
package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.CommonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key,value);
  }

  public ApiClient getApiClient(){
	  return apiClient;
  }

  
  /**
   * Both arguments are required. smscode is a String here, unlike the Integer used by
   * CardApi.bindCard, so leading zeros survive.
   */
  public CommonModel  cancelAccount (String uno, String smscode) throws ApiException {
    
    if (uno == null) {
       throw new ApiException(400, "Missing the required parameter 'uno' when calling cancelAccount");
    }
    
    if (smscode == null) {
       throw new ApiException(400, "Missing the required parameter 'smscode' when calling cancelAccount");
    }
    
    // create path and map variables
    String path = "/users/cancel".replaceAll("\\{format\\}","json");

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();

    
    
    String[] contentTypes = {
      "application/x-www-form-urlencoded"
    };
    String contentType = contentTypes.length > 0 ? contentTypes[0] : "application/json";

    if ("application/x-www-form-urlencoded".equals(contentType)) {
      formParams.put("smscode", ApiClient.parameterToString(smscode));
      // The uno header is added to headerParams for this call only, inside the form-type test. The
      // single declared type is form-encoded, so it is always set. Editing contentTypes would drop
      // both the header and the field.
      headerParams.put("uno", ApiClient.parameterToString(uno));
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
