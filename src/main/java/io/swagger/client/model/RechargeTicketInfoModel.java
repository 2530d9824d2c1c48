package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 购买次票交易详情
 **/
@ApiModel(description = "购买次票交易详情")
public class RechargeTicketInfoModel implements Serializable {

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
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("tickettype")
  private Integer tickettype = null;
  @SerializedName("validcount")
  private Integer validcount = null;
  @SerializedName("beginat")
  private String beginat = null;
  @SerializedName("endat")
  private String endat = null;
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

  public Integer getPrice() {
    return price;
  }

  public Integer getTickettype() {
    return tickettype;
  }

  public Integer getValidcount() {
    return validcount;
  }

  public String getBeginat() {
    return beginat;
  }

  public String getEndat() {
    return endat;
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
