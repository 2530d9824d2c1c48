/*
 * Carries one ticket-card application in JSON. It holds the applicant's identity details, the
 * uploaded document photos as strings, the card type and code being applied for, and the review
 * status with its remark and validity. Gson binds each field to the key in its @SerializedName,
 * and every field starts as null, so a key missing from the payload stays null. Most fields have a
 * getter and setter pair, but securemoney and securecompany have getters only, so they are filled
 * by deserialization. Objects leave through toJson and arrive through fromJson or fromListJson,
 * which wrap JsonUtil and throw ApiException 10000 on a null result.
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
 * 票制申请模型
 */
@ApiModel(description = "票制申请模型")
public class ApplyCardModel implements Serializable {

	/**
	 * 真实姓名
	 */
	@SerializedName("realname")
	private String realname = null;

	/**
	 * 头像key
	 */
	@SerializedName("avatar")
	private String avatar = null;

	/**
	 * 证件名
	 */
	@SerializedName("cardname")
	private String cardname = null;

	/**
	 * 身份证号
	 */
	@SerializedName("idno")
	private String idno = null;

	/**
	 * 性别 0女 1男 2 未设置
	 */
	@SerializedName("gender")
	private Integer gender = null;

	/**
	 * 证件照A
	 */
	@SerializedName("cardimga")
	private String cardimga = null;

	/**
	 * 证件照B
	 */
	@SerializedName("cardimgb")
	private String cardimgb = null;

	/**
	 * 手持证件照
	 */
	@SerializedName("inhandimg")
	private String inhandimg = null;

	/**
	 * 其它证件照
	 */
	@SerializedName("otherimg")
	private String otherimg = null;

	/**
	 * 其它证件照2
	 */
	@SerializedName("otherimg2")
	private String otherimg2 = null;

	/**
	 * 其它证件照3
	 */
	@SerializedName("otherimg3")
	private String otherimg3 = null;

	/**
	 * 其它证件照2
	 */
	@SerializedName("otherimg4")
	private String otherimg4 = null;

	/**
	 * 票制类型ID
	 */
	@SerializedName("maincardid")
	private Integer maincardid = null;

	/**
	 * 申请记录ID
	 */
	@SerializedName("applycardid")
	private Integer applycardid = null;

	/**
	 * 票制代码
	 */
	@SerializedName("code")
	private String code = null;

	/**
	 * 票制名称
	 */
	@SerializedName("codename")
	private String codename = null;

	/**
	 * 申请状态 1 处理中 2 审核成功  3 审核失败
	 */
	@SerializedName("status")
	private Integer status = null;

	/**
	 * 处理备注
	 */
	@SerializedName("handremark")
	private String handremark = null;

	/**
	 * 有效期
	 */
	@SerializedName("afterat")
	private String afterat = null;

	/**
	 * 申请所需证件名
	 */
	@SerializedName("papername")
	private String papername = null;

	/**
	 * 证件类型名字
	 */
	@SerializedName("maincardname")
	private String maincardname = null;
	/**
	 * securemoney is an Integer read from the JSON key securemoney. This class fixes no unit for
	 * it, and it has a getter but no setter.
	 */
	@SerializedName("securemoney")
	private Integer securemoney = null;
	/**
	 * securecompany likewise has only a getter, so it gets its value through deserialization
	 * rather than a setter.
	 */
	@SerializedName("securecompany")
	private String securecompany = null;

	
	/**
	 * 真实姓名
	 * @return realname
	 **/
	@ApiModelProperty(value = "真实姓名")
	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	
	/**
	 * 头像key
	 * @return avatar
	 **/
	@ApiModelProperty(value = "头像key")
	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	
	/**
	 * 证件名
	 * @return cardname
	 **/
	@ApiModelProperty(value = "证件名")
	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	
	/**
	 * 身份证号
	 * @return idno
	 **/
	@ApiModelProperty(value = "身份证号")
	public String getIdno() {
		return idno;
	}

