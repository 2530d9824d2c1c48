package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * 次票 (ride pass for sale)
 **/
@ApiModel(description = "次票 (ride pass for sale)")
public class TicketModel implements Serializable {

  @SerializedName("id")
  private Integer id = null;
  @SerializedName("cartoonname")
  private String cartoonname = null;
  @SerializedName("logo")
  private String logo = null;
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("securemoney")
  private Integer securemoney = null;
  @SerializedName("securecompany")
  private String securecompany = null;
  @SerializedName("type")
  private Integer type = null;
  @SerializedName("validcount")
  private Integer validcount = null;
  @SerializedName("validday")
  private Integer validday = null;

  public Integer getId() {
    return id;
  }

  public String getCartoonname() {
    return cartoonname;
  }

  public String getLogo() {
    return logo;
  }

  public Integer getPrice() {
    return price;
  }

  public Integer getSecuremoney() {
    return securemoney;
  }

  public String getSecurecompany() {
    return securecompany;
  }

  public Integer getType() {
    return type;
  }

  public Integer getValidcount() {
    return validcount;
  }

  public Integer getValidday() {
    return validday;
  }
}
