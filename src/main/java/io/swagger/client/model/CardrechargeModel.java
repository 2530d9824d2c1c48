/*
 * Holds one IC card recharge record as a plain data object that Gson fills from JSON through
 * JsonUtil and writes back out with toJson. Each private field maps to the JSON key named in its
 * @SerializedName and starts as null. Each field is read and written through its getter and setter
 * pair, which store and return the value with no checks. fromJson and fromListJson turn a JSON
 * string into one record or a list, and raise ApiException 10000 when JsonUtil yields null.
 * toString lists the fields as text for logs.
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
 * IC卡充值记录
 **/
@ApiModel(
        description = "IC卡充值记录")
public class CardrechargeModel implements Serializable{
  
  @SerializedName("orderid")
    private String orderid = null;
  @SerializedName("cardno")
    private String cardno = null;
  /**
   * Numeric fields are boxed Integer so that a key missing from the JSON leaves null rather than
   * 0; unboxing one into an int without a null check throws NullPointerException.
   */
  @SerializedName("rechargetype")
    private Integer rechargetype = null;
  /**
   * The class computes none of original, filling and existing from the others; each holds exactly
   * what the JSON or its setter supplied, and nothing checks that they agree.
   */
  @SerializedName("original")
    private Integer original = null;
  @SerializedName("filling")
    private Integer filling = null;
  @SerializedName("existing")
    private Integer existing = null;
  /**
   * receivable, netreceipts and givechange are likewise independent stored values, with no
   * arithmetic between them in this class.
   */
  @SerializedName("receivable")
    private Integer receivable = null;
  @SerializedName("netreceipts")
    private Integer netreceipts = null;
  @SerializedName("givechange")
    private Integer givechange = null;
  /**
   * isinvoice is an Integer code rather than a Boolean, so values outside the documented 0 and 1
   * are kept exactly as given.
   */
  @SerializedName("isinvoice")
    private Integer isinvoice = null;
  @SerializedName("invoicenote")
    private String invoicenote = null;
  @SerializedName("invoicenumber")
    private String invoicenumber = null;
  @SerializedName("realname")
    private String realname = null;
  @SerializedName("businessname")
    private String businessname = null;
  @SerializedName("pointname")
    private String pointname = null;
  @SerializedName("machineid")
    private String machineid = null;
  /**
   * cardtype and channel hold raw codes with no enum or range check, so an unknown code from the
   * server is kept and shown by toString as its number.
   */
  @SerializedName("cardtype")
    private Integer cardtype = null;
  @SerializedName("channel")
    private Integer channel = null;
  /**
   * Times are kept as Strings in whatever format the JSON carries; this class never parses them,
   * so comparing or sorting records by time needs parsing by the caller.
   */
  @SerializedName("tradedatetime")
    private String tradedatetime = null;
  /**
   * istac and tac are set independently; nothing here ties the status code to whether tac holds a
   * value.
   */
  @SerializedName("istac")
    private Integer istac = null;
  @SerializedName("tac")
    private String tac = null;
  @SerializedName("cardname")
    private String cardname = null;
  @SerializedName("creatat")
    private String creatat = null;
  
   /**
   * 充值订单号
   **/
  @ApiModelProperty(
    value = "充值订单号")
  public String getOrderid() {
    return orderid;
  }
  /**
   * Setters accept null and do no validation, so passing null clears a field, and how that null
   * then appears in toJson output depends on JsonUtil.
   */
  public void setOrderid(String orderid) {
    this.orderid = orderid;
  }

   /**
   * IC卡卡号
   **/
  @ApiModelProperty(
    value = "IC卡卡号")
  public String getCardno() {
    return cardno;
  }
  public void setCardno(String cardno) {
    this.cardno = cardno;
  }

   /**
   * 充值类型 1电子钱包2专有钱包3计次票4圈存充值
   **/
  @ApiModelProperty(
    value = "充值类型 1电子钱包2专有钱包3计次票4圈存充值")
  public Integer getRechargetype() {
    return rechargetype;
  }
  public void setRechargetype(Integer rechargetype) {
    this.rechargetype = rechargetype;
  }