	/**
	 * Kept as a String, so leading zeros and non-digit characters survive. No format or checksum
	 * test is done.
	 */
	public void setIdno(String idno) {
		this.idno = idno;
	}

	
	/**
	 * 性别 0女 1男 2 未设置
	 * @return gender
	 **/
	@ApiModelProperty(value = "性别 0女 1男 2 未设置")
	public Integer getGender() {
		return gender;
	}

	/**
	 * Any Integer is accepted; the 0, 1 and 2 codes in the property text are not enforced.
	 */
	public void setGender(Integer gender) {
		this.gender = gender;
	}

	
	/**
	 * 证件照A
	 * @return cardimga
	 **/
	@ApiModelProperty(value = "证件照A")
	public String getCardimga() {
		return cardimga;
	}

	/**
	 * Each photo field holds one string per image. Setting one does not affect the others, and
	 * null leaves that slot empty.
	 */
	public void setCardimga(String cardimga) {
		this.cardimga = cardimga;
	}

	
	/**
	 * 证件照B
	 * @return cardimgb
	 **/
	@ApiModelProperty(value = "证件照B")
	public String getCardimgb() {
		return cardimgb;
	}

	public void setCardimgb(String cardimgb) {
		this.cardimgb = cardimgb;
	}

	
	/**
	 * 手持证件照
	 * @return inhandimg
	 **/
	@ApiModelProperty(value = "手持证件照")
	public String getInhandimg() {
		return inhandimg;
	}

	public void setInhandimg(String inhandimg) {
		this.inhandimg = inhandimg;
	}

	
	/**
	 * 其它证件照
	 * @return otherimg
	 **/
	@ApiModelProperty(value = "其它证件照")
	public String getOtherimg() {
		return otherimg;
	}

	public void setOtherimg(String otherimg) {
		this.otherimg = otherimg;
	}

	
	/**
	 * 其它证件照2
	 * @return otherimg2
	 **/
	@ApiModelProperty(value = "其它证件照2")
	public String getOtherimg2() {
		return otherimg2;
	}

	public void setOtherimg2(String otherimg2) {
		this.otherimg2 = otherimg2;
	}

	
	/**
	 * 其它证件照3
	 * @return otherimg3
	 **/
	@ApiModelProperty(value = "其它证件照3")
	public String getOtherimg3() {
		return otherimg3;
	}

	public void setOtherimg3(String otherimg3) {
		this.otherimg3 = otherimg3;
	}

	
	/**
	 * 其它证件照2
	 * @return otherimg4
	 **/
	@ApiModelProperty(value = "其它证件照2")
	public String getOtherimg4() {
		return otherimg4;
	}

	public void setOtherimg4(String otherimg4) {
		this.otherimg4 = otherimg4;
	}

	
	/**
	 * 票制类型ID
	 * @return maincardid
	 **/
	@ApiModelProperty(value = "票制类型ID")
	public Integer getMaincardid() {
		return maincardid;
	}

	/**
	 * maincardid identifies the card type, while applycardid identifies this application record.
	 * The two are set independently, and nothing here links them.
	 */
	public void setMaincardid(Integer maincardid) {
		this.maincardid = maincardid;
	}

	
	/**
	 * 申请记录ID
	 * @return applycardid
	 **/
	@ApiModelProperty(value = "申请记录ID")
	public Integer getApplycardid() {
		return applycardid;
	}

