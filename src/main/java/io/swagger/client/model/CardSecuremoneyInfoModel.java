package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 保险费交易详情
 **/
@ApiModel(description = "保险费交易详情")
public class CardSecuremoneyInfoModel implements Serializable {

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
  @SerializedName("money")
  private Integer money = null;
  @SerializedName("maincardname")
  private String maincardname = null;
  @SerializedName("afterat")
  private String afterat = null;
  @SerializedName("securemoney")
  private Integer securemoney = null;
  @SerializedName("securecompany")
  private String securecompany = null;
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

  public Integer getMoney() {
    return money;
  }

  public String getMaincardname() {
    return maincardname;
  }

  public String getAfterat() {
    return afterat;
  }

  public Integer getSecuremoney() {
    return securemoney;
  }

  public String getSecurecompany() {
    return securecompany;
  }

  public String getCreatat() {
    return creatat;
  }
}
