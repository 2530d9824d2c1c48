package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Pair;
import io.swagger.client.model.BalanceModel;
import io.swagger.client.model.CheckPhonenoModel;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.ThirduserauthModel;
import io.swagger.client.model.UsersModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's account: sign-in, registration, password, phone number, profile, balance and the
 * third-party (WeChat) binding. Calls other than login, register and resetPassword need a
 * signed-in session (ApiClient sends it).
 */
public class UserApi2 {
  ApiClient apiClient = ApiClient.getDefaultApiClient();

  public void addDefaultHeader(String key, String value) {
    getApiClient().addDefaultHeader(key, value);
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * 登录
   * @param phoneno 手机号
   * @param password 密码的 MD5
   * @param logintype 0 密码登录, 1 短信验证登录
   * @param code logintype 1: the SMS code (type 3); logintype 0: the client's key
   * @param pushtoken 推送 token
   * @param deviceid 设备号
   */
  public LoginModel userLogin(String phoneno, String password, Integer logintype, String code, String pushtoken, String deviceid) throws ApiException {
    if (phoneno == null) {
      throw new ApiException(400, "Missing the required parameter 'phoneno' when calling userLogin");
    }
    if (password == null) {
      throw new ApiException(400, "Missing the required parameter 'password' when calling userLogin");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("phoneno", ApiClient.parameterToString(phoneno));
    formParams.put("password", ApiClient.parameterToString(password));
    formParams.put("logintype", ApiClient.parameterToString(logintype));
    formParams.put("code", ApiClient.parameterToString(code));
    formParams.put("pushtoken", ApiClient.parameterToString(pushtoken));
    formParams.put("deviceid", ApiClient.parameterToString(deviceid));
    String response = post("/users/login", formParams);
    return response == null ? null : (LoginModel) ApiClient.deserialize(response, "", LoginModel.class);
  }

  /**
   * 注册 (the SMS code is of type 1)
   */
  public LoginModel register(String phoneno, String password, Integer smscode, String pushtoken, String deviceid) throws ApiException {
    if (phoneno == null) {
      throw new ApiException(400, "Missing the required parameter 'phoneno' when calling register");
    }
    if (password == null) {
      throw new ApiException(400, "Missing the required parameter 'password' when calling register");
    }
    if (smscode == null) {
      throw new ApiException(400, "Missing the required parameter 'smscode' when calling register");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("phoneno", ApiClient.parameterToString(phoneno));
    formParams.put("password", ApiClient.parameterToString(password));
    formParams.put("smscode", ApiClient.parameterToString(smscode));
    formParams.put("pushtoken", ApiClient.parameterToString(pushtoken));
    formParams.put("deviceid", ApiClient.parameterToString(deviceid));
    String response = post("/users/register", formParams);
    return response == null ? null : (LoginModel) ApiClient.deserialize(response, "", LoginModel.class);
  }

  /**
   * 重置登录密码 (the SMS code is of type 2)
   */
  public CommonModel resetPassword(String phoneno, Integer smscode, String password) throws ApiException {
    if (phoneno == null) {
      throw new ApiException(400, "Missing the required parameter 'phoneno' when calling resetPassword");
    }
    if (smscode == null) {
      throw new ApiException(400, "Missing the required parameter 'smscode' when calling resetPassword");
    }
    if (password == null) {
      throw new ApiException(400, "Missing the required parameter 'password' when calling resetPassword");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("phoneno", ApiClient.parameterToString(phoneno));
    formParams.put("smscode", ApiClient.parameterToString(smscode));
    formParams.put("password", ApiClient.parameterToString(password));
    String response = post("/users/resetpwd", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 验证当前手机号: checks the SMS code sent to the signed-in user's phone (type 4) and returns
   * the token that {@link #setUserNewphone} needs.
   */
  public CheckPhonenoModel checkPhoneno(Integer smscode) throws ApiException {
    if (smscode == null) {
      throw new ApiException(400, "Missing the required parameter 'smscode' when calling checkPhoneno");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("smscode", ApiClient.parameterToString(smscode));
    String response = post("/users/checkphoneno", formParams);
    return response == null ? null : (CheckPhonenoModel) ApiClient.deserialize(response, "", CheckPhonenoModel.class);
  }

  /**
   * 更换手机号 (the SMS code of type 5 was sent to the new number)
   * @param token the token from {@link #checkPhoneno}
   */
  public CommonModel setUserNewphone(String phoneno, Integer smscode, String token) throws ApiException {
    if (phoneno == null) {
      throw new ApiException(400, "Missing the required parameter 'phoneno' when calling setUserNewphone");
    }
    if (smscode == null) {
      throw new ApiException(400, "Missing the required parameter 'smscode' when calling setUserNewphone");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("phoneno", ApiClient.parameterToString(phoneno));
    formParams.put("smscode", ApiClient.parameterToString(smscode));
    formParams.put("token", ApiClient.parameterToString(token));
    String response = post("/users/setnewphone", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 用户信息
   */
  public UsersModel getUserinfo() throws ApiException {
    String response = get("/users/userinfo", new ArrayList<Pair>());
    return response == null ? null : (UsersModel) ApiClient.deserialize(response, "", UsersModel.class);
  }

  /**
   * 修改用户信息
   */
  public CommonModel setUserinfo(String nickname, String avatar, Integer gender) throws ApiException {
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("nickname", ApiClient.parameterToString(nickname));
    formParams.put("avatar", ApiClient.parameterToString(avatar));
    formParams.put("gender", ApiClient.parameterToString(gender));
    String response = post("/users/setuserinfo", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 账户余额 (amounts in cents)
   */
  public BalanceModel getBalance() throws ApiException {
    String response = get("/users/balance", new ArrayList<Pair>());
    return response == null ? null : (BalanceModel) ApiClient.deserialize(response, "", BalanceModel.class);
  }

  /**
   * 第三方账号绑定信息
   * @param type 第三方类型, e.g. "wxpay"
   */
  public ThirduserauthModel getThirduserauth(String type) throws ApiException {
    if (type == null) {
      throw new ApiException(400, "Missing the required parameter 'type' when calling getThirduserauth");
    }
    List<Pair> queryParams = new ArrayList<Pair>();
    queryParams.addAll(ApiClient.parameterToPairs("", "type", type));
    String response = get("/users/thirduserauth", queryParams);
    return response == null ? null : (ThirduserauthModel) ApiClient.deserialize(response, "", ThirduserauthModel.class);
  }

  /**
   * 绑定第三方账号
   * @param accesstoken the third party's access token; may be null
   */
  public CommonModel setThirduserauth(String openid, String type, String accesstoken) throws ApiException {
    if (openid == null) {
      throw new ApiException(400, "Missing the required parameter 'openid' when calling setThirduserauth");
    }
    if (type == null) {
      throw new ApiException(400, "Missing the required parameter 'type' when calling setThirduserauth");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("openid", ApiClient.parameterToString(openid));
    formParams.put("type", ApiClient.parameterToString(type));
    formParams.put("accesstoken", ApiClient.parameterToString(accesstoken));
    String response = post("/users/thirduserauth", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  /**
   * 解除第三方账号绑定
   */
  public CommonModel deleteThirduserauth(String openid, String type) throws ApiException {
    if (openid == null || type == null) {
      throw new ApiException(400, "Missing the required parameter 'openid' or 'type' when calling deleteThirduserauth");
    }
    Map<String, String> formParams = new HashMap<String, String>();
    formParams.put("openid", openid);
    formParams.put("type", type);
    String response = post("/users/unbindthirduserauth", formParams);
    return response == null ? null : (CommonModel) ApiClient.deserialize(response, "", CommonModel.class);
  }

  private String get(String path, List<Pair> queryParams) throws ApiException {
    return apiClient.invokeAPI(path, "GET", queryParams, null, new HashMap<String, String>(),
        new HashMap<String, String>(), "application/json");
  }

  private String post(String path, Map<String, String> formParams) throws ApiException {
    return apiClient.invokeAPI(path, "POST", new ArrayList<Pair>(), null, new HashMap<String, String>(),
        formParams, "application/x-www-form-urlencoded");
  }
}