	public void setApplycardid(Integer applycardid) {
		this.applycardid = applycardid;
	}

	
	/**
	 * 票制代码
	 * @return code
	 **/
	@ApiModelProperty(value = "票制代码")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	
	/**
	 * 票制名称
	 * @return codename
	 **/
	@ApiModelProperty(value = "票制名称")
	public String getCodename() {
		return codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	
	/**
	 * 申请状态 1 处理中 2 审核成功  3 审核失败
	 * @return status
	 **/
	@ApiModelProperty(value = "申请状态 1 处理中 2 审核成功  3 审核失败")
	public Integer getStatus() {
		return status;
	}

	/**
	 * Status is not range-checked, so a value outside 1 to 3, or null, is stored as is.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	
	/**
	 * 处理备注
	 * @return handremark
	 **/
	@ApiModelProperty(value = "处理备注")
	public String getHandremark() {
		return handremark;
	}

	public void setHandremark(String handremark) {
		this.handremark = handremark;
	}

	
	/**
	 * 有效期
	 * @return afterat
	 **/
	@ApiModelProperty(value = "有效期")
	public String getAfterat() {
		return afterat;
	}

	/**
	 * The validity period stays as the raw string from the JSON; no date parsing happens here.
	 */
	public void setAfterat(String afterat) {
		this.afterat = afterat;
	}

	
	/**
	 * 申请所需证件名
	 * @return papername
	 **/
	@ApiModelProperty(value = "申请所需证件名")
	public String getPapername() {
		return papername;
	}

	public void setPapername(String papername) {
		this.papername = papername;
	}

	
	/**
	 * 证件类型名字
	 * @return maincardname
	 **/
	@ApiModelProperty(value = "证件类型名字")
	public String getMaincardname() {
		return maincardname;
	}

	public void setMaincardname(String maincardname) {
		this.maincardname = maincardname;
	}

	/** The card's insurance deposit (cents) and its insurer. */
	public Integer getSecuremoney() {
		// Returns null when the payload had no securemoney key, because the field starts as null
		// and this class has no setter to change it.
		return securemoney;
	}

	public String getSecurecompany() {
		return securecompany;
	}

    
    /**
     * Prints 21 lines, realname through maincardname, each as two spaces, the name, a colon and
     * the value. A null photo key shows as, for example, "  otherimg3: null".
     */
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class ApplyCardModel {\n");
	    
	    sb.append("  realname: ").append(realname).append("\n");
	    sb.append("  avatar: ").append(avatar).append("\n");
	    sb.append("  cardname: ").append(cardname).append("\n");
	    sb.append("  idno: ").append(idno).append("\n");
	    sb.append("  gender: ").append(gender).append("\n");
	    sb.append("  cardimga: ").append(cardimga).append("\n");
	    sb.append("  cardimgb: ").append(cardimgb).append("\n");
	    sb.append("  inhandimg: ").append(inhandimg).append("\n");
	    sb.append("  otherimg: ").append(otherimg).append("\n");
	    sb.append("  otherimg2: ").append(otherimg2).append("\n");
	    sb.append("  otherimg3: ").append(otherimg3).append("\n");
	    sb.append("  otherimg4: ").append(otherimg4).append("\n");
	    sb.append("  maincardid: ").append(maincardid).append("\n");
	    sb.append("  applycardid: ").append(applycardid).append("\n");
	    sb.append("  code: ").append(code).append("\n");
	    sb.append("  codename: ").append(codename).append("\n");
	    sb.append("  status: ").append(status).append("\n");
	    sb.append("  handremark: ").append(handremark).append("\n");
	    sb.append("  afterat: ").append(afterat).append("\n");
	    sb.append("  papername: ").append(papername).append("\n");
	    sb.append("  maincardname: ").append(maincardname).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static ApplyCardModel fromJson(String jsonString) throws ApiException {
		ApplyCardModel model = JsonUtil.fromJson(jsonString, ApplyCardModel.class);
		// A null parse result becomes ApiException 10000, so callers receive either a model or an
		// exception, never null.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<ApplyCardModel> fromListJson(String jsonString) throws ApiException {
        List<ApplyCardModel> list = JsonUtil.fromJsonList(jsonString, ApplyCardModel.class);
		// Only null is rejected, with the same "model is null" message as the single-object case.
		// An empty list is returned.
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