   /**
   * 原有金额
   **/
  @ApiModelProperty(
    value = "原有金额")
  public Integer getOriginal() {
    return original;
  }
  public void setOriginal(Integer original) {
    this.original = original;
  }

   /**
   * 冲入金额
   **/
  @ApiModelProperty(
    value = "冲入金额")
  public Integer getFilling() {
    return filling;
  }
  public void setFilling(Integer filling) {
    this.filling = filling;
  }

   /**
   * 现有金额
   **/
  @ApiModelProperty(
    value = "现有金额")
  public Integer getExisting() {
    return existing;
  }
  public void setExisting(Integer existing) {
    this.existing = existing;
  }

   /**
   * 应收
   **/
  @ApiModelProperty(
    value = "应收")
  public Integer getReceivable() {
    return receivable;
  }
  public void setReceivable(Integer receivable) {
    this.receivable = receivable;
  }

   /**
   * 实收
   **/
  @ApiModelProperty(
    value = "实收")
  public Integer getNetreceipts() {
    return netreceipts;
  }
  public void setNetreceipts(Integer netreceipts) {
    this.netreceipts = netreceipts;
  }

   /**
   * 找补
   **/
  @ApiModelProperty(
    value = "找补")
  public Integer getGivechange() {
    return givechange;
  }
  public void setGivechange(Integer givechange) {
    this.givechange = givechange;
  }

   /**
   * VSAM 是否开发票  0 否 1是
   **/
  @ApiModelProperty(
    value = "VSAM 是否开发票  0 否 1是")
  public Integer getIsinvoice() {
    return isinvoice;
  }
  public void setIsinvoice(Integer isinvoice) {
    this.isinvoice = isinvoice;
  }

   /**
   * 发票备注
   **/
  @ApiModelProperty(
    value = "发票备注")
  public String getInvoicenote() {
    return invoicenote;
  }
  public void setInvoicenote(String invoicenote) {
    this.invoicenote = invoicenote;
  }

   /**
   * 发票编号
   **/
  @ApiModelProperty(
    value = "发票编号")
  public String getInvoicenumber() {
    return invoicenumber;
  }
  public void setInvoicenumber(String invoicenumber) {
    this.invoicenumber = invoicenumber;
  }

   /**
   * 管理员 充值人
   **/
  @ApiModelProperty(
    value = "管理员 充值人")
  public String getRealname() {
    return realname;
  }
  public void setRealname(String realname) {
    this.realname = realname;
  }

   /**
   * 充值商户名称
   **/
  @ApiModelProperty(
    value = "充值商户名称")
  public String getBusinessname() {
    return businessname;
  }
  public void setBusinessname(String businessname) {
    this.businessname = businessname;
  }

   /**
   * 充值网点名称
   **/
  @ApiModelProperty(
    value = "充值网点名称")
  public String getPointname() {
    return pointname;
  }
  public void setPointname(String pointname) {
    this.pointname = pointname;
  }

   /**
   * 充值机id
   **/
  @ApiModelProperty(
    value = "充值机id")
  public String getMachineid() {
    return machineid;
  }
  public void setMachineid(String machineid) {
    this.machineid = machineid;
  }

   /**
   * 卡类别 0:M1卡 1:UIMPASS卡(电信)2:SIMPASS卡(移动)3:普通CPU卡4:市民卡5:建设部发CPU卡6:交通部发CPU卡7:银联卡8:地铁发CPU卡9新M1卡
   **/
  @ApiModelProperty(
    value = "卡类别 0:M1卡 1:UIMPASS卡(电信)2:SIMPASS卡(移动)3:普通CPU卡4:市民卡5:建设部发CPU卡6:交通部发CPU卡7:银联卡8:地铁发CPU卡9新M1卡")
  public Integer getCardtype() {
    return cardtype;
  }
  public void setCardtype(Integer cardtype) {
    this.cardtype = cardtype;
  }

