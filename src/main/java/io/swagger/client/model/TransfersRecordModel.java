/*
 * Holds one withdrawal request record as a plain data object that moves to and from JSON text.
 * Fields map to JSON keys through SerializedName, start as null and stay null when their key is
 * absent. Accessors only read or write a single field; no setter validates or links fields, so
 * amount, tradeamount and poundage can hold any Integers and any relation among them is kept by
 * whoever fills them. toJson and the two static parsers go through JsonUtil, and the parsers throw
 * an ApiException with code 10000 when it returns null.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description = "提现申请模型")
public class TransfersRecordModel implements Serializable
{

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("uno")
    private String uno = null;

    @SerializedName("tradeno")
    private String tradeno = null;

    @SerializedName("thirdorder")
    private String thirdorder = null;

    @SerializedName("paychannel")
    private String paychannel = null;

    @SerializedName("amount")
    private Integer amount = null;

    @SerializedName("tradeamount")
    private Integer tradeamount = null;

    @SerializedName("poundage")
    private Integer poundage = null;

    @SerializedName("openid")
    private String openid = null;

    @SerializedName("account")
    private String account = null;

    @SerializedName("realname")
    private String realname = null;

    @SerializedName("status")
    private Integer status = null;

    @SerializedName("extra")
    private String extra = null;

    @SerializedName("transferat")
    private String transferat = null;

    @SerializedName("paymentat")
    private String paymentat = null;

    @SerializedName("completeat")
    private String completeat = null;

    @SerializedName("istransfers")
    private Integer istransfers = null;

    /**
     * The SerializedName value, not the field name, decides the JSON key, so renaming this field
     * in Java keeps the wire key opetator unchanged.
     */
    @SerializedName("opetator")
    private Integer opetator = null;

    @SerializedName("handat")
    private String handat = null;

    @SerializedName("errcode")
    private String errcode = null;

    @SerializedName("errcodedes")
    private String errcodedes = null;


    @ApiModelProperty(value = "记录ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    @ApiModelProperty(value = "用户no")
    public String getUno() {
        return uno;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }


    @ApiModelProperty(value = "交易流水号")
    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }


    @ApiModelProperty(value = "第三方订单号")
    public String getThirdorder() {
        return thirdorder;
    }

    public void setThirdorder(String thirdorder) {
        this.thirdorder = thirdorder;
    }


    @ApiModelProperty(value = "支付渠道")
    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }


    /**
     * Like every amount here this is an Integer with no unit stated in the code; a null means the
     * key was absent, not zero.
     */
    @ApiModelProperty(value = "提现金额")
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }


    @ApiModelProperty(value = "实际到帐金额")
    public Integer getTradeamount() {
        return tradeamount;
    }

    public void setTradeamount(Integer tradeamount) {
        this.tradeamount = tradeamount;
    }


    /**
     * Stored independently of amount and tradeamount; nothing computes one from the others, so
     * calling one setter leaves the other two as they were.
     */
    @ApiModelProperty(value = "提现手续费")
    public Integer getPoundage() {
        return poundage;
    }

    public void setPoundage(Integer poundage) {
        this.poundage = poundage;
    }


    @ApiModelProperty(value = "用户openid")
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }


    @ApiModelProperty(value = "提现账户")
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    @ApiModelProperty(value = "收款用户真实姓名")
    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    /**
     * The annotation lists 1, 2 and 3 as processing, succeeded and failed, yet the field accepts
     * any Integer or null, so unknown values pass through unchanged.
     */
    @ApiModelProperty(value = "订单状态(1 处理中 2提现成功 3提现失败)")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    @ApiModelProperty(value = "扩展字段")
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * The time fields transferat, paymentat, completeat and handat are raw strings; nothing here
     * parses them or checks their order.
     */
    @ApiModelProperty(value = "提现时间")
    public String getTransferat() {
        return transferat;
    }

    public void setTransferat(String transferat) {
        this.transferat = transferat;
    }


    @ApiModelProperty(value = "到帐时间")
    public String getPaymentat() {
        return paymentat;
    }

    public void setPaymentat(String paymentat) {
        this.paymentat = paymentat;
    }


    @ApiModelProperty(value = "完成时间")
    public String getCompleteat() {
        return completeat;
    }

    public void setCompleteat(String completeat) {
        this.completeat = completeat;
    }


    /**
     * The annotation gives 0 for no and 1 for yes; the value is an Integer, not a boolean, so null
     * is a third possible state.
     */
    @ApiModelProperty(value = "是否可提现（0 否 1 是）")
    public Integer getIstransfers() {
        return istransfers;
    }

    public void setIstransfers(Integer istransfers) {
        this.istransfers = istransfers;
    }


    @ApiModelProperty(value = "操作员ID")
    public Integer getOpetator() {
        return opetator;
    }

    public void setOpetator(Integer opetator) {
        this.opetator = opetator;
    }


    @ApiModelProperty(value = "处理时间")
    public String getHandat() {
        return handat;
    }

    public void setHandat(String handat) {
        this.handat = handat;
    }


    /**
     * errcode and errcodedes are set independently, so a record can carry one without the other.
     */
    @ApiModelProperty(value = "失败错误码")
    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }


    @ApiModelProperty(value = "失败错误码描述")
    public String getErrcodedes() {
        return errcodedes;
    }

    public void setErrcodedes(String errcodedes) {
        this.errcodedes = errcodedes;
    }


    @Override
    public String toString() {
        // Prints all twenty-one fields in declaration order, each on its own line, with null shown
        // as the text null.
        return "class TransfersRecordModel {\n"
            + "  id: " + id + "\n"
            + "  uno: " + uno + "\n"
            + "  tradeno: " + tradeno + "\n"
            + "  thirdorder: " + thirdorder + "\n"
            + "  paychannel: " + paychannel + "\n"
            + "  amount: " + amount + "\n"
            + "  tradeamount: " + tradeamount + "\n"
            + "  poundage: " + poundage + "\n"
            + "  openid: " + openid + "\n"
            + "  account: " + account + "\n"
            + "  realname: " + realname + "\n"
            + "  status: " + status + "\n"
            + "  extra: " + extra + "\n"
            + "  transferat: " + transferat + "\n"
            + "  paymentat: " + paymentat + "\n"
            + "  completeat: " + completeat + "\n"
            + "  istransfers: " + istransfers + "\n"
            + "  opetator: " + opetator + "\n"
            + "  handat: " + handat + "\n"
            + "  errcode: " + errcode + "\n"
            + "  errcodedes: " + errcodedes + "\n"
            + "}\n";
    }


    /**
     * Serializes the current field values, so call it after the setters whose values should appear
     * in the output.
     */
    public String toJson()
    {
        return JsonUtil.serialize(this);
    }

    public static TransfersRecordModel fromJson(String json) throws ApiException
    {
        // Every null result from JsonUtil leads to the same code and message, so callers cannot
        // tell its causes apart from the exception alone.
        TransfersRecordModel model = JsonUtil.deserializeToObject(json, TransfersRecordModel.class);
        if(model == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return model;
    }

    /**
     * Only a null list throws, and an empty list is returned as is.
     */
    public static List<TransfersRecordModel> fromListJson(String json) throws ApiException
    {
        // The list is returned as JsonUtil built it; its elements are not checked, only the list
        // reference itself.
        List<TransfersRecordModel> models = JsonUtil.deserializeToList(json, TransfersRecordModel.class);
        if(models == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return models;
    }

}
