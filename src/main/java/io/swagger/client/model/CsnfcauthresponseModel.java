/*
 * Holds the four text values of an NFC load authorisation reply and converts them to and from
 * JSON. Each private field starts null, and its JSON key comes from its Gson @SerializedName
 * annotation. toJson and the static fromJson and fromListJson methods pass the conversion to
 * JsonUtil. The two static readers turn a null result into ApiException code 10000, so a caller
 * never gets null back from them.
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
@ApiModel(description = "长沙NFC圈存认证应答模型")
public class CsnfcauthresponseModel implements Serializable {
    /**
     * Each annotation value equals its field name. Renaming a field therefore leaves the JSON key
     * unchanged, while editing an annotation value changes what is read and written.
     */
    @SerializedName("applyNum")
    private String applyNum = null;

    @SerializedName("mac2")
    private String mac2 = null;

    @SerializedName("date")
    private String date = null;

    @SerializedName("time")
    private String time = null;

 /**
   * 圈存报文序号
   * @return applyNum
  **/
    @ApiModelProperty(value = "圈存报文序号")
    public String getApplyNum() {
        // Getters return the stored value unchanged, so a field never set or never present in the
        // parsed JSON reads as null.
        return applyNum;
    }
    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }
 /**
   * 圈存用 MAC2
   * @return mac2
  **/
    @ApiModelProperty(value = "圈存用 MAC2")
    public String getMac2() {
        return mac2;
    }
    public void setMac2(String mac2) {
        this.mac2 = mac2;
    }
 /**
   * 交易日期（主机）
   * @return date
  **/
    @ApiModelProperty(value = "交易日期（主机）")
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
 /**
   * 交易时间（主机）
   * @return time
  **/
    @ApiModelProperty(value = "交易时间（主机）")
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString()  {
        // Writes one indented line per field, in declaration order. StringBuilder.append writes a
        // null field as the text "null", so an empty model still prints four lines without
        // throwing.
        StringBuilder sb = new StringBuilder();
        sb.append("class CsnfcauthresponseModel {\n");
        
        sb.append("  applyNum: ").append(applyNum).append("\n");
        sb.append("  mac2: ").append(mac2).append("\n");
        sb.append("  date: ").append(date).append("\n");
        sb.append("  time: ").append(time).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
         return JsonUtil.serialize(this);
    }

    public static CsnfcauthresponseModel fromJson(String json) throws ApiException {
        CsnfcauthresponseModel mCsnfcauthresponseModel = JsonUtil.deserializeToObject(json, CsnfcauthresponseModel.class);
        // The null check means callers receive either a model or ApiException 10000, so they never
        // need their own null test on the result.
        if(mCsnfcauthresponseModel == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcauthresponseModel;
        }
    }

    /**
     * An empty list comes back as is. Only a null list raises ApiException 10000.
     */
    public static List<CsnfcauthresponseModel> fromListJson(String json) throws ApiException {
        List<CsnfcauthresponseModel> mCsnfcauthresponseModelList = JsonUtil.deserializeToList(json,
                CsnfcauthresponseModel.class);
        if(mCsnfcauthresponseModelList == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return mCsnfcauthresponseModelList;
        }
    }
}
