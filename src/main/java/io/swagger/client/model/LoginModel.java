/*
 * Carries a login result: a security string and a nested user record, each tied to its JSON key by
 * @SerializedName. The accessors pass values through unchanged. toJson, fromJson and fromListJson
 * delegate to JsonUtil, and both parsers turn a null result into ApiException 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description="登陆模型")
public class LoginModel implements Serializable {

  @SerializedName("securityinfo")
  private String securityinfo = null;
  @SerializedName("user")
  private UsersModel user = null;


  /**
   * The security string is stored and returned exactly as given; nothing in this class decodes,
   * decrypts or checks it.
   */
  @ApiModelProperty(value="白盒加密后的安全信息")
  public String getSecurityinfo() {
    return securityinfo;
  }
  public void setSecurityinfo(String securityinfo) {
    this.securityinfo = securityinfo;
  }

  @ApiModelProperty(value="用户模型")
  public UsersModel getUser() {
    return user;
  }
  public void setUser(UsersModel user) {
    this.user = user;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginModel {\n");
    sb.append("  securityinfo: ").append(securityinfo).append("\n");
    // Embeds whatever user.toString() returns in the middle of this block, or the text null when
    // no user is set.
    sb.append("  user: ").append(user).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson() {
    return JsonUtil.toJson(this);
  }
    public static LoginModel fromJson(String json) throws ApiException {
      LoginModel item = JsonUtil.fromJson(json, LoginModel.class);
      if(item == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return item;
      }
    }
  
    public static List<LoginModel> fromListJson(String json) throws ApiException {
      List<LoginModel> list = JsonUtil.fromJsonList(json, LoginModel.class);
      if(list == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return list;
      }
    }
}
