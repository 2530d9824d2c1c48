/*
 * Represents one top-up record moving between JSON and Java. Its thirteen nullable fields cover
 * identifiers, payment channel, three amounts, a status code, an extra string and three
 * timestamps. Gson's @SerializedName binds each field to a JSON key, getters and setters pass
 * values through without validation, and toString prints them all. toJson and the static factories
 * route through JsonUtil. The factories replace a null result with an ApiException, so a returned
 * model or list is never null.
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
 * 充值记录
 **/
@ApiModel(description = "充值记录模型")
public class RechargeInfoModel implements Serializable {

    /**
     * Boxed, so an unset id reads as null, which callers can tell apart from a real id of 0.
     */
    @SerializedName(value = "id")
    private Integer id = null;

    @SerializedName(value = "tradeno")
    private String tradeno = null;

    @SerializedName(value = "uno")
    private String uno = null;

    /**
     * Free text. The getter names wxpay and alipay, but any string, including null, is stored.
     */
    @SerializedName(value = "paychannel")
    private String paychannel = null;
    /**
     * The getter descriptions give the three money fields in fen, so 1050 means 10.50 yuan.
     * Integer caps each at 2147483647 fen, about 21.47 million yuan. No relation among payamount,
     * amount and payfee is enforced here.
     */
    @SerializedName(value = "payamount")
    private Integer payamount = null;

    @SerializedName(value = "amount")
    private Integer amount = null;

    @SerializedName(value = "payfee")
    private Integer payfee = null;

    /**
     * The getter describes codes 1 to 3, but out-of-range values are stored unchanged. A missing
     * status stays null, and unboxing it into an int throws NullPointerException.
     */
    @SerializedName(value = "status")
    private Integer status = null;

    /**
     * An opaque string passed through as is; its content is never parsed in this class.
     */
    @SerializedName(value = "extra")
    private String extra = null;

    /**
     * Held separately from tradeno; both are plain strings, and neither is checked for format or
     * uniqueness here.
     */
    @SerializedName(value = "thirdorder")
    private String thirdorder = null;

    /**
     * All three time fields are raw strings that are never parsed here, so ordering records by
     * them is a text comparison.
     */
    @SerializedName(value = "completeat")
    private String completeat = null;

    @SerializedName(value = "payat")
    private String payat = null;

    /**
     * The JSON key is exactly creatat, so input that spells it createat leaves this field null.
     */
    @SerializedName(value = "creatat")
    private String creatat = null;
    /**
     * 记录ID
     **/
    @ApiModelProperty(value = "记录ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 流水号
     **/
    @ApiModelProperty(value = "流水号")
    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    /**
     * 用户no
     **/
    @ApiModelProperty(value = "用户no")
    public String getUno() {
        return uno;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    /**
     * 支付渠道（wxpay,alipay）
     **/
    @ApiModelProperty(value = "支付渠道（wxpay,alipay）")
    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    /**
     * 付款金额（分）
     **/
    @ApiModelProperty(value = "付款金额（分）")
    public Integer getPayamount() {
        return payamount;
    }

    public void setPayamount(Integer payamount) {
        this.payamount = payamount;
    }

    /**
     * 充值金额(分)
     **/
    @ApiModelProperty(value = "充值金额(分)")
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * 手续费(分)
     **/
    @ApiModelProperty(value = "手续费(分)")
    public Integer getPayfee() {
        return payfee;
    }

    public void setPayfee(Integer payfee) {
        this.payfee = payfee;
    }

    /**
     * 状态(1 待付款 2 付款成功 3 已关闭)
     **/
    @ApiModelProperty(value = "状态(1 待付款 2 付款成功 3 已关闭)")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 扩展字段
     **/
    @ApiModelProperty(value = "扩展字段")
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 第三方订单
     **/
    @ApiModelProperty(value = "第三方订单")
    public String getThirdorder() {
        return thirdorder;
    }

    public void setThirdorder(String thirdorder) {
        this.thirdorder = thirdorder;
    }

    /**
     * 完成时间
     **/
    @ApiModelProperty(value = "完成时间")
    public String getCompleteat() {
        return completeat;
    }

    public void setCompleteat(String completeat) {
        this.completeat = completeat;
    }

    /**
     * 付款时间
     **/
    @ApiModelProperty(value = "付款时间")
    public String getPayat() {
        return payat;
    }

    public void setPayat(String payat) {
        this.payat = payat;
    }

    /**
     * 下单时间
     **/
    @ApiModelProperty(value = "下单时间")
    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    
    /**
     * Prints thirteen field lines between the header and the closing brace. A model with only id
     * 12 set shows "  id: 12" followed by twelve lines ending in null.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class RechargeInfoModel {\n");
        
        sb.append("  id: ").append(id).append("\n");
        sb.append("  tradeno: ").append(tradeno).append("\n");
        sb.append("  uno: ").append(uno).append("\n");
        sb.append("  paychannel: ").append(paychannel).append("\n");
        sb.append("  payamount: ").append(payamount).append("\n");
        sb.append("  amount: ").append(amount).append("\n");
        sb.append("  payfee: ").append(payfee).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  extra: ").append(extra).append("\n");
        sb.append("  thirdorder: ").append(thirdorder).append("\n");
        sb.append("  completeat: ").append(completeat).append("\n");
        sb.append("  payat: ").append(payat).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * A null result from JsonUtil is turned into ApiException 10000, so the returned model is
     * never null.
     */
    public static RechargeInfoModel fromJson(String json) throws ApiException {
        RechargeInfoModel rechargeInfoModel = JsonUtil.fromJson(json, RechargeInfoModel.class);
        if(rechargeInfoModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return rechargeInfoModel;
    }

    /**
     * An empty list is returned as is; only a null list triggers the ApiException.
     */
    public static List<RechargeInfoModel> fromListJson(String json) throws ApiException {
        List<RechargeInfoModel> rechargeInfoModel = JsonUtil.fromJsonList(json, RechargeInfoModel.class);
        if(rechargeInfoModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return rechargeInfoModel;
    }
    
}