   /**
   * 发卡渠道 1住建部卡 2交通部卡 3企业密钥卡
   **/
  @ApiModelProperty(
    value = "发卡渠道 1住建部卡 2交通部卡 3企业密钥卡")
  public Integer getChannel() {
    return channel;
  }
  public void setChannel(Integer channel) {
    this.channel = channel;
  }

   /**
   * 交易时间
   **/
  @ApiModelProperty(
    value = "交易时间")
  public String getTradedatetime() {
    return tradedatetime;
  }
  public void setTradedatetime(String tradedatetime) {
    this.tradedatetime = tradedatetime;
  }

   /**
   * 0未校验 1 成功 2失败
   **/
  @ApiModelProperty(
    value = "0未校验 1 成功 2失败")
  public Integer getIstac() {
    return istac;
  }
  public void setIstac(Integer istac) {
    this.istac = istac;
  }

   /**
   * 校验码
   **/
  @ApiModelProperty(
    value = "校验码")
  public String getTac() {
    return tac;
  }
  public void setTac(String tac) {
    this.tac = tac;
  }

   /**
   * 卡名称
   **/
  @ApiModelProperty(
    value = "卡名称")
  public String getCardname() {
    return cardname;
  }
  public void setCardname(String cardname) {
    this.cardname = cardname;
  }

   /**
   * 充值时间
   **/
  @ApiModelProperty(
    value = "充值时间")
  public String getCreatat() {
    return creatat;
  }
  public void setCreatat(String creatat) {
    this.creatat = creatat;
  }

  

  /**
   * Builds multi-line text with one "  name: value" line per field in declaration order, between a
   * class header and a closing brace; StringBuilder.append writes an unset field as the word null,
   * so a fresh object prints "  orderid: null".
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CardrechargeModel {\n");
    
    sb.append("  orderid: ").append(orderid).append("\n");
    sb.append("  cardno: ").append(cardno).append("\n");
    sb.append("  rechargetype: ").append(rechargetype).append("\n");
    sb.append("  original: ").append(original).append("\n");
    sb.append("  filling: ").append(filling).append("\n");
    sb.append("  existing: ").append(existing).append("\n");
    sb.append("  receivable: ").append(receivable).append("\n");
    sb.append("  netreceipts: ").append(netreceipts).append("\n");
    sb.append("  givechange: ").append(givechange).append("\n");
    sb.append("  isinvoice: ").append(isinvoice).append("\n");
    sb.append("  invoicenote: ").append(invoicenote).append("\n");
    sb.append("  invoicenumber: ").append(invoicenumber).append("\n");
    sb.append("  realname: ").append(realname).append("\n");
    sb.append("  businessname: ").append(businessname).append("\n");
    sb.append("  pointname: ").append(pointname).append("\n");
    sb.append("  machineid: ").append(machineid).append("\n");
    sb.append("  cardtype: ").append(cardtype).append("\n");
    sb.append("  channel: ").append(channel).append("\n");
    sb.append("  tradedatetime: ").append(tradedatetime).append("\n");
    sb.append("  istac: ").append(istac).append("\n");
    sb.append("  tac: ").append(tac).append("\n");
    sb.append("  cardname: ").append(cardname).append("\n");
    sb.append("  creatat: ").append(creatat).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  /**
   * Serialization is delegated entirely to JsonUtil, so which fields are written and how nulls
   * appear follow its settings rather than anything in this class.
   */
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  /**
   * Parses one record from a JSON string and returns it only when JsonUtil produced a non-null
   * object.
   */
  public static CardrechargeModel fromJson(String json) throws ApiException{
    CardrechargeModel model = JsonUtil.fromJson(json, CardrechargeModel.class);
    // A null from JsonUtil becomes ApiException code 10000 instead of being returned, so a caller
    // that gets a value back can use it without a null check.
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  /**
   * A null list raises the same code 10000 and "model is null" message as fromJson, so the message
   * alone does not tell the two cases apart.
   */
  public static List<CardrechargeModel> fromListJson(String json) throws ApiException{
    // Only a null list is rejected, so an empty list passes through and the caller must handle
    // zero records.
    List<CardrechargeModel> list = JsonUtil.fromJsonList(json, CardrechargeModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
