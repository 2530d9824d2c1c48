/*
 * Models a fare order record with identifiers, two amounts in fen, institution codes, descriptive
 * text and two timestamps, and converts it to and from JSON through JsonUtil. Amounts are
 * Integers, while the identifiers, codes and times are Strings. The class stores values without
 * checking them or relating one field to another. The static readers turn a null result from
 * JsonUtil into ApiException 10000, so callers get either a model, a list or an exception.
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
 * Model
 *
 * 
 */
@ApiModel(description = "票制申请模型")
public class FrozenOrderModel implements Serializable {
    /**
     * id is a boxed Integer, so a record with no id in its JSON keeps null here, and unboxing it
     * throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id = null;

    /**
     * tradeno and outtradeno are independent text keys. Neither is derived from the other or from
     * id.
     */
    @SerializedName("tradeno")
    private String tradeno = null;

    @SerializedName("outtradeno")
    private String outtradeno = null;

    /**
     * amount is counted in fen, so 1250 means 12.50 yuan. As an Integer it holds at most
     * 2147483647 fen, which is 21474836.47 yuan, and it accepts negative values because nothing
     * checks the range.
     */
    @SerializedName("amount")
    private Integer amount = null;

    /**
     * oriprice is also in fen and is not compared with amount. For example, with oriprice 1000 and
     * amount 800, any difference of 200 fen has to be worked out by the caller.
     */
    @SerializedName("oriprice")
    private Integer oriprice = null;

    /**
     * netcode and industry are stored as text codes. Nothing here maps them to names or checks
     * them against a list.
     */
    @SerializedName("netcode")
    private String netcode = null;

    @SerializedName("industry")
    private String industry = null;

    @SerializedName("tradedesc")
    private String tradedesc = null;

    /**
     * extra is a free text slot. The class never parses its contents, so any structure inside it
     * is up to the code that writes it.
     */
    @SerializedName("extra")
    private String extra = null;

    @SerializedName("remark")
    private String remark = null;

    /**
     * tradetime and creatat are Strings that are never parsed here. Their format is whatever the
     * JSON or the setter supplied.
     */
    @SerializedName("tradetime")
    private String tradetime = null;

    @SerializedName("creatat")
    private String creatat = null;

 /**
   * 记录id
   * @return id
  **/
    @ApiModelProperty(value = "记录id")
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
 /**
   * 流水号
   * @return tradeno
  **/
    @ApiModelProperty(value = "流水号")
    public String getTradeno() {
        return tradeno;
    }
    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
 /**
   * 外部流水号
   * @return outtradeno
  **/
    @ApiModelProperty(value = "外部流水号")
    public String getOuttradeno() {
        return outtradeno;
    }
    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }
 /**
   * 交易金额 单位,分
   * @return amount
  **/
    @ApiModelProperty(value = "交易金额 单位,分")
    public Integer getAmount() {
        // The getter returns the boxed value as stored. A caller that assigns it to an int must
        // handle null first.
        return amount;
    }
    public void setAmount(Integer amount) {
        this.amount = amount;
    }
 /**
   * 原价 单位,分
   * @return oriprice
  **/
    @ApiModelProperty(value = "原价 单位,分")
    public Integer getOriprice() {
        return oriprice;
    }
    public void setOriprice(Integer oriprice) {
        this.oriprice = oriprice;
    }
 /**
   * 入网机构代码
   * @return netcode
  **/
    @ApiModelProperty(value = "入网机构代码")
    public String getNetcode() {
        return netcode;
    }
    public void setNetcode(String netcode) {
        this.netcode = netcode;
    }
 /**
   * 入网机构行业代码
   * @return industry
  **/
    @ApiModelProperty(value = "入网机构行业代码")
    public String getIndustry() {
        return industry;
    }
    public void setIndustry(String industry) {
        this.industry = industry;
    }
 /**
   * 描述
   * @return tradedesc
  **/
    @ApiModelProperty(value = "描述")
    public String getTradedesc() {
        return tradedesc;
    }
    public void setTradedesc(String tradedesc) {
        this.tradedesc = tradedesc;
    }
 /**
   * 扩展字段
   * @return extra
  **/
    @ApiModelProperty(value = "扩展字段")
    public String getExtra() {
        return extra;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
 /**
   * 扣费备注
   * @return remark
  **/
    @ApiModelProperty(value = "扣费备注")
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
 /**
   * 交易时间
   * @return tradetime
  **/
    @ApiModelProperty(value = "交易时间")
    public String getTradetime() {
        return tradetime;
    }
    public void setTradetime(String tradetime) {
        this.tradetime = tradetime;
    }
 /**
   * 创建时间
   * @return creatat
  **/
    @ApiModelProperty(value = "创建时间")
    public String getCreatat() {
        return creatat;
    }
    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }

    @Override
    public String toString()  {
        // Writes a header line, twelve field lines in declaration order and a closing brace. Null
        // fields of either type print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("class FrozenOrderModel {\n");
        
        sb.append("  id: ").append(id).append("\n");
        sb.append("  tradeno: ").append(tradeno).append("\n");
        sb.append("  outtradeno: ").append(outtradeno).append("\n");
        sb.append("  amount: ").append(amount).append("\n");
        sb.append("  oriprice: ").append(oriprice).append("\n");
        sb.append("  netcode: ").append(netcode).append("\n");
        sb.append("  industry: ").append(industry).append("\n");
        sb.append("  tradedesc: ").append(tradedesc).append("\n");
        sb.append("  extra: ").append(extra).append("\n");
        sb.append("  remark: ").append(remark).append("\n");
        sb.append("  tradetime: ").append(tradetime).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
         return JsonUtil.serialize(this);
    }

    public static FrozenOrderModel fromJson(String json) throws ApiException {
        // Wraps JsonUtil so that a null result becomes ApiException 10000 and is never returned to
        // the caller.
        FrozenOrderModel mFrozenOrderModel = JsonUtil.deserializeToObject(json, FrozenOrderModel.class);
        if(mFrozenOrderModel == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mFrozenOrderModel;
        }
    }

    /**
     * An empty list is returned as is, and only a null list raises 10000.
     */
    public static List<FrozenOrderModel> fromListJson(String json) throws ApiException {
        // FrozenOrderModel.class is passed explicitly because the list's element type is erased at
        // run time and is needed to build each element.
        List<FrozenOrderModel> mFrozenOrderModelList = JsonUtil.deserializeToList(json,
                FrozenOrderModel.class);
        if(mFrozenOrderModelList == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mFrozenOrderModelList;
        }
    }
}
