/*
 * Gson-mapped model holding one signature string under the JSON key "sign". It serializes itself
 * through JsonUtil and parses either a single object or a list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.util.List;

@ApiModel(description = "oss模型")
public class OssSignatureModel {

  @SerializedName("sign")
  private String sign;


   /**
   * Get sign
   * @return sign
  **/
  @ApiModelProperty(value = "签名")
  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }


  public String toJson() {
    return JsonUtil.toJson(this);
  }

  /**
   * A null result from JsonUtil becomes an ApiException with code 10000, so callers never receive
   * null.
   */
  public static OssSignatureModel fromJson(String json) throws ApiException {
    OssSignatureModel rtn = JsonUtil.fromJson(json, OssSignatureModel.class);
    if (rtn == null) {
      throw new ApiException(10000, "model is null");
    }
    return rtn;
  }


  /**
   * Same null check as fromJson, applied to the whole list; the entries inside the list are not
   * checked.
   */
  public static List<OssSignatureModel> fromListJson(String json) throws ApiException {
    List<OssSignatureModel> rtn = JsonUtil.fromJsonList(json, OssSignatureModel.class);
    if (rtn == null) {
      throw new ApiException(10000, "model is null");
    }
    return rtn;
  }

  /**
   * An unset sign prints as 'null' inside the quotes.
   */
  @Override
  public String toString()  {
    return "OssSignatureModel{" +
            "sign='" + sign + '\'' +
            '}';
  }
}
