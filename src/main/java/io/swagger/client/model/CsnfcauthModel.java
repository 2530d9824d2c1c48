/*
 * Gathers the values for an NFC card load authentication request. These cover the client
 * terminal's sign-in data, program versions, security module and card identifiers, the card's
 * transaction counters and MAC, the load amount and the order it belongs to. All thirty-three
 * fields are Strings that start null; setters store them without checks, and nothing in the class
 * computes, pads or validates a value. Each @SerializedName repeats the field name exactly, so the
 * JSON keys stay fixed even if a Java field is renamed. toJson, fromJson and fromListJson delegate
 * to JsonUtil and raise ApiException code 10000 on a null result.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.util.List;

@ApiModel(description = "长沙NFC圈存认证请求模型")
public class CsnfcauthModel implements java.io.Serializable{
    
    /**
     * The client, outlet and front-end identifiers are opaque Strings that this class neither
     * formats nor checks for length.
     */
    @SerializedName("address")
    private String  address =null;
    /**
     * Every value is a String, even those holding numbers, so leading zeros are kept exactly. A
     * sequence number such as 000123 stays six characters after a JSON round trip, which an
     * Integer field would not preserve.
     */
    @SerializedName("signInApplyNum")
    private String  signInApplyNum =null;
    @SerializedName("onlineNum")
    private String  onlineNum =null;
    @SerializedName("preNum")
    private String  preNum =null;
    /**
     * Sign-in date and time are held as two separate unparsed Strings. The model does not combine
     * them or check their format, and the same holds for date and time further down.
     */
    @SerializedName("signInDate")
    private String  signInDate =null;
    @SerializedName("signInTime")
    private String  signInTime =null;
    /**
     * The three version strings are stored side by side, with no comparison between them.
     */
    @SerializedName("programVer")
    private String  programVer =null;
    @SerializedName("preProgramVer")
    private String  preProgramVer =null;
    @SerializedName("kitVer")
    private String  kitVer =null;
    /**
     * The terminal number and the device authorization code sit next to each other but are
     * independent, so either can be null while the other is set.
     */
    @SerializedName("termNum")
    private String  termNum =null;
    @SerializedName("authCode")
    private String  authCode =null;
    /**
     * The security-module random number is stored as received. The class does not generate, check
     * or transform it, and it stays null unless a caller sets it or the JSON carries it.
     */
    @SerializedName("certRandomNum")
    private String  certRandomNum =null;
    @SerializedName("certApplyNum")
    private String  certApplyNum =null;
    @SerializedName("cardType")
    private String  cardType =null;
    /**
     * Physical number, base info and card info are passed through as opaque text, with no length
     * or character set enforced.
     */
    @SerializedName("physicalNum")
    private String  physicalNum =null;
    @SerializedName("baseInfo")
    private String  baseInfo =null;
    @SerializedName("cardInfo")
    private String  cardInfo =null;
    @SerializedName("date")
    private String  date =null;
    @SerializedName("time")
    private String  time =null;
    /**
     * balance is a String, so no arithmetic is done and no overflow can occur here. A value such
     * as 00001000 is kept with its zeros instead of being read as 1000.
     */
    @SerializedName("balance")
    private String  balance =null;
    /**
     * The card's transaction number, key version, algorithm id, random number and MAC1 travel
     * together as plain Strings, and the class does nothing to relate or verify them.
     */
    @SerializedName("transNum")
    private String  transNum =null;
    @SerializedName("keyVer")
    private String  keyVer =null;
    @SerializedName("algorithn")
    private String  algorithn =null;
    @SerializedName("randomNum")
    private String  randomNum =null;
    @SerializedName("mac1")
    private String  mac1 =null;
    /**
     * amount is also a String and is not checked against balance or for sign, so any text is
     * accepted as given.
     */
    @SerializedName("amount")
    private String  amount =null;
    /**
     * walletType and cardMedium hold codes as text, and no list of allowed codes appears here.
     */
    @SerializedName("walletType")
    private String  walletType =null;
    @SerializedName("cardMedium")
    private String  cardMedium =null;
    /**
     * mobile is kept as a String, so a leading plus sign or zero is preserved.
     */
    @SerializedName("mobile")
    private String  mobile =null;
    @SerializedName("inInfoCode")
    private String  inInfoCode =null;
    @SerializedName("mechineType")
    private String  mechineType =null;
    @SerializedName("orderid")
    private String  orderid =null;
    @SerializedName("cardno")
    private String  cardno =null;

     /**
      *客户机编号
      */
    @ApiModelProperty(value = "客户机编号")
    public String getAddress() {
        return address;
    }

    /**
     * As with every setter in this class, the argument is stored as is, and passing null clears
     * the field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

     /**
      *签到报文序号
      */
    @ApiModelProperty(value = "签到报文序号")
    public String getSignInApplyNum() {
        return signInApplyNum;
    }

    public void setSignInApplyNum(String signInApplyNum) {
        this.signInApplyNum = signInApplyNum;
    }

     /**
      *业务网点编号
      */
    @ApiModelProperty(value = "业务网点编号")
    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

     /**
      *业务前置编号
      */
    @ApiModelProperty(value = "业务前置编号")
    public String getPreNum() {
        return preNum;
    }

    public void setPreNum(String preNum) {
        this.preNum = preNum;
    }

     /**
      *签到日期
      */
    @ApiModelProperty(value = "签到日期")
    public String getSignInDate() {
        return signInDate;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }

     /**
      *签到时间
      */
    @ApiModelProperty(value = "签到时间")
    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

     /**
      *业务平台程序版本号
      */
    @ApiModelProperty(value = "业务平台程序版本号")
    public String getProgramVer() {
        return programVer;
    }

    public void setProgramVer(String programVer) {
        this.programVer = programVer;
    }

     /**
      *业务平台前置程序版本号
      */
    @ApiModelProperty(value = "业务平台前置程序版本号")
    public String getPreProgramVer() {
        return preProgramVer;
    }

    public void setPreProgramVer(String preProgramVer) {
        this.preProgramVer = preProgramVer;
    }

     /**
      *业务平台接口套件版本号
      */
    @ApiModelProperty(value = "业务平台接口套件版本号")
    public String getKitVer() {
        return kitVer;
    }

    public void setKitVer(String kitVer) {
        this.kitVer = kitVer;
    }

     /**
      *VSAM 卡终端编号
      */
    @ApiModelProperty(value = "VSAM 卡终端编号")
    public String getTermNum() {
        return termNum;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

     /**
      *业务前置设备授权信息码
      */
    @ApiModelProperty(value = "业务前置设备授权信息码")
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

     /**
      *安全认证模块随机数
      */
    @ApiModelProperty(value = "安全认证模块随机数")
    public String getCertRandomNum() {
        return certRandomNum;
    }

    public void setCertRandomNum(String certRandomNum) {
        this.certRandomNum = certRandomNum;
    }

     /**
      *认证报文序号
      */
    @ApiModelProperty(value = "认证报文序号")
    public String getCertApplyNum() {
        return certApplyNum;
    }

    public void setCertApplyNum(String certApplyNum) {
        this.certApplyNum = certApplyNum;
    }

     /**
      *卡类别
      */
    @ApiModelProperty(value = "卡类别")
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

     /**
      *卡物理编号
      */
    @ApiModelProperty(value = "卡物理编号")
    public String getPhysicalNum() {
        return physicalNum;
    }

    public void setPhysicalNum(String physicalNum) {
        this.physicalNum = physicalNum;
    }

     /**
      *公共基本信息
      */
    @ApiModelProperty(value = "公共基本信息")
    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

     /**
      *卡识别信息
      */
    @ApiModelProperty(value = "卡识别信息")
    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

     /**
      *交易日期
      */
    @ApiModelProperty(value = "交易日期")
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

     /**
      *交易时间
      */
    @ApiModelProperty(value = "交易时间")
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

     /**
      *交易前余额
      */
    @ApiModelProperty(value = "交易前余额")
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

     /**
      *IC卡联机交易序号
      */
    @ApiModelProperty(value = "IC卡联机交易序号")
    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

     /**
      *IC卡密钥版本
      */
    @ApiModelProperty(value = "IC卡密钥版本")
    public String getKeyVer() {
        return keyVer;
    }

    public void setKeyVer(String keyVer) {
        this.keyVer = keyVer;
    }

     /**
      *IC卡算法标识
      */
    @ApiModelProperty(value = "IC卡算法标识")
    public String getAlgorithn() {
        return algorithn;
    }

    public void setAlgorithn(String algorithn) {
        this.algorithn = algorithn;
    }

     /**
      *IC卡随机数
      */
    @ApiModelProperty(value = "IC卡随机数")
    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

     /**
      *IC卡 MAC1
      */
    @ApiModelProperty(value = "IC卡 MAC1")
    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

     /**
      *空圈金额
      */
    @ApiModelProperty(value = "空圈金额")
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

     /**
      *钱包类别
      */
    @ApiModelProperty(value = "钱包类别")
    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

     /**
      *卡介质
      */
    @ApiModelProperty(value = "卡介质")
    public String getCardMedium() {
        return cardMedium;
    }

    public void setCardMedium(String cardMedium) {
        this.cardMedium = cardMedium;
    }

     /**
      *电话号码
      */
    @ApiModelProperty(value = "电话号码")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

     /**
      *接入认证信息码
      */
    @ApiModelProperty(value = "接入认证信息码")
    public String getInInfoCode() {
        return inInfoCode;
    }

    public void setInInfoCode(String inInfoCode) {
        this.inInfoCode = inInfoCode;
    }

     /**
      *圈存机类型
      */
    @ApiModelProperty(value = "圈存机类型")
    public String getMechineType() {
        return mechineType;
    }

    public void setMechineType(String mechineType) {
        this.mechineType = mechineType;
    }

     /**
      *IC卡圈存记录订单号
      */
    @ApiModelProperty(value = "IC卡圈存记录订单号")
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

     /**
      *卡号
      */
    @ApiModelProperty(value = "卡号")
    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * Prints all thirty-three fields in declaration order, one per line, including mobile,
     * authCode and mac1 as given; unset fields appear as the word null.
     */
    @Override
    public String toString()  {
      return "class CsnfcauthModel {\n" +
	  "  address: " + address + "\n" +
	  "  signInApplyNum: " + signInApplyNum + "\n" +
	  "  onlineNum: " + onlineNum + "\n" +
	  "  preNum: " + preNum + "\n" +
	  "  signInDate: " + signInDate + "\n" +
	  "  signInTime: " + signInTime + "\n" +
	  "  programVer: " + programVer + "\n" +
	  "  preProgramVer: " + preProgramVer + "\n" +
	  "  kitVer: " + kitVer + "\n" +
	  "  termNum: " + termNum + "\n" +
	  "  authCode: " + authCode + "\n" +
	  "  certRandomNum: " + certRandomNum + "\n" +
	  "  certApplyNum: " + certApplyNum + "\n" +
	  "  cardType: " + cardType + "\n" +
	  "  physicalNum: " + physicalNum + "\n" +
	  "  baseInfo: " + baseInfo + "\n" +
	  "  cardInfo: " + cardInfo + "\n" +
	  "  date: " + date + "\n" +
	  "  time: " + time + "\n" +
	  "  balance: " + balance + "\n" +
	  "  transNum: " + transNum + "\n" +
	  "  keyVer: " + keyVer + "\n" +
	  "  algorithn: " + algorithn + "\n" +
	  "  randomNum: " + randomNum + "\n" +
	  "  mac1: " + mac1 + "\n" +
	  "  amount: " + amount + "\n" +
	  "  walletType: " + walletType + "\n" +
	  "  cardMedium: " + cardMedium + "\n" +
	  "  mobile: " + mobile + "\n" +
	  "  inInfoCode: " + inInfoCode + "\n" +
	  "  mechineType: " + mechineType + "\n" +
	  "  orderid: " + orderid + "\n" +
	  "  cardno: " + cardno + "\n" +
      "}\n";
    }

    public String toJson(){
      return JsonUtil.toJson(this);
    }

    /**
     * A null result from JsonUtil becomes ApiException code 10000 with the message model is null,
     * so a returned model is never null.
     */
    public static CsnfcauthModel fromJson(String json) throws ApiException{
      CsnfcauthModel model = JsonUtil.fromJson(json,CsnfcauthModel.class);
      if(model == null){
          throw new ApiException(10000, "model is null");
      }
      return model;
    }

    /**
     * A null list is rejected with the same code and message as fromJson, while an empty list is
     * returned unchanged.
     */
    public static List<CsnfcauthModel> fromListJson(String json) throws ApiException{
        List<CsnfcauthModel> list = JsonUtil.fromJsonList(json,CsnfcauthModel.class);
        if(list == null){
            throw new ApiException(10000, "model is null");
        }
        return list;
    }

 
}
