/*
 * Holds eight string fields of a payment request returned by the API and converts them to and from
 * JSON. Gson reads each field under the key named in its @SerializedName. toJson and the two
 * static factories pass the work to JsonUtil, and the factories turn a null parse result into an
 * ApiException with code 10000, so callers get either a model or an exception.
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
 * 余额信息模型
 **/
@ApiModel(description="余额信息模型")
public class WxpayModel implements Serializable{
  

  @SerializedName("appid")
  private String appid = null;
  @SerializedName("partnerid")
  private String partnerid = null;
  @SerializedName("prepayid")
  private String prepayid = null;
  @SerializedName("noncestr")
  private String noncestr = null;
  @SerializedName("timestamp")
  private String timestamp = null;
  @SerializedName("sign")
  private String sign = null;
  @SerializedName("tradeno")
  private String tradeno = null;
  /**
   * The JSON key package is a Java keyword and cannot name a field, so the value lives in _package
   * and this annotation maps it back to the key package; getPackage and setPackage read and write
   * it.
   */
  @SerializedName("package")
  private String  _package = null;
  
 /**
   * 应用ID   
  **/
  @ApiModelProperty(value = "应用ID")
  public String getAppid() {
    return appid;
  }
  public void setAppid(String value) {
    this.appid = value;
  }

  
 /**
   * 商户号   
  **/
  @ApiModelProperty(value = "商户号")
  public String getPartnerid() {
    return partnerid;
  }
  public void setPartnerid(String value) {
    this.partnerid = value;
  }

  
 /**
   * 预支付交易会话ID   
  **/
  @ApiModelProperty(value = "预支付交易会话ID")
  public String getPrepayid() {
    return prepayid;
  }
  public void setPrepayid(String value) {
    this.prepayid = value;
  }

  
 /**
   * 随机字符串   
  **/
  @ApiModelProperty(value = "随机字符串")
  public String getNoncestr() {
    return noncestr;
  }
  public void setNoncestr(String value) {
    this.noncestr = value;
  }

  
  @ApiModelProperty(value = "随机字符串")
  public String getTimestamp() {
    return timestamp;
  }
  public void setTimestamp(String value) {
    this.timestamp = value;
  }

  
 /**
   * 签名   
  **/
  @ApiModelProperty(value = "签名")
  public String getSign() {
    return sign;
  }
  public void setSign(String value) {
    this.sign = value;
  }

  
 /**
   * 流水号   
  **/
  @ApiModelProperty(value = "流水号")
  public String getTradeno() {
    return tradeno;
  }
  public void setTradeno(String value) {
    this.tradeno = value;
  }

  
 /**
   * 扩展字段   
  **/
  @ApiModelProperty(value = "扩展字段")
  public String getPackage() {
    return _package;
  }
  public void setPackage(String value) {
    this._package = value;
  }

  

  /**
   * Prints each field on its own indented line; an unset field shows as null, because
   * StringBuilder.append writes null for a null String.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WxpayModel {\n");
    
    sb.append("  appid: ").append(appid).append("\n");
    sb.append("  partnerid: ").append(partnerid).append("\n");
    sb.append("  prepayid: ").append(prepayid).append("\n");
    sb.append("  noncestr: ").append(noncestr).append("\n");
    sb.append("  timestamp: ").append(timestamp).append("\n");
    sb.append("  sign: ").append(sign).append("\n");
    sb.append("  tradeno: ").append(tradeno).append("\n");
    sb.append("  _package: ").append(_package).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
  public String toJson() {
    return JsonUtil.toJson(this);
  }

  /**
   * A null result from JsonUtil.fromJson raises ApiException(10000, "model is null"), so a normal
   * return is never null.
   */
  public static WxpayModel fromJson(String json) throws ApiException {
    WxpayModel ret = JsonUtil.fromJson(json,WxpayModel.class);
    if(ret == null){
      throw new ApiException(10000,"model is null");
    }
    return ret;
  }

  /**
   * Works like fromJson but for a JSON array: an empty list is returned as it is, and only a null
   * result raises the exception.
   */
  public static List<WxpayModel> fromListJson(String json) throws ApiException {
    List<WxpayModel> ret = JsonUtil.fromJsonList(json,WxpayModel.class);
    if(ret == null){
      throw new ApiException(10000,"model is null");
    }
    return ret;
  }

}
