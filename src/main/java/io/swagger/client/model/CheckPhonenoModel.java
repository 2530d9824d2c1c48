/*
 * Carries the token returned by a phone number check, mapped from the JSON key token. The static
 * parsers reject a null result from JsonUtil with ApiException 10000, and toJson and toString
 * output the single field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 手机号验证模型
 **/
@ApiModel(
        description = "手机号验证模型")
public class CheckPhonenoModel implements Serializable{
  
  /**
   * Starts null and stays null if the reply has no token key, so callers must check for null
   * before using it.
   */
  @SerializedName("token")
    private String token = null;
  
   /**
   * 令牌
   **/
  @ApiModelProperty(
    value = "令牌")
  public String getToken() {
    return token;
  }
  public void setToken(String token) {
    this.token = token;
  }

  

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckPhonenoModel {\n");
    
    // The token value is printed in full as part of the toString text.
    sb.append("  token: ").append(token).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  public static CheckPhonenoModel fromJson(String json) throws ApiException{
    CheckPhonenoModel model = JsonUtil.fromJson(json, CheckPhonenoModel.class);
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  public static List<CheckPhonenoModel> fromListJson(String json) throws ApiException{
    List<CheckPhonenoModel> list = JsonUtil.fromJsonList(json, CheckPhonenoModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
