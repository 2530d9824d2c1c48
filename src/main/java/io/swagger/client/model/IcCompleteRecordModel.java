/*
 * Holds one card ride transaction record: identifiers, fare amounts, line and vehicle details, and
 * boarding and alighting data, all in nullable Integer or String fields. Each field is bound by
 * @SerializedName to a JSON key of the same spelling and exposed through a plain getter and setter
 * that store and return values without checks or conversion. JSON text comes in through fromJson
 * or fromListJson and goes out through toJson, all of which delegate to JsonUtil. toString gives a
 * readable dump for logs. Instances hold no shared or static state, so no call order is needed
 * beyond setting fields before reading them.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description="卡乘车交易记录模型")
public class IcCompleteRecordModel implements Serializable {
  
  /**
   * Every field starts as null rather than zero or empty, so a field never set reads back as null.
   * Callers that unbox the Integer fields, for example into an int, must check for null first or
   * get a NullPointerException.
   */
  @SerializedName("id")
  private Integer id = null;
  /**
   * tradeno and outtradeno are kept as Strings, so they compare as text and any leading zeros are
   * preserved exactly as received.
   */
  @SerializedName("tradeno")
  private String tradeno = null;
  @SerializedName("outtradeno")
  private String outtradeno = null;
  @SerializedName("uno")
  private String uno = null;
  @SerializedName("maincardname")
  private String maincardname = null;
  /**
   * oldprice, price, givemoney, sendmoney and couponvalue are independent Integers. The class
   * computes no relation between them, such as price equalling oldprice less the deductions, so
   * any such consistency check belongs to the caller.
   */
  @SerializedName("oldprice")
  private Integer oldprice = null;
  @SerializedName("price")
  private Integer price = null;
  @SerializedName("givemoney")
  private Integer givemoney = null;
  @SerializedName("sendmoney")
  private Integer sendmoney = null;
  @SerializedName("couponvalue")
  private Integer couponvalue = null;
  /**
   * ispart is a bare Integer code. Its annotation names 1 and 2 as the meaningful values, but the
   * setter accepts any value, including null.
   */
  @SerializedName("ispart")
  private Integer ispart = null;
  /**
   * isup follows the same pattern: its annotation names 0 and 1, while nothing here rejects other
   * values.
   */
  @SerializedName("isup")
  private Integer isup = null;
  @SerializedName("businessname")
  private String businessname = null;
  @SerializedName("companyname")
  private String companyname = null;
  @SerializedName("linename")
  private String linename = null;
  @SerializedName("bustype")
  private String bustype = null;
  @SerializedName("buscode")
  private String buscode = null;
  @SerializedName("driverno")
  private String driverno = null;
  @SerializedName("direction")
  private String direction = null;
  @SerializedName("upstationname")
  private String upstationname = null;
  @SerializedName("downstationname")
  private String downstationname = null;
  /**
   * getonat and getoffat are raw Strings with no parsing or format check, so comparing, ordering
   * or computing ride duration from them is left to the caller.
   */
  @SerializedName("getonat")
  private String getonat = null;
  @SerializedName("getoffat")
  private String getoffat = null;
  /**
   * refundmoney is stored apart from price and is not subtracted from or checked against any other
   * amount in this class.
   */
  @SerializedName("refundmoney")
  private Integer refundmoney = null;


  @ApiModelProperty(value="记录ID")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value="流水号")
  public String getTradeno() {
    return tradeno;
  }
  public void setTradeno(String tradeno) {
    this.tradeno = tradeno;
  }

  @ApiModelProperty(value="外部流水号")
  public String getOuttradeno() {
    return outtradeno;
  }
  public void setOuttradeno(String outtradeno) {
    this.outtradeno = outtradeno;
  }

  @ApiModelProperty(value="ic卡卡号")
  public String getUno() {
    return uno;
  }
  public void setUno(String uno) {
    this.uno = uno;
  }

  @ApiModelProperty(value="票制名称")
  public String getMaincardname() {
    return maincardname;
  }
  public void setMaincardname(String maincardname) {
    this.maincardname = maincardname;
  }

  @ApiModelProperty(value="原价")
  public Integer getOldprice() {
    return oldprice;
  }
  public void setOldprice(Integer oldprice) {
    this.oldprice = oldprice;
  }

  @ApiModelProperty(value="实际扣费金额")
  public Integer getPrice() {
    return price;
  }
  public void setPrice(Integer price) {
    this.price = price;
  }

  @ApiModelProperty(value="补贴金额")
  public Integer getGivemoney() {
    return givemoney;
  }
  public void setGivemoney(Integer givemoney) {
    this.givemoney = givemoney;
  }

  @ApiModelProperty(value="赠送账户抵扣金额")
  public Integer getSendmoney() {
    return sendmoney;
  }
  public void setSendmoney(Integer sendmoney) {
    this.sendmoney = sendmoney;
  }

  @ApiModelProperty(value="优惠券抵扣金额")
  public Integer getCouponvalue() {
    return couponvalue;
  }
  public void setCouponvalue(Integer couponvalue) {
    this.couponvalue = couponvalue;
  }

  @ApiModelProperty(value="线路类型(1 一票制 2分段)")
  public Integer getIspart() {
    return ispart;
  }
  public void setIspart(Integer ispart) {
    this.ispart = ispart;
  }

  @ApiModelProperty(value="上下行(0 下行 1上行)")
  public Integer getIsup() {
    return isup;
  }
  public void setIsup(Integer isup) {
    this.isup = isup;
  }

  @ApiModelProperty(value="商户名称")
  public String getBusinessname() {
    return businessname;
  }
  public void setBusinessname(String businessname) {
    this.businessname = businessname;
  }

  @ApiModelProperty(value="分公司名称")
  public String getCompanyname() {
    return companyname;
  }
  public void setCompanyname(String companyname) {
    this.companyname = companyname;
  }

  @ApiModelProperty(value="线路名称")
  public String getLinename() {
    return linename;
  }
  public void setLinename(String linename) {
    this.linename = linename;
  }

  @ApiModelProperty(value="车型名称")
  public String getBustype() {
    return bustype;
  }
  public void setBustype(String bustype) {
    this.bustype = bustype;
  }

  @ApiModelProperty(value="车牌号")
  public String getBuscode() {
    return buscode;
  }
  public void setBuscode(String buscode) {
    this.buscode = buscode;
  }

  @ApiModelProperty(value="司机编号/名称")
  public String getDriverno() {
    return driverno;
  }
  public void setDriverno(String driverno) {
    this.driverno = driverno;
  }

  @ApiModelProperty(value="开往方向")
  public String getDirection() {
    return direction;
  }
  public void setDirection(String direction) {
    this.direction = direction;
  }

  @ApiModelProperty(value="上车站名")
  public String getUpstationname() {
    return upstationname;
  }
  public void setUpstationname(String upstationname) {
    this.upstationname = upstationname;
  }

  @ApiModelProperty(value="下车站名")
  public String getDownstationname() {
    return downstationname;
  }
  public void setDownstationname(String downstationname) {
    this.downstationname = downstationname;
  }

  @ApiModelProperty(value="上车时间")
  public String getGetonat() {
    return getonat;
  }
  public void setGetonat(String getonat) {
    this.getonat = getonat;
  }

  @ApiModelProperty(value="下车时间")
  public String getGetoffat() {
    return getoffat;
  }
  public void setGetoffat(String getoffat) {
    this.getoffat = getoffat;
  }

  @ApiModelProperty(value="退款金额")
  public Integer getRefundmoney() {
    return refundmoney;
  }
  public void setRefundmoney(Integer refundmoney) {
    this.refundmoney = refundmoney;
  }


  /**
   * Appends all 24 fields in declaration order, one "name: value" line each. A null field prints
   * as the text null through StringBuilder.append(Object), so an empty record still produces a
   * full listing and the method does not throw on unset fields.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class IcCompleteRecordModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  tradeno: ").append(tradeno).append("\n");
    sb.append("  outtradeno: ").append(outtradeno).append("\n");
    sb.append("  uno: ").append(uno).append("\n");
    sb.append("  maincardname: ").append(maincardname).append("\n");
    sb.append("  oldprice: ").append(oldprice).append("\n");
    sb.append("  price: ").append(price).append("\n");
    sb.append("  givemoney: ").append(givemoney).append("\n");
    sb.append("  sendmoney: ").append(sendmoney).append("\n");
    sb.append("  couponvalue: ").append(couponvalue).append("\n");
    sb.append("  ispart: ").append(ispart).append("\n");
    sb.append("  isup: ").append(isup).append("\n");
    sb.append("  businessname: ").append(businessname).append("\n");
    sb.append("  companyname: ").append(companyname).append("\n");
    sb.append("  linename: ").append(linename).append("\n");
    sb.append("  bustype: ").append(bustype).append("\n");
    sb.append("  buscode: ").append(buscode).append("\n");
    sb.append("  driverno: ").append(driverno).append("\n");
    sb.append("  direction: ").append(direction).append("\n");
    sb.append("  upstationname: ").append(upstationname).append("\n");
    sb.append("  downstationname: ").append(downstationname).append("\n");
    sb.append("  getonat: ").append(getonat).append("\n");
    sb.append("  getoffat: ").append(getoffat).append("\n");
    sb.append("  refundmoney: ").append(refundmoney).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  /**
   * Serialization is left entirely to JsonUtil; this class adds no field filtering or renaming of
   * its own.
   */
  public String toJson() {
    return JsonUtil.toJson(this);
  }
    /**
     * Turns a null result from JsonUtil into ApiException with code 10000 and the message "model
     * is null". A caller that receives a return value therefore always holds a non-null model,
     * though any of its fields may still be null, since none are checked.
     */
    public static IcCompleteRecordModel fromJson(String json) throws ApiException {
      IcCompleteRecordModel item = JsonUtil.fromJson(json, IcCompleteRecordModel.class);
      if(item == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return item;
      }
    }
  
    /**
     * An empty list is returned as is; only a null list throws.
     */
    public static List<IcCompleteRecordModel> fromListJson(String json) throws ApiException {
      // Elements of the parsed list are not inspected one by one, so whatever JsonUtil places in
      // the list is passed on unchanged.
      List<IcCompleteRecordModel> list = JsonUtil.fromJsonList(json, IcCompleteRecordModel.class);
      if(list == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return list;
      }
    }
}
