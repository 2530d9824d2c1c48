/*
 * Wraps the single isrealcard flag from an IC card check reply, which Gson maps from that JSON key
 * through JsonUtil. fromJson and fromListJson parse JSON and throw ApiException 10000 when
 * JsonUtil returns null, while toJson and toString write the flag back out.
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
 * IC卡检查返回模型
 **/
@ApiModel(
        description = "IC卡检查返回模型")
public class CheckCardModel implements Serializable{
  
  /**
   * Boxed Integer, so an absent key leaves null; check for null before unboxing or comparing it
   * with 1.
   */
  @SerializedName("isrealcard")
    private Integer isrealcard = null;
  
   /**
   * 是否办理果实名IC卡 0 否 1是
   **/
  @ApiModelProperty(
    value = "是否办理果实名IC卡 0 否 1是")
  public Integer getIsrealcard() {
    return isrealcard;
  }
  public void setIsrealcard(Integer isrealcard) {
    this.isrealcard = isrealcard;
  }

  

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CheckCardModel {\n");
    
    sb.append("  isrealcard: ").append(isrealcard).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  public static CheckCardModel fromJson(String json) throws ApiException{
    CheckCardModel model = JsonUtil.fromJson(json, CheckCardModel.class);
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  /**
   * Only a null list is rejected; an empty list is returned for the caller to handle.
   */
  public static List<CheckCardModel> fromListJson(String json) throws ApiException{
    List<CheckCardModel> list = JsonUtil.fromJsonList(json, CheckCardModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
