/*
 * Holds one trade record as a plain data object that moves to and from JSON text. Each field is
 * bound to a JSON key by its SerializedName annotation and starts as null, so a key missing from
 * the input leaves the field null after parsing. Getters and setters read and write fields with no
 * checks. toJson passes the whole object to JsonUtil, and fromJson and fromListJson parse text
 * through JsonUtil and turn a null result into an ApiException with code 10000.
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
 * Every numeric field is an Integer rather than an int, so each can hold null to mean the value
 * was not sent; a caller that unboxes one, as in int a = getAmount(), gets a NullPointerException
 * when it is null.
 */
@ApiModel(description = "")
public class TradeRecordModel implements Serializable
{

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("tradeno")
    private String tradeno = null;

    @SerializedName("outtradeno")
    private String outtradeno = null;

    @SerializedName("amount")
    private Integer amount = null;

    @SerializedName("oriprice")
    private Integer oriprice = null;

    @SerializedName("afterbalance")
    private Integer afterbalance = null;

    @SerializedName("isplus")
    private Integer isplus = null;

    @SerializedName("tradetype")
    private Integer tradetype = null;

    @SerializedName("productdesc")
    private String productdesc = null;

    @SerializedName("extra")
    private String extra = null;

    @SerializedName("remark")
    private String remark = null;

    @SerializedName("creatat")
    private String creatat = null;


    @ApiModelProperty(value = "编号")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    @ApiModelProperty(value = "流水号")
    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }


    @ApiModelProperty(value = "外部流水号")
    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }


    @ApiModelProperty(value = "交易金额")
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }


    @ApiModelProperty(value = "原价")
    public Integer getOriprice() {
        return oriprice;
    }

    public void setOriprice(Integer oriprice) {
        this.oriprice = oriprice;
    }


    @ApiModelProperty(value = "交易后金额")
    public Integer getAfterbalance() {
        return afterbalance;
    }

    public void setAfterbalance(Integer afterbalance) {
        this.afterbalance = afterbalance;
    }


    /**
     * The annotation describes 0 as a decrease and 1 as an increase, but the setter stores any
     * Integer, null included, so callers should not assume only those two values arrive.
     */
    @ApiModelProperty(value = "变动类型 0减少 1增加")
    public Integer getIsplus() {
        return isplus;
    }

    public void setIsplus(Integer isplus) {
        this.isplus = isplus;
    }


    /**
     * The codes 1 to 4 listed in the annotation are documentation only; nothing in this class maps
     * or checks them.
     */
    @ApiModelProperty(value = "交易类型 1余额充值 2乘车消费 3余额提现  4退款")
    public Integer getTradetype() {
        return tradetype;
    }

    public void setTradetype(Integer tradetype) {
        this.tradetype = tradetype;
    }


    @ApiModelProperty(value = "商品描述")
    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }


    @ApiModelProperty(value = "扩展字段")
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    @ApiModelProperty(value = "备注")
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * The time is held as the raw JSON string and is never parsed here, so its format is whatever
     * the sender wrote.
     */
    @ApiModelProperty(value = "完成时间")
    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    @Override
    public String toString() {
        // Lists the fields in declaration order, one per line; string concatenation prints a null
        // field as the text null.
        return "class TradeRecordModel {\n"
            + "  id: " + id + "\n"
            + "  tradeno: " + tradeno + "\n"
            + "  outtradeno: " + outtradeno + "\n"
            + "  amount: " + amount + "\n"
            + "  oriprice: " + oriprice + "\n"
            + "  afterbalance: " + afterbalance + "\n"
            + "  isplus: " + isplus + "\n"
            + "  tradetype: " + tradetype + "\n"
            + "  productdesc: " + productdesc + "\n"
            + "  extra: " + extra + "\n"
            + "  remark: " + remark + "\n"
            + "  creatat: " + creatat + "\n"
            + "}\n";
    }


    public String toJson()
    {
        return JsonUtil.serialize(this);
    }

    public static TradeRecordModel fromJson(String json) throws ApiException
    {
        TradeRecordModel model = JsonUtil.deserializeToObject(json, TradeRecordModel.class);
        // A null from JsonUtil becomes an exception, so a successful call never returns null.
        if(model == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return model;
    }

    /**
     * Only a null list throws, and an empty list passes through unchanged.
     */
    public static List<TradeRecordModel> fromListJson(String json) throws ApiException
    {
        List<TradeRecordModel> models = JsonUtil.deserializeToList(json, TradeRecordModel.class);
        if(models == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return models;
    }

}
