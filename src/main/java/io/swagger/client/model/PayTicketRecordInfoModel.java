package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 次票乘车记录详情
 **/
@ApiModel(description = "次票乘车记录详情")
public class PayTicketRecordInfoModel implements Serializable {

  @SerializedName("refundno")
  private String refundno = null;
  @SerializedName("orderid")
  private String orderid = null;
  @SerializedName("cname")
  private String cname = null;
  @SerializedName("logo")
  private String logo = null;
  @SerializedName("payname")
  private String payname = null;
  @SerializedName("count")
  private Integer count = null;
  @SerializedName("cityname")
  private String cityname = null;
  @SerializedName("drivingdirection")
  private String drivingdirection = null;
  @SerializedName("linename")
  private String linename = null;
  @SerializedName("ispart")
  private Integer ispart = null;
  @SerializedName("buscode")
  private String buscode = null;
  @SerializedName("bustypename")
  private String bustypename = null;
  @SerializedName("upstationname")
  private String upstationname = null;
  @SerializedName("getonat")
  private String getonat = null;
  @SerializedName("downstationname")
  private String downstationname = null;
  @SerializedName("getoffat")
  private String getoffat = null;
  @SerializedName("creatat")
  private String creatat = null;

  public String getRefundno() {
    return refundno;
  }

  public String getOrderid() {
    return orderid;
  }

  public String getCname() {
    return cname;
  }

  public String getLogo() {
    return logo;
  }

  public String getPayname() {
    return payname;
  }

  public Integer getCount() {
    return count;
  }

  public String getCityname() {
    return cityname;
  }

  public String getDrivingdirection() {
    return drivingdirection;
  }

  public String getLinename() {
    return linename;
  }

  public Integer getIspart() {
    return ispart;
  }

  public String getBuscode() {
    return buscode;
  }

  public String getBustypename() {
    return bustypename;
  }

  public String getUpstationname() {
    return upstationname;
  }

  public String getGetonat() {
    return getonat;
  }

  public String getDownstationname() {
    return downstationname;
  }

  public String getGetoffat() {
    return getoffat;
  }

  public String getCreatat() {
    return creatat;
  }
}
