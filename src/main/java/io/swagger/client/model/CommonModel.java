/*
 * Represents a generic reply made of a code and a message, filled by Gson through JsonUtil from
 * the keys code and message. The static parsers throw ApiException 10000 when JsonUtil returns
 * null, so a parsed CommonModel is never null, although its fields may be.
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
 * 通用模型
 **/
@ApiModel(
        description = "通用模型")
public class CommonModel implements Serializable{
  
  /**
   * Integer rather than int, so a reply with no code key reads as null instead of 0 and can be
   * told apart from a real zero.
   */
  @SerializedName("code")
    private Integer code = null;
  @SerializedName("message")
    private String message = null;
  
   /**
   * 错误码
   **/
  @ApiModelProperty(
    value = "错误码")
  public Integer getCode() {
    return code;
  }
  public void setCode(Integer code) {
    this.code = code;
  }

   /**
   * 错误描述
   **/
  @ApiModelProperty(
    value = "错误描述")
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }

  

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CommonModel {\n");
    
    sb.append("  code: ").append(code).append("\n");
    sb.append("  message: ").append(message).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  public static CommonModel fromJson(String json) throws ApiException{
    CommonModel model = JsonUtil.fromJson(json, CommonModel.class);
    // The fixed code 10000 and the text here are separate from the code and message fields this
    // model carries.
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  public static List<CommonModel> fromListJson(String json) throws ApiException{
    List<CommonModel> list = JsonUtil.fromJsonList(json, CommonModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
