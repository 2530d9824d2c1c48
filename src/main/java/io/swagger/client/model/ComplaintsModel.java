/*
 * Holds one complaint record: its text, a contact number, up to three attachment strings, a
 * category, a handling status, a reply and related trade numbers. Gson fills each field from the
 * JSON key in its @SerializedName through JsonUtil, and toJson writes the record back. fromJson
 * and fromListJson parse JSON and reject a null result from JsonUtil with ApiException 10000.
 * toString lists every field, and the getters and setters pass values through without checks.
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
 * The empty description leaves the Swagger model documentation without a summary; it has no effect
 * on JSON mapping.
 */
@ApiModel(
        description = "")
public class ComplaintsModel implements Serializable{
  
  /**
   * id is boxed, so a complaint built locally or returned without the key carries null here.
   */
  @SerializedName("id")
    private Integer id = null;
  @SerializedName("content")
    private String content = null;
  @SerializedName("phoneno")
    private String phoneno = null;
  /**
   * The three attachments are separate fields rather than a list, so a fourth cannot be stored,
   * and unused ones stay null.
   */
  @SerializedName("enclosurea")
    private String enclosurea = null;
  @SerializedName("enclosureb")
    private String enclosureb = null;
  @SerializedName("enclosurec")
    private String enclosurec = null;
  /**
   * typeid and typename are stored independently; nothing here keeps the name consistent with the
   * id.
   */
  @SerializedName("typeid")
    private Integer typeid = null;
  @SerializedName("typename")
    private String typename = null;
  /**
   * status holds the raw code with no range check, so unknown values are kept and printed as
   * numbers.
   */
  @SerializedName("status")
    private Integer status = null;
  @SerializedName("replycontent")
    private String replycontent = null;
  /**
   * Both handat and creatat are kept as the JSON sends them and are never parsed here.
   */
  @SerializedName("handat")
    private String handat = null;
  @SerializedName("creatat")
    private String creatat = null;
  /**
   * The three trade numbers are independent Strings; each starts null and changes only when the
   * JSON contains its key or a setter is called, so any of them may be null.
   */
  @SerializedName("tradeno")
    private String tradeno = null;
  @SerializedName("outtradeno")
    private String outtradeno = null;
  @SerializedName("refundno")
    private String refundno = null;
  
   /**
   * 编号
   **/
  @ApiModelProperty(
    value = "编号")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

   /**
   * 投诉内容
   **/
  @ApiModelProperty(
    value = "投诉内容")
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }

   /**
   * 联系电话
   **/
  @ApiModelProperty(
    value = "联系电话")
  public String getPhoneno() {
    return phoneno;
  }
  /**
   * No format check is applied to the phone number; any String, including null, is stored.
   */
  public void setPhoneno(String phoneno) {
    this.phoneno = phoneno;
  }

   /**
   * 附件图片a
   **/
  @ApiModelProperty(
    value = "附件图片a")
  public String getEnclosurea() {
    return enclosurea;
  }
  public void setEnclosurea(String enclosurea) {
    this.enclosurea = enclosurea;
  }

   /**
   * 附件图片b
   **/
  @ApiModelProperty(
    value = "附件图片b")
  public String getEnclosureb() {
    return enclosureb;
  }
  public void setEnclosureb(String enclosureb) {
    this.enclosureb = enclosureb;
  }

   /**
   * 附件图片c
   **/
  @ApiModelProperty(
    value = "附件图片c")
  public String getEnclosurec() {
    return enclosurec;
  }
  public void setEnclosurec(String enclosurec) {
    this.enclosurec = enclosurec;
  }

   /**
   * 投诉分类编号
   **/
  @ApiModelProperty(
    value = "投诉分类编号")
  public Integer getTypeid() {
    return typeid;
  }
  public void setTypeid(Integer typeid) {
    this.typeid = typeid;
  }

   /**
   * 投诉分类名称
   **/
  @ApiModelProperty(
    value = "投诉分类名称")
  public String getTypename() {
    return typename;
  }
  public void setTypename(String typename) {
    this.typename = typename;
  }

   /**
   * 状态 1 待处理 2 已处理 3 处理中 4 已退款
   **/
  @ApiModelProperty(
    value = "状态 1 待处理 2 已处理 3 处理中 4 已退款")
  public Integer getStatus() {
    return status;
  }
  /**
   * setStatus accepts any Integer, so moves between states are not enforced here.
   */
  public void setStatus(Integer status) {
    this.status = status;
  }

   /**
   * 回复内容
   **/
  @ApiModelProperty(
    value = "回复内容")
  public String getReplycontent() {
    return replycontent;
  }
  public void setReplycontent(String replycontent) {
    this.replycontent = replycontent;
  }

   /**
   * 处理时间
   **/
  @ApiModelProperty(
    value = "处理时间")
  public String getHandat() {
    return handat;
  }
  public void setHandat(String handat) {
    this.handat = handat;
  }

   /**
   * 投诉时间
   **/
  @ApiModelProperty(
    value = "投诉时间")
  public String getCreatat() {
    return creatat;
  }
  public void setCreatat(String creatat) {
    this.creatat = creatat;
  }

   /**
   * 流水号(资金明细)
   **/
  @ApiModelProperty(
    value = "流水号(资金明细)")
  public String getTradeno() {
    return tradeno;
  }
  public void setTradeno(String tradeno) {
    this.tradeno = tradeno;
  }

   /**
   * 外部流水号(乘车订单号)
   **/
  @ApiModelProperty(
    value = "外部流水号(乘车订单号)")
  public String getOuttradeno() {
    return outtradeno;
  }
  public void setOuttradeno(String outtradeno) {
    this.outtradeno = outtradeno;
  }

   /**
   * 退款流水号
   **/
  @ApiModelProperty(
    value = "退款流水号")
  public String getRefundno() {
    return refundno;
  }
  public void setRefundno(String refundno) {
    this.refundno = refundno;
  }

  

  /**
   * Prints one line per field in declaration order; unset fields appear as null because
   * StringBuilder.append writes a null reference as that word.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ComplaintsModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  content: ").append(content).append("\n");
    sb.append("  phoneno: ").append(phoneno).append("\n");
    sb.append("  enclosurea: ").append(enclosurea).append("\n");
    sb.append("  enclosureb: ").append(enclosureb).append("\n");
    sb.append("  enclosurec: ").append(enclosurec).append("\n");
    sb.append("  typeid: ").append(typeid).append("\n");
    sb.append("  typename: ").append(typename).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  replycontent: ").append(replycontent).append("\n");
    sb.append("  handat: ").append(handat).append("\n");
    sb.append("  creatat: ").append(creatat).append("\n");
    sb.append("  tradeno: ").append(tradeno).append("\n");
    sb.append("  outtradeno: ").append(outtradeno).append("\n");
    sb.append("  refundno: ").append(refundno).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  /**
   * Serialization is entirely up to JsonUtil; this class adds no custom type adapter.
   */
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  public static ComplaintsModel fromJson(String json) throws ApiException{
    ComplaintsModel model = JsonUtil.fromJson(json, ComplaintsModel.class);
    // Turning a null parse into an exception means callers get either a model or ApiException
    // 10000, never a null return.
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  /**
   * A null list becomes ApiException 10000 with the same message as fromJson.
   */
  public static List<ComplaintsModel> fromListJson(String json) throws ApiException{
    List<ComplaintsModel> list = JsonUtil.fromJsonList(json, ComplaintsModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
