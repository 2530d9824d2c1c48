/*
 * Holds one card-binding record as a mutable bean of eleven nullable fields that moves between
 * Java and JSON text. Getters and setters read and write the fields directly with no checks.
 * toJson and the two static factories delegate to JsonUtil, and the factories turn a null result
 * into an ApiException with code 10000. toString renders every field on its own line.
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
 * 用户绑定卡记录模型
 */
@ApiModel(description = "用户绑定卡记录模型")
public class BindcardModel implements Serializable{

    /**
     * 记录ID
     */
    @SerializedName(value = "id")
	private Integer id = null;

    /**
     * IC卡编号
     */
    @SerializedName(value = "cardno")
	private String cardno = null;

    /**
     * 票制id
     */
    @SerializedName(value = "mainid")
	private Integer mainid = null;

    /**
     * 票制名称
     */
    @SerializedName(value = "cardname")
	private String cardname = null;

    /**
     * 卡类型（ 0:M1卡1:UIMPASS卡(电信)2:SIMPASS卡(移动)3:普通CPU卡4:市民卡5:建设部发CPU卡6:交通部发CPU卡7:银联卡8:地铁发CPU卡9新M1卡）
     */
    @SerializedName(value = "cardtype")
	private Integer cardtype = null;

    /**
     * 电子钱包余额(单位：分)
     */
    @SerializedName(value = "balance")
	private Integer balance = null;

    /**
     * 是否实名卡（ 0 否 1是）
     */
    @SerializedName(value = "isrealcard")
	private Integer isrealcard = null;

    /**
     * 年审截至日期
     */
    @SerializedName(value = "checkat")
	private String checkat = null;

    /**
     * 卡状态 （0正常1已退2挂失3锁卡）
     */
    @SerializedName(value = "status")
	private Integer status = null;

    /**
     * 发卡渠道 （1住建部卡2交通部卡3企业密钥卡）
     */
    @SerializedName(value = "channel")
	private Integer channel = null;

    /**
     * 绑定时间
     */
    @SerializedName(value = "creatat")
	private String creatat = null;

    /**
     * 记录ID
     */
    @ApiModelProperty(value = "记录ID")
    public Integer getId() {
        // Returns null until a setter or deserialization assigns the field, since every field
        // starts as null.
        return id;
    }

    /**
     * No range or null check is made, so any Integer, including null, is stored as given.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * IC卡编号
     */
    @ApiModelProperty(value = "IC卡编号")
    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * 票制id
     */
    @ApiModelProperty(value = "票制id")
    public Integer getMainid() {
        return mainid;
    }

    public void setMainid(Integer mainid) {
        this.mainid = mainid;
    }

    /**
     * 票制名称
     */
    @ApiModelProperty(value = "票制名称")
    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    /**
     * 卡类型（ 0:M1卡1:UIMPASS卡(电信)2:SIMPASS卡(移动)3:普通CPU卡4:市民卡5:建设部发CPU卡6:交通部发CPU卡7:银联卡8:地铁发CPU卡9新M1卡）
     */
    @ApiModelProperty(value = "卡类型（ 0:M1卡1:UIMPASS卡(电信)2:SIMPASS卡(移动)3:普通CPU卡4:市民卡5:建设部发CPU卡6:交通部发CPU卡7:银联卡8:地铁发CPU卡9新M1卡）")
    public Integer getCardtype() {
        return cardtype;
    }

    /**
     * Stores any code as given; nothing here limits it to the listed card-type values, so a caller
     * that relies on a known type must check it first.
     */
    public void setCardtype(Integer cardtype) {
        this.cardtype = cardtype;
    }

    /**
     * 电子钱包余额(单位：分)
     */
    @ApiModelProperty(value = "电子钱包余额(单位：分)")
    public Integer getBalance() {
        return balance;
    }

