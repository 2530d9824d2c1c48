/*
 * Holds one user account record as a plain data object that moves to and from JSON text. Each
 * field maps to a JSON key through SerializedName, starts as null, and stays null when its key is
 * absent from the input. Accessors read and write a single field with no checks, so balances,
 * limits and status codes carry no rules inside this class. toJson and the static parsers delegate
 * to JsonUtil, and the parsers throw an ApiException with code 10000 when it returns null.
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
 * Implements Serializable while every field is a String or Integer, both serializable themselves,
 * so Java serialization of a whole instance needs no extra handling.
 */
@ApiModel(description = "用户模型")
public class UsersModel implements Serializable
{

    @SerializedName("uno")
    private String uno = null;

    /**
     * Kept as a String, so leading zeros or a plus sign survive where a numeric type would drop
     * them.
     */
    @SerializedName("phoneno")
    private String phoneno = null;

    /**
     * balance, givenbalance, frozenamount and transfersamount are separate Integers; nothing here
     * sums or compares them, so any total a caller needs must be computed outside this class.
     */
    @SerializedName("balance")
    private Integer balance = null;

    @SerializedName("frozenamount")
    private Integer frozenamount = null;

    @SerializedName("transfersamount")
    private Integer transfersamount = null;

    @SerializedName("givenbalance")
    private Integer givenbalance = null;

    /**
     * limitamount and limitbalance are distinct limits held side by side; neither is enforced by
     * this class.
     */
    @SerializedName("limitamount")
    private Integer limitamount = null;

    @SerializedName("nickname")
    private String nickname = null;

    @SerializedName("realname")
    private String realname = null;

    @SerializedName("avatar")
    private String avatar = null;

    /**
     * The annotation lists 0, 1 and 2; as an Integer the field may also be null when the key was
     * not sent, which is a state separate from 2.
     */
    @SerializedName("gender")
    private Integer gender = null;

    /**
     * The annotation lists 1 and 2 for its two states; frozenremark is a separate field and is
     * neither cleared nor required when status changes.
     */
    @SerializedName("status")
    private Integer status = null;

    @SerializedName("frozenremark")
    private String frozenremark = null;

    /**
     * maincardid and maincardname are set independently, so they can disagree if only one setter
     * is called.
     */
    @SerializedName("maincardid")
    private Integer maincardid = null;

    @SerializedName("maincardname")
    private String maincardname = null;

    @SerializedName("afterat")
    private String afterat = null;

    /**
     * salt, publickey and privatekey are kept as opaque strings exactly as received; this class
     * does no encryption or decryption and only stores and passes the values on.
     */
    @SerializedName("salt")
    private String salt = null;

    @SerializedName("publickey")
    private String publickey = null;

    @SerializedName("privatekey")
    private String privatekey = null;

    @SerializedName("extra")
    private String extra = null;

    /**
     * Held as a plain string and written out by toJson and toString like any other field.
     */
    @SerializedName("authtoken")
    private String authtoken = null;

    /**
     * An Integer flag, not a boolean, so null is a state separate from any set value.
     */
    @SerializedName("isqrcode")
    private Integer isqrcode = null;

    @SerializedName("accountno")
    private String accountno = null;

    /**
     * creatat and afterat are raw strings; nothing here parses them or checks one against the
     * other.
     */
    @SerializedName("creatat")
    private String creatat = null;

    /**
     * A string, not a number, so any comparison between versions is textual unless a caller parses
     * it first.
     */
    @SerializedName("loginversion")
    private String loginversion = null;

    @SerializedName("limitbalance")
    private Integer limitbalance = null;


    @ApiModelProperty(value = "用户编号")
    public String getUno() {
        return uno;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }


    @ApiModelProperty(value = "用户手机号")
    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }


    @ApiModelProperty(value = "用户余额")
    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }


    @ApiModelProperty(value = "预授权总金额")
    public Integer getFrozenamount() {
        return frozenamount;
    }

    public void setFrozenamount(Integer frozenamount) {
        this.frozenamount = frozenamount;
    }


    @ApiModelProperty(value = "提现冻结总金额")
    public Integer getTransfersamount() {
        return transfersamount;
    }

    public void setTransfersamount(Integer transfersamount) {
        this.transfersamount = transfersamount;
    }


    @ApiModelProperty(value = "赠送账户余额")
    public Integer getGivenbalance() {
        return givenbalance;
    }

    public void setGivenbalance(Integer givenbalance) {
        this.givenbalance = givenbalance;
    }


    @ApiModelProperty(value = "单笔最高金额")
    public Integer getLimitamount() {
        return limitamount;
    }

    public void setLimitamount(Integer limitamount) {
        this.limitamount = limitamount;
    }


    @ApiModelProperty(value = "昵称")
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    @ApiModelProperty(value = "真实姓名")
    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    @ApiModelProperty(value = "头像")
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    @ApiModelProperty(value = "性别（0女 1男2未设置）")
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }


    @ApiModelProperty(value = "用户状态（1正常2冻结 ）")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    @ApiModelProperty(value = "冻结备注")
    public String getFrozenremark() {
        return frozenremark;
    }

    public void setFrozenremark(String frozenremark) {
        this.frozenremark = frozenremark;
    }


    @ApiModelProperty(value = "票制类型")
    public Integer getMaincardid() {
        return maincardid;
    }

    public void setMaincardid(Integer maincardid) {
        this.maincardid = maincardid;
    }


    @ApiModelProperty(value = "票制名称")
    public String getMaincardname() {
        return maincardname;
    }

    public void setMaincardname(String maincardname) {
        this.maincardname = maincardname;
    }


    @ApiModelProperty(value = "过期时间")
    public String getAfterat() {
        return afterat;
    }

    public void setAfterat(String afterat) {
        this.afterat = afterat;
    }


    @ApiModelProperty(value = "白盒加密后的盐值")
    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }


    @ApiModelProperty(value = "白盒加密后的用户公钥")
    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }


    @ApiModelProperty(value = "白盒加密后的用户私钥")
    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }


    @ApiModelProperty(value = "扩展字段")
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    @ApiModelProperty(value = "用户令牌")
    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }


    @ApiModelProperty(value = "是否开通乘车码")
    public Integer getIsqrcode() {
        return isqrcode;
    }

    public void setIsqrcode(Integer isqrcode) {
        this.isqrcode = isqrcode;
    }


    @ApiModelProperty(value = "虚拟账号")
    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }


    @ApiModelProperty(value = "注册时间")
    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    @ApiModelProperty(value = "登录版本")
    public String getLoginversion() {
        return loginversion;
    }

    public void setLoginversion(String loginversion) {
        this.loginversion = loginversion;
    }


    @ApiModelProperty(value = "最低乘车余额")
    public Integer getLimitbalance() {
        return limitbalance;
    }

    public void setLimitbalance(Integer limitbalance) {
        this.limitbalance = limitbalance;
    }


    @Override
    public String toString() {
        // Prints all twenty-six fields in declaration order, including salt, publickey, privatekey
        // and authtoken, one per line with null shown as the text null.
        return "class UsersModel {\n"
            + "  uno: " + uno + "\n"
            + "  phoneno: " + phoneno + "\n"
            + "  balance: " + balance + "\n"
            + "  frozenamount: " + frozenamount + "\n"
            + "  transfersamount: " + transfersamount + "\n"
            + "  givenbalance: " + givenbalance + "\n"
            + "  limitamount: " + limitamount + "\n"
            + "  nickname: " + nickname + "\n"
            + "  realname: " + realname + "\n"
            + "  avatar: " + avatar + "\n"
            + "  gender: " + gender + "\n"
            + "  status: " + status + "\n"
            + "  frozenremark: " + frozenremark + "\n"
            + "  maincardid: " + maincardid + "\n"
            + "  maincardname: " + maincardname + "\n"
            + "  afterat: " + afterat + "\n"
            + "  salt: " + salt + "\n"
            + "  publickey: " + publickey + "\n"
            + "  privatekey: " + privatekey + "\n"
            + "  extra: " + extra + "\n"
            + "  authtoken: " + authtoken + "\n"
            + "  isqrcode: " + isqrcode + "\n"
            + "  accountno: " + accountno + "\n"
            + "  creatat: " + creatat + "\n"
            + "  loginversion: " + loginversion + "\n"
            + "  limitbalance: " + limitbalance + "\n"
            + "}\n";
    }


    public String toJson()
    {
        // Serializes every field's current value in one call, so the output reflects setters
        // called before it and none after.
        return JsonUtil.serialize(this);
    }

    public static UsersModel fromJson(String json) throws ApiException
    {
        // A null result from JsonUtil becomes an ApiException with code 10000, so callers get
        // either a model or an exception, never null.
        UsersModel model = JsonUtil.deserializeToObject(json, UsersModel.class);
        if(model == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return model;
    }

    /**
     * Only a null list throws, and an empty list passes through.
     */
    public static List<UsersModel> fromListJson(String json) throws ApiException
    {
        // Elements of the returned list are not checked one by one; only the list itself is tested
        // for null.
        List<UsersModel> models = JsonUtil.deserializeToList(json, UsersModel.class);
        if(models == null)
        {
            throw new ApiException(10000, "model is null");
        }
        return models;
    }

}
