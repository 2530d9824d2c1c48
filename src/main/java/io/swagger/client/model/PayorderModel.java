/*
 * Carries one payment-order record between JSON text and Java objects. Gson's @SerializedName ties
 * each of the eight private fields to a JSON key of the same name, and the getters and setters
 * read and write those fields without any checks. toJson and the two static factories hand the
 * object to JsonUtil. The factories turn a null result into an ApiException, so callers never
 * receive null. toString lists every field on its own line for debugging.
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
 * The description is Swagger documentation metadata only; it has no effect on how Gson reads or
 * writes the object.
 */
@ApiModel(description = "补登记录模型")
public class PayorderModel implements Serializable {

    /**
     * Every field is a boxed type preset to null, so a value that is never supplied reads back as
     * null rather than 0 or an empty string. Callers must null-check before unboxing.
     */
    @SerializedName(value = "id")
    private Integer id = null;

    @SerializedName(value = "orderid")
    private String orderid = null;

    @SerializedName(value = "cardno")
    private String cardno = null;

    @SerializedName(value = "paychannel")
    private String paychannel = null;
    /**
     * Stored as a whole number with no unit conversion in this class, and nothing here rejects
     * zero or negative amounts.
     */
    @SerializedName(value = "money")
    private Integer money = null;

    /**
     * The getter's description lists only code 1; any other integer, or null, is stored unchanged.
     */
    @SerializedName(value = "ptype")
    private Integer ptype = null;

    /**
     * The getter lists codes 1 and 2, but the setter accepts any integer.
     */
    @SerializedName(value = "source")
    private Integer source = null;

    /**
     * Kept as raw text and never parsed in this class, so comparing two values compares strings,
     * not times.
     */
    @SerializedName(value = "completeat")
    private String completeat = null;

    /**
     * 编号
     **/
    @ApiModelProperty(value = "编号")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 订单号
     **/
    @ApiModelProperty(value = "订单号")
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * 卡编号
     **/
    @ApiModelProperty(value = "卡编号")
    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * 支付渠道 (wxpay 微信支付 alipay 支付宝)
     **/
    @ApiModelProperty(value = "支付渠道 (wxpay 微信支付 alipay 支付宝)")
    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    /**
     * 付款金额
     **/
    @ApiModelProperty(value = "付款金额")
    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * 交易类型(1充值余额 )
     **/
    @ApiModelProperty(value = "交易类型(1充值余额 )")
    public Integer getPtype() {
        return ptype;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    /**
     * 订单来源(1APP充值补登 2POS扫码圈存 )
     **/
    @ApiModelProperty(value = "订单来源(1APP充值补登 2POS扫码圈存 )")
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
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
     * Emits one "  name: value" line per field between a header and a closing brace.
     * StringBuilder.append writes a null field as the text null, so a model with only id 7 set
     * prints "  id: 7" followed by seven lines ending in null.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PayorderModel {\n");
        
        sb.append("  id: ").append(id).append("\n");
        sb.append("  orderid: ").append(orderid).append("\n");
        sb.append("  cardno: ").append(cardno).append("\n");
        sb.append("  paychannel: ").append(paychannel).append("\n");
        sb.append("  money: ").append(money).append("\n");
        sb.append("  ptype: ").append(ptype).append("\n");
        sb.append("  source: ").append(source).append("\n");
        sb.append("  completeat: ").append(completeat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Serializes the whole object through JsonUtil, the same helper that fromJson uses to read it
     * back.
     */
    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * A null from JsonUtil becomes ApiException code 10000 with the message "model is null", so a
     * normal return is always a non-null model.
     */
    public static PayorderModel fromJson(String json) throws ApiException {
        PayorderModel payorderModel = JsonUtil.fromJson(json, PayorderModel.class);
        if(payorderModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return payorderModel;
    }

    /**
     * Follows the same contract for a JSON array. Only a null list is rejected, so an empty list
     * is returned as is, and the elements inside the list are not checked.
     */
    public static List<PayorderModel> fromListJson(String json) throws ApiException {
        List<PayorderModel> payorderModel = JsonUtil.fromJsonList(json, PayorderModel.class);
        if(payorderModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return payorderModel;
    }
    
}
