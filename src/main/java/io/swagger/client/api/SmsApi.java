package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.CommonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verification codes by SMS.
 */
public class SmsApi {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 发送短信验证码
   * @param phoneno 手机号
   * @param type 1 注册, 2 找回密码, 3 短信登录, 4 验证原手机号, 5 绑定新手机号, 7 绑定交通卡, 8 注销账户
   * @param obj 附加内容 (the card number for type 7); may be empty
   */
  public CommonModel sendMsg(String phoneno, Integer type, String obj) throws ApiException {
    if (phoneno == null) {
      throw new ApiException(400, "Missing the required parameter 'phoneno' when calling sendMsg");
    }
    if (type == null) {
      throw new ApiException(400, "Missing the required parameter 'type' when calling sendMsg");
    }
    String path = "/sms/sendmsg";
    List<Pair> queryParams = new ArrayList<Pair>();
    Map<String, String> headerParams = new HashMap<String, String>();
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("phoneno", ApiClient.parameterToString(phoneno));
    formParams.put("type", ApiClient.parameterToString(type));
    formParams.put("obj", ApiClient.parameterToString(obj));
    String response = apiClient.invokeAPI(path, "POST", queryParams, null, headerParams, formParams, "application/x-www-form-urlencoded");
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }
}
