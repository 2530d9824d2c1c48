/*
 * Represents one NFC load record, namely its id, order number, card number, load type, amount,
 * status code and creation time, and converts it to and from JSON through JsonUtil. The numeric
 * values use Integer rather than int, so a missing value stays null instead of becoming zero. No
 * method validates the type or status codes against the values listed in their property text. The
 * static readers raise ApiException 10000 when JsonUtil yields null.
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
@ApiModel(description = "长沙NFC圈存记录详情模型")
public class CsnfcquancunrecordModel implements Serializable {
    /**
     * id is a boxed Integer. Unboxing a null id into an int, for example in arithmetic or a
     * switch, throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("orderid")
    private String orderid = null;

    @SerializedName("cardno")
    private String cardno = null;

    /**
     * The property text lists only code 1 for qtype. Any other integer, or null, is still stored
     * and serialised unchanged.
     */
    @SerializedName("qtype")
    private Integer qtype = null;

    /**
     * money has no unit or range check here. A negative or zero amount is accepted like any other
     * value.
     */
    @SerializedName("money")
    private Integer money = null;

    /**
     * The status codes 1 to 12 are documented only in the property text. A value such as 0 or 13
     * is stored without complaint, so callers that branch on status need their own case for
     * unknown codes.
     */
    @SerializedName("status")
    private Integer status = null;

    /**
     * creatat is kept as text. The class never parses it, so its date format is whatever the JSON
     * supplied.
     */
    @SerializedName("creatat")
    private String creatat = null;

 /**
   * 记录编号
   * @return id
  **/
    @ApiModelProperty(value = "记录编号")
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
 /**
   * 订单号
   * @return orderid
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
   * @return cardno
  **/
    @ApiModelProperty(value = "卡编号")
    public String getCardno() {
        return cardno;
    }
    public void setCardno(String cardno) {
        this.cardno = cardno;
    }
 /**
   * 圈存类型 1充值
   * @return qtype
  **/
    @ApiModelProperty(value = "圈存类型 1充值")
    public Integer getQtype() {
        return qtype;
    }
    public void setQtype(Integer qtype) {
        this.qtype = qtype;
    }
 /**
   * 圈存金额
   * @return money
  **/
    @ApiModelProperty(value = "圈存金额")
    public Integer getMoney() {
        return money;
    }
    public void setMoney(Integer money) {
        this.money = money;
    }
 /**
   * 状态  1未圈 2已圈 3圈失败 4可疑 5已发起写卡 6过期退款中 7过期退款成功 8过期退款失败 9可疑退款中 10可疑退款成功 11可疑退款失败 12可疑确认成功
   * @return status
  **/
    @ApiModelProperty(value = "状态  1未圈 2已圈 3圈失败 4可疑 5已发起写卡 6过期退款中 7过期退款成功 8过期退款失败 9可疑退款中 10可疑退款成功 11可疑退款失败 12可疑确认成功")
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
 /**
   * 记录时间
   * @return creatat
  **/
    @ApiModelProperty(value = "记录时间")
    public String getCreatat() {
        return creatat;
    }
    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }

    @Override
    public String toString()  {
        // Each Integer field is written through append(Object), so a null value prints as "null"
        // instead of throwing. The result is seven field lines between a header line and a closing
        // brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class CsnfcquancunrecordModel {\n");
        
        sb.append("  id: ").append(id).append("\n");
        sb.append("  orderid: ").append(orderid).append("\n");
        sb.append("  cardno: ").append(cardno).append("\n");
        sb.append("  qtype: ").append(qtype).append("\n");
        sb.append("  money: ").append(money).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
         return JsonUtil.serialize(this);
    }

    public static CsnfcquancunrecordModel fromJson(String json) throws ApiException {
        CsnfcquancunrecordModel mCsnfcquancunrecordModel = JsonUtil.deserializeToObject(json, CsnfcquancunrecordModel.class);
        if(mCsnfcquancunrecordModel == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcquancunrecordModel;
        }
    }

    public static List<CsnfcquancunrecordModel> fromListJson(String json) throws ApiException {
        // The class token is passed because generics are erased at run time. A JSON array of two
        // records yields a list of size two, an empty array yields an empty list, and a null
        // result raises ApiException 10000.
        List<CsnfcquancunrecordModel> mCsnfcquancunrecordModelList = JsonUtil.deserializeToList(json,
                CsnfcquancunrecordModel.class);
        if(mCsnfcquancunrecordModelList == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcquancunrecordModelList;
        }
    }
}