    /**
     * The value is in fen, per the field comment, so 1250 means 12.50. Being an Integer it holds
     * no fractional fen, and null means the amount is unknown rather than zero.
     */
    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    /**
     * 是否实名卡（ 0 否 1是）
     */
    @ApiModelProperty(value = "是否实名卡（ 0 否 1是）")
    public Integer getIsrealcard() {
        return isrealcard;
    }

    /**
     * The 0/1 flag is an Integer rather than a boolean, so null or a third value can be stored;
     * readers should compare with 1 rather than assume only two states.
     */
    public void setIsrealcard(Integer isrealcard) {
        this.isrealcard = isrealcard;
    }

    /**
     * 年审截至日期
     */
    @ApiModelProperty(value = "年审截至日期")
    public String getCheckat() {
        return checkat;
    }

    /**
     * The date is kept as a plain String with no parsing, so any text is accepted and date
     * comparisons are left to the caller.
     */
    public void setCheckat(String checkat) {
        this.checkat = checkat;
    }

    /**
     * 卡状态 （0正常1已退2挂失3锁卡）
     */
    @ApiModelProperty(value = "卡状态 （0正常1已退2挂失3锁卡）")
    public Integer getStatus() {
        return status;
    }

    /**
     * Like the other coded fields, status is stored unchecked; a value of 2 or 3 is held exactly
     * as 0 is.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 发卡渠道 （1住建部卡2交通部卡3企业密钥卡）
     */
    @ApiModelProperty(value = "发卡渠道 （1住建部卡2交通部卡3企业密钥卡）")
    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    /**
     * 绑定时间
     */
    @ApiModelProperty(value = "绑定时间")
    public String getCreatat() {
        return creatat;
    }

    /**
     * Bind time is a String, so its format is whatever the setter or the JSON source supplied.
     */
    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    @Override
    public String toString()  {
        // Builds a multi-line dump with one field per line, opened by a class-name header and
        // closed by a brace line.
        StringBuilder sb = new StringBuilder();
        sb.append("class BindcardModel {\n");
		
        // StringBuilder.append(Object) writes null as the text null, so an unset id prints as "
        // id: null" and an id of 7 prints as "  id: 7".
        sb.append("  id: ").append(id).append("\n");
        sb.append("  cardno: ").append(cardno).append("\n");
        sb.append("  mainid: ").append(mainid).append("\n");
        sb.append("  cardname: ").append(cardname).append("\n");
        sb.append("  cardtype: ").append(cardtype).append("\n");
        // Balance prints as the raw fen count, e.g. 1250, with no conversion to whole units.
        sb.append("  balance: ").append(balance).append("\n");
        sb.append("  isrealcard: ").append(isrealcard).append("\n");
        sb.append("  checkat: ").append(checkat).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  channel: ").append(channel).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
		
		sb.append("}\n");
        return sb.toString();
    }

    public String toJson(){
		// Serialization is handed entirely to JsonUtil; the @SerializedName keys on the fields
		// name the JSON properties, which here equal the field names.
		return JsonUtil.toJson(this);
	}

	public static BindcardModel fromJson(String modelStr) throws ApiException {
		// Parsing is left to JsonUtil, which decides what happens on malformed text; this method
		// only reacts to a null result.
		BindcardModel model = JsonUtil.fromJson(modelStr, BindcardModel.class);
		// A null result becomes ApiException code 10000 with message "model is null", so callers
		// get either a non-null model or an exception.
		if (model == null){
			throw new ApiException(10000, "model is null");
		}else{
			return model;
		}
	}

	public static List<BindcardModel> fromListJson(String modelStr) throws ApiException {
		// Parses a JSON array into a list of models through JsonUtil.
		List<BindcardModel> modelList = JsonUtil.fromJsonList(modelStr, BindcardModel.class);
		// Only null is rejected. An empty list passes through unchanged, so callers must still
		// handle zero records.
		if (modelList == null){
			throw new ApiException(10000, "model is null");
		}else{
			return modelList;
		}
	}
}
