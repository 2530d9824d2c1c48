/*
 * Holds one IC card annual-check record as a mutable bean of eleven nullable fields: order id,
 * money amounts, operator and outlet details, and the validity date. It converts to and from JSON.
 * Accessors store values directly with no checks. toJson, fromJson and fromListJson go through
 * JsonUtil, and the factories raise ApiException code 10000 when JsonUtil returns null. toString
 * prints every field on its own line.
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
 * IC卡年审记录表模型
 */
@ApiModel(description = "IC卡年审记录表模型")
public class CardCheckModel implements Serializable{

    /**
     * 订单号
     */
    @SerializedName(value = "orderid")
	private String orderid = null;

    /**
     * 年审费用
     */
    @SerializedName(value = "checkmoney")
	private Integer checkmoney = null;

    /**
     * 应收
     */
    @SerializedName(value = "receivable")
	private Integer receivable = null;

    /**
     * 实收
     */
    @SerializedName(value = "netreceipts")
	private Integer netreceipts = null;

    /**
     * 找补
     */
    @SerializedName(value = "givechange")
	private Integer givechange = null;

    /**
     * 操作员编号
     */
    @SerializedName(value = "operatorid")
	private Integer operatorid = null;

    /**
     * 商户名称
     */
    @SerializedName(value = "businessname")
	private String businessname = null;

    /**
     * 网点名称
     */
    @SerializedName(value = "pointname")
	private String pointname = null;

    /**
     * 充值机编号
     */
    @SerializedName(value = "machno")
	private String machno = null;

    /**
     * 年审有效期
     */
    @SerializedName(value = "validat")
	private String validat = null;

    /**
     * 年审时间
     */
    @SerializedName(value = "creatat")
	private String creatat = null;

    /**
     * 订单号
     */
    @ApiModelProperty(value = "订单号")
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * 年审费用
     */
    @ApiModelProperty(value = "年审费用")
    public Integer getCheckmoney() {
        return checkmoney;
    }

    /**
     * The amount fields are Integers with no unit stated in this class, and null is allowed.
     */
    public void setCheckmoney(Integer checkmoney) {
        this.checkmoney = checkmoney;
    }

    /**
     * 应收
     */
    @ApiModelProperty(value = "应收")
    public Integer getReceivable() {
        return receivable;
    }

    /**
     * The receivable, received and change amounts are set independently, and no relation among
     * them is computed or enforced, so a caller setting one must keep the others consistent.
     */
    public void setReceivable(Integer receivable) {
        this.receivable = receivable;
    }

    /**
     * 实收
     */
    @ApiModelProperty(value = "实收")
    public Integer getNetreceipts() {
        return netreceipts;
    }

    public void setNetreceipts(Integer netreceipts) {
        this.netreceipts = netreceipts;
    }

    /**
     * 找补
     */
    @ApiModelProperty(value = "找补")
    public Integer getGivechange() {
        return givechange;
    }

    /**
     * Change is stored as given and is not derived here from the other amounts.
     */
    public void setGivechange(Integer givechange) {
        this.givechange = givechange;
    }

    /**
     * 操作员编号
     */
    @ApiModelProperty(value = "操作员编号")
    public Integer getOperatorid() {
        return operatorid;
    }

    /**
     * The operator id is numeric while the machine number is a String, so leading zeros survive
     * only in the machine number.
     */
    public void setOperatorid(Integer operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * 商户名称
     */
    @ApiModelProperty(value = "商户名称")
    public String getBusinessname() {
        return businessname;
    }

    public void setBusinessname(String businessname) {
        this.businessname = businessname;
    }

    /**
     * 网点名称
     */
    @ApiModelProperty(value = "网点名称")
    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    /**
     * 充值机编号
     */
    @ApiModelProperty(value = "充值机编号")
    public String getMachno() {
        return machno;
    }

    public void setMachno(String machno) {
        this.machno = machno;
    }

    /**
     * 年审有效期
     */
    @ApiModelProperty(value = "年审有效期")
    public String getValidat() {
        return validat;
    }

    /**
     * Validity is a String, with no date parsing and no comparison against the check time.
     */
    public void setValidat(String validat) {
        this.validat = validat;
    }

    /**
     * 年审时间
     */
    @ApiModelProperty(value = "年审时间")
    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    @Override
    public String toString()  {
        // Builds one line per field between a class-name header and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class CardCheckModel {\n");
		
        sb.append("  orderid: ").append(orderid).append("\n");
        // Amounts print as raw integers, e.g. 5000, with no unit conversion; unset ones print as
        // null.
        sb.append("  checkmoney: ").append(checkmoney).append("\n");
        sb.append("  receivable: ").append(receivable).append("\n");
        sb.append("  netreceipts: ").append(netreceipts).append("\n");
        sb.append("  givechange: ").append(givechange).append("\n");
        sb.append("  operatorid: ").append(operatorid).append("\n");
        sb.append("  businessname: ").append(businessname).append("\n");
        sb.append("  pointname: ").append(pointname).append("\n");
        sb.append("  machno: ").append(machno).append("\n");
        sb.append("  validat: ").append(validat).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
		
		sb.append("}\n");
        return sb.toString();
    }

    public String toJson(){
		// JSON keys come from the @SerializedName values, which equal the field names.
		return JsonUtil.toJson(this);
	}

	public static CardCheckModel fromJson(String modelStr) throws ApiException {
		// Parsing is left to JsonUtil; only its null result is handled here.
		CardCheckModel model = JsonUtil.fromJson(modelStr, CardCheckModel.class);
		// A null parse result becomes ApiException(10000, "model is null"), so a returned model is
		// never null.
		if (model == null){
			throw new ApiException(10000, "model is null");
		}else{
			return model;
		}
	}

	public static List<CardCheckModel> fromListJson(String modelStr) throws ApiException {
		List<CardCheckModel> modelList = JsonUtil.fromJsonList(modelStr, CardCheckModel.class);
		// An empty list is returned as is; only null is rejected.
		if (modelList == null){
			throw new ApiException(10000, "model is null");
		}else{
			return modelList;
		}
	}
}
