/*
 * Carries every value of an NFC load confirmation request and converts it to and from JSON through
 * JsonUtil. All thirty-seven fields are Strings that start null, including dates, times and money
 * amounts, and each one is filled only through its setter or through deserialisation. Each JSON
 * key is set by the field's @SerializedName annotation. No method reads one field to compute
 * another, so the class imposes no order of calls. toString, toJson and the two static readers use
 * the same structure as the other model classes, and the readers raise ApiException 10000 on a
 * null result.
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
@ApiModel(description = "长沙NFC圈存确认请求模型")
public class CsnfcconfirmModel implements Serializable {
    /**
     * Every field here is a plain String with no format, length or range check. Whatever a setter
     * receives, null included, is stored and later serialised or printed as given, so any
     * validation has to happen before the setter is called.
     */
    @SerializedName("address")
    private String address = null;

    /**
     * By their property text, signInApplyNum, signInDate and signInTime describe a sign-in. This
     * class only carries them and never compares them with the transfer date and time fields
     * further down.
     */
    @SerializedName("signInApplyNum")
    private String signInApplyNum = null;

    @SerializedName("onlineNum")
    private String onlineNum = null;

    @SerializedName("preNum")
    private String preNum = null;

    @SerializedName("signInDate")
    private String signInDate = null;

    @SerializedName("signInTime")
    private String signInTime = null;

    /**
     * The three version fields at programVer, preProgramVer and kitVer are stored as text. Nothing
     * here compares or parses them, so a value such as "1.10" is neither ordered against "1.9" nor
     * checked.
     */
    @SerializedName("programVer")
    private String programVer = null;

    @SerializedName("preProgramVer")
    private String preProgramVer = null;

    @SerializedName("kitVer")
    private String kitVer = null;

    /**
     * termNum, authCode, certRandomNum and certApplyNum are passed through untouched. No method
     * here derives, pads or verifies any of them.
     */
    @SerializedName("termNum")
    private String termNum = null;

    @SerializedName("authCode")
    private String authCode = null;

    @SerializedName("certRandomNum")
    private String certRandomNum = null;

    @SerializedName("certApplyNum")
    private String certApplyNum = null;

    @SerializedName("cmsqno")
    private String cmsqno = null;

    /**
     * Despite its name, the property text on this field describes a unique card serial number. It
     * is a separate JSON key from cardNum and from cardno further down, so each of the three must
     * be set on its own.
     */
    @SerializedName("cardModel")
    private String cardModel = null;

    @SerializedName("cardNum")
    private String cardNum = null;

    @SerializedName("cardKind")
    private String cardKind = null;

    @SerializedName("cardType")
    private String cardType = null;

    @SerializedName("walletType")
    private String walletType = null;

    /**
     * oriBalance, amount and nowBalance are all Strings, and the class does no arithmetic on them.
     * It does not check that nowBalance equals oriBalance plus amount, so any such relation holds
     * only if the caller sets the values consistently.
     */
    @SerializedName("oriBalance")
    private String oriBalance = null;

    @SerializedName("amount")
    private String amount = null;

    @SerializedName("nowBalance")
    private String nowBalance = null;

    /**
     * saveDate and saveTime are the load date and time according to their property text. They are
     * separate keys from date and time further down, and each pair is set independently.
     */
    @SerializedName("saveDate")
    private String saveDate = null;

    @SerializedName("saveTime")
    private String saveTime = null;

    @SerializedName("transNum")
    private String transNum = null;

    /**
     * authCodeTAC is carried as text only. Nothing here computes or verifies it from the other
     * transaction fields.
     */
    @SerializedName("authCodeTAC")
    private String authCodeTAC = null;

    /**
     * The JSON keys mechineKind and mechineType must match the remote side exactly as written.
     * Changing the spelling in either the field or the annotation changes the key that is read and
     * written.
     */
    @SerializedName("mechineKind")
    private String mechineKind = null;

    @SerializedName("mechineType")
    private String mechineType = null;

    @SerializedName("merchCode")
    private String merchCode = null;

    @SerializedName("transApplyNum")
    private String transApplyNum = null;

    /**
     * mobile is stored exactly as given, with no format check.
     */
    @SerializedName("mobile")
    private String mobile = null;

    /**
     * date and time are described as the transfer date and time, distinct from the sign-in and
     * load pairs above. All of them are free text with no format enforced.
     */
    @SerializedName("date")
    private String date = null;

    @SerializedName("time")
    private String time = null;

    /**
     * reserve is an open text slot that this class neither fills nor reads.
     */
    @SerializedName("reserve")
    private String reserve = null;

    @SerializedName("inInfoCode")
    private String inInfoCode = null;

    /**
     * orderid and cardno use the same JSON keys and field types as the matching fields in
     * CsnfcquancunrecordModel, so a value read from a record there can be set here without
     * conversion.
     */
    @SerializedName("orderid")
    private String orderid = null;

    @SerializedName("cardno")
    private String cardno = null;

 /**
   * 客户机编号
   * @return address
  **/
    @ApiModelProperty(value = "客户机编号")
    public String getAddress() {
        // Each getter returns the stored reference as is, so an unset field reads as null. Callers
        // should test for null before comparing or parsing the value.
        return address;
    }
    /**
     * Each setter simply replaces the field. Passing null clears a value set earlier, and calling
     * a setter twice keeps only the second value.
     */
    public void setAddress(String address) {
        this.address = address;
    }
 /**
   * 签到报文序号
   * @return signInApplyNum
  **/
    @ApiModelProperty(value = "签到报文序号")
    public String getSignInApplyNum() {
        return signInApplyNum;
    }
    public void setSignInApplyNum(String signInApplyNum) {
        this.signInApplyNum = signInApplyNum;
    }
 /**
   * 业务网点编号
   * @return onlineNum
  **/
    @ApiModelProperty(value = "业务网点编号")
    public String getOnlineNum() {
        return onlineNum;
    }
    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }
 /**
   * 业务前置编号
   * @return preNum
  **/
    @ApiModelProperty(value = "业务前置编号")
    public String getPreNum() {
        return preNum;
    }
    public void setPreNum(String preNum) {
        this.preNum = preNum;
    }
 /**
   * 签到日期
   * @return signInDate
  **/
    @ApiModelProperty(value = "签到日期")
    public String getSignInDate() {
        return signInDate;
    }
    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }
 /**
   * 签到时间
   * @return signInTime
  **/
    @ApiModelProperty(value = "签到时间")
    public String getSignInTime() {
        return signInTime;
    }
    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }
 /**
   * 业务平台程序版本号
   * @return programVer
  **/
    @ApiModelProperty(value = "业务平台程序版本号")
    public String getProgramVer() {
        return programVer;
    }
    public void setProgramVer(String programVer) {
        this.programVer = programVer;
    }
 /**
   * 业务平台前置程序版本号
   * @return preProgramVer
  **/
    @ApiModelProperty(value = "业务平台前置程序版本号")
    public String getPreProgramVer() {
        return preProgramVer;
    }
    public void setPreProgramVer(String preProgramVer) {
        this.preProgramVer = preProgramVer;
    }
 /**
   * 业务平台接口套件版本号
   * @return kitVer
  **/
    @ApiModelProperty(value = "业务平台接口套件版本号")
    public String getKitVer() {
        return kitVer;
    }
    public void setKitVer(String kitVer) {
        this.kitVer = kitVer;
    }
 /**
   * VSAM 卡终端编号
   * @return termNum
  **/
    @ApiModelProperty(value = "VSAM 卡终端编号")
    public String getTermNum() {
        return termNum;
    }
    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }
 /**
   * 业务前置设备授权信息码
   * @return authCode
  **/
    @ApiModelProperty(value = "业务前置设备授权信息码")
    public String getAuthCode() {
        return authCode;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
 /**
   * 安全认证模块随机数
   * @return certRandomNum
  **/
    @ApiModelProperty(value = "安全认证模块随机数")
    public String getCertRandomNum() {
        return certRandomNum;
    }
    public void setCertRandomNum(String certRandomNum) {
        this.certRandomNum = certRandomNum;
    }
 /**
   * 认证报文序号
   * @return certApplyNum
  **/
    @ApiModelProperty(value = "认证报文序号")
    public String getCertApplyNum() {
        return certApplyNum;
    }
    public void setCertApplyNum(String certApplyNum) {
        this.certApplyNum = certApplyNum;
    }
 /**
   * 记录流水号
   * @return cmsqno
  **/
    @ApiModelProperty(value = "记录流水号")
    public String getCmsqno() {
        return cmsqno;
    }
    public void setCmsqno(String cmsqno) {
        this.cmsqno = cmsqno;
    }
 /**
   * 卡唯一序号
   * @return cardModel
  **/
    @ApiModelProperty(value = "卡唯一序号")
    public String getCardModel() {
        return cardModel;
    }
    public void setCardModel(String cardModel) {
        this.cardModel = cardModel;
    }
 /**
   * 应用卡编号
   * @return cardNum
  **/
    @ApiModelProperty(value = "应用卡编号")
    public String getCardNum() {
        return cardNum;
    }
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
 /**
   * 卡类别
   * @return cardKind
  **/
    @ApiModelProperty(value = "卡类别")
    public String getCardKind() {
        return cardKind;
    }
    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }
 /**
   * 卡类型
   * @return cardType
  **/
    @ApiModelProperty(value = "卡类型")
    public String getCardType() {
        return cardType;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
 /**
   * 钱包类别
   * @return walletType
  **/
    @ApiModelProperty(value = "钱包类别")
    public String getWalletType() {
        return walletType;
    }
    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }
 /**
   * 原有余额
   * @return oriBalance
  **/
    @ApiModelProperty(value = "原有余额")
    public String getOriBalance() {
        return oriBalance;
    }
    public void setOriBalance(String oriBalance) {
        this.oriBalance = oriBalance;
    }
 /**
   * 本次圈存
   * @return amount
  **/
    @ApiModelProperty(value = "本次圈存")
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
 /**
   * 当前余额
   * @return nowBalance
  **/
    @ApiModelProperty(value = "当前余额")
    public String getNowBalance() {
        return nowBalance;
    }
    public void setNowBalance(String nowBalance) {
        this.nowBalance = nowBalance;
    }
 /**
   * 圈存日期
   * @return saveDate
  **/
    @ApiModelProperty(value = "圈存日期")
    public String getSaveDate() {
        return saveDate;
    }
    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }
 /**
   * 圈存时间
   * @return saveTime
  **/
    @ApiModelProperty(value = "圈存时间")
    public String getSaveTime() {
        return saveTime;
    }
    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
 /**
   * IC卡交易序号
   * @return transNum
  **/
    @ApiModelProperty(value = "IC卡交易序号")
    public String getTransNum() {
        return transNum;
    }
    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
 /**
   * 交易认证码 TAC
   * @return authCodeTAC
  **/
    @ApiModelProperty(value = "交易认证码 TAC")
    public String getAuthCodeTAC() {
        return authCodeTAC;
    }
    public void setAuthCodeTAC(String authCodeTAC) {
        this.authCodeTAC = authCodeTAC;
    }
 /**
   * 圈存机类别
   * @return mechineKind
  **/
    @ApiModelProperty(value = "圈存机类别")
    public String getMechineKind() {
        return mechineKind;
    }
    public void setMechineKind(String mechineKind) {
        this.mechineKind = mechineKind;
    }
 /**
   * 圈存机类型
   * @return mechineType
  **/
    @ApiModelProperty(value = "圈存机类型")
    public String getMechineType() {
        return mechineType;
    }
    public void setMechineType(String mechineType) {
        this.mechineType = mechineType;
    }
 /**
   * 商户代码
   * @return merchCode
  **/
    @ApiModelProperty(value = "商户代码")
    public String getMerchCode() {
        return merchCode;
    }
    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }
 /**
   * 支付交易序号
   * @return transApplyNum
  **/
    @ApiModelProperty(value = "支付交易序号")
    public String getTransApplyNum() {
        return transApplyNum;
    }
    public void setTransApplyNum(String transApplyNum) {
        this.transApplyNum = transApplyNum;
    }
 /**
   * 电话号码
   * @return mobile
  **/
    @ApiModelProperty(value = "电话号码")
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
 /**
   * 传送日期
   * @return date
  **/
    @ApiModelProperty(value = "传送日期")
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
 /**
   * 传送时间
   * @return time
  **/
    @ApiModelProperty(value = "传送时间")
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
 /**
   * 预留
   * @return reserve
  **/
    @ApiModelProperty(value = "预留")
    public String getReserve() {
        return reserve;
    }
    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
 /**
   * 接入认证信息码
   * @return inInfoCode
  **/
    @ApiModelProperty(value = "接入认证信息码")
    public String getInInfoCode() {
        return inInfoCode;
    }
    public void setInInfoCode(String inInfoCode) {
        this.inInfoCode = inInfoCode;
    }
 /**
   * IC卡圈存记录订单号
   * @return orderid
  **/
    @ApiModelProperty(value = "IC卡圈存记录订单号")
    public String getOrderid() {
        return orderid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
 /**
   * 卡号
   * @return cardno
  **/
    @ApiModelProperty(value = "卡号")
    public String getCardno() {
        return cardno;
    }
    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    @Override
    public String toString()  {
        // Produces a header line, then one indented line for each of the thirty-seven fields, then
        // a closing brace, for thirty-nine lines in total. Fields are written in full, and a null
        // field is written as "null". A field added to the class appears here only if a matching
        // append line is added by hand.
        StringBuilder sb = new StringBuilder();
        sb.append("class CsnfcconfirmModel {\n");
        
        // The order of these lines follows the field declaration order, which keeps the text easy
        // to compare with the class body.
        sb.append("  address: ").append(address).append("\n");
        sb.append("  signInApplyNum: ").append(signInApplyNum).append("\n");
        sb.append("  onlineNum: ").append(onlineNum).append("\n");
        sb.append("  preNum: ").append(preNum).append("\n");
        sb.append("  signInDate: ").append(signInDate).append("\n");
        sb.append("  signInTime: ").append(signInTime).append("\n");
        sb.append("  programVer: ").append(programVer).append("\n");
        sb.append("  preProgramVer: ").append(preProgramVer).append("\n");
        sb.append("  kitVer: ").append(kitVer).append("\n");
        sb.append("  termNum: ").append(termNum).append("\n");
        sb.append("  authCode: ").append(authCode).append("\n");
        sb.append("  certRandomNum: ").append(certRandomNum).append("\n");
        sb.append("  certApplyNum: ").append(certApplyNum).append("\n");
        sb.append("  cmsqno: ").append(cmsqno).append("\n");
        sb.append("  cardModel: ").append(cardModel).append("\n");
        sb.append("  cardNum: ").append(cardNum).append("\n");
        sb.append("  cardKind: ").append(cardKind).append("\n");
        sb.append("  cardType: ").append(cardType).append("\n");
        sb.append("  walletType: ").append(walletType).append("\n");
        sb.append("  oriBalance: ").append(oriBalance).append("\n");
        sb.append("  amount: ").append(amount).append("\n");
        sb.append("  nowBalance: ").append(nowBalance).append("\n");
        sb.append("  saveDate: ").append(saveDate).append("\n");
        sb.append("  saveTime: ").append(saveTime).append("\n");
        sb.append("  transNum: ").append(transNum).append("\n");
        sb.append("  authCodeTAC: ").append(authCodeTAC).append("\n");
        sb.append("  mechineKind: ").append(mechineKind).append("\n");
        sb.append("  mechineType: ").append(mechineType).append("\n");
        sb.append("  merchCode: ").append(merchCode).append("\n");
        sb.append("  transApplyNum: ").append(transApplyNum).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  date: ").append(date).append("\n");
        sb.append("  time: ").append(time).append("\n");
        sb.append("  reserve: ").append(reserve).append("\n");
        sb.append("  inInfoCode: ").append(inInfoCode).append("\n");
        sb.append("  orderid: ").append(orderid).append("\n");
        sb.append("  cardno: ").append(cardno).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
         // Conversion is left entirely to JsonUtil, so the key names and null handling depend on
         // it and on the @SerializedName annotations above.
         return JsonUtil.serialize(this);
    }

    public static CsnfcconfirmModel fromJson(String json) throws ApiException {
        // A null result from JsonUtil is turned into ApiException 10000. That way this method
        // never returns null.
        CsnfcconfirmModel mCsnfcconfirmModel = JsonUtil.deserializeToObject(json, CsnfcconfirmModel.class);
        if(mCsnfcconfirmModel == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcconfirmModel;
        }
    }

    /**
     * Only a null list raises ApiException 10000. An empty list is returned as is.
     */
    public static List<CsnfcconfirmModel> fromListJson(String json) throws ApiException {
        // The element class is passed explicitly because the generic list type is erased at run
        // time, and JsonUtil needs it to build each element as a CsnfcconfirmModel.
        List<CsnfcconfirmModel> mCsnfcconfirmModelList = JsonUtil.deserializeToList(json,
                CsnfcconfirmModel.class);
        if(mCsnfcconfirmModelList == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcconfirmModelList;
        }
    }
}
