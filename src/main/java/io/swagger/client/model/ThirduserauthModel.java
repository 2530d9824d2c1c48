/*
 * Represents a user's binding to a third-party account. Its ten nullable fields hold the user
 * number, openid, nickname, gender, province, city, avatar, unionid, account type and bind time.
 * Each field is bound to a JSON key by Gson's @SerializedName, and getters and setters pass values
 * through unchanged. toString dumps every field. toJson and the two factories delegate to
 * JsonUtil, with the factories turning a null result into an ApiException.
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
 * 用户获取第三方授权账号信息模型
 **/
@ApiModel(description = "用户获取第三方授权账号信息模型")
public class ThirduserauthModel implements Serializable {

    /**
     * Uses the same key, uno, as RechargeInfoModel, so both models carry the user number under one
     * field name.
     */
    @SerializedName(value = "uno")
    private String uno = null;

    /**
     * openid and unionid are stored side by side; neither is derived from the other here, and
     * either may be null.
     */
    @SerializedName(value = "openid")
    private String openid = null;

    @SerializedName(value = "nickname")
    private String nickname = null;

    /**
     * The getter lists only 1 and 2. Zero, other numbers and null are stored unchanged, so display
     * code has to handle them.
     */
    @SerializedName(value = "gender")
    private Integer gender = null;

    @SerializedName(value = "province")
    private String province = null;

    @SerializedName(value = "city")
    private String city = null;

    /**
     * Stored as text without any check that it is a link.
     */
    @SerializedName(value = "avatar")
    private String avatar = null;

    @SerializedName(value = "unionid")
    private String unionid = null;

    /**
     * A String rather than an enum, so any value in the JSON is kept without validation.
     */
    @SerializedName(value = "accounttype")
    private String accounttype = null;

    /**
     * Uses the key creatat, matching RechargeInfoModel but not ShareConfigModel's createat.
     */
    @SerializedName(value = "creatat")
    private String creatat = null;
    /**
     * 用户编号
     **/
    @ApiModelProperty(value = "用户编号")
    public String getUno() {
        return uno;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    /**
     * 普通用户标识
     **/
    @ApiModelProperty(value = "普通用户标识")
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * 昵称
     **/
    @ApiModelProperty(value = "昵称")
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 性别(1 男 2女)
     **/
    @ApiModelProperty(value = "性别(1 男 2女)")
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * 省份
     **/
    @ApiModelProperty(value = "省份")
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 城市
     **/
    @ApiModelProperty(value = "城市")
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 用户头像
     **/
    @ApiModelProperty(value = "用户头像")
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 用户统一标识
     **/
    @ApiModelProperty(value = "用户统一标识")
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * 账户类型
     **/
    @ApiModelProperty(value = "账户类型")
    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    /**
     * 绑定时间
     **/
    @ApiModelProperty(value = "绑定时间")
    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }


    
    /**
     * Prints ten field lines and writes the text null for any unset field, so a partly filled
     * model still prints all ten keys.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ThirduserauthModel {\n");
        
        sb.append("  uno: ").append(uno).append("\n");
        sb.append("  openid: ").append(openid).append("\n");
        sb.append("  nickname: ").append(nickname).append("\n");
        sb.append("  gender: ").append(gender).append("\n");
        sb.append("  province: ").append(province).append("\n");
        sb.append("  city: ").append(city).append("\n");
        sb.append("  avatar: ").append(avatar).append("\n");
        sb.append("  unionid: ").append(unionid).append("\n");
        sb.append("  accounttype: ").append(accounttype).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * Either returns a non-null model or throws ApiException 10000 when JsonUtil yields null.
     */
    public static ThirduserauthModel fromJson(String json) throws ApiException {
        ThirduserauthModel thirduserauthModel = JsonUtil.fromJson(json, ThirduserauthModel.class);
        if(thirduserauthModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return thirduserauthModel;
    }

    /**
     * Only a null list is rejected; an empty list and its elements pass through unchecked.
     */
    public static List<ThirduserauthModel> fromListJson(String json) throws ApiException {
        List<ThirduserauthModel> thirduserauthModel = JsonUtil.fromJsonList(json, ThirduserauthModel.class);
        if(thirduserauthModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return thirduserauthModel;
    }
    
}
