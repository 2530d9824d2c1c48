/*
 * Wraps a single ride-code link string for JSON exchange, bound to the key qrcodeurl by Gson's
 * @SerializedName. toJson and the two static factories delegate to JsonUtil. The factories throw
 * ApiException instead of returning null.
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
 * 余额信息
 **/
@ApiModel(description = "余额信息模型")
public class QrcodeModel implements Serializable {

    /**
     * Plain text that is not checked for URL form; it stays null until it is set or read from
     * JSON.
     */
    @SerializedName(value = "qrcodeurl")
    private String qrcodeurl = null;

    /**
     * 乘车码链接
     **/
    @ApiModelProperty(value = "乘车码链接")
    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }


    
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class QrcodeModel {\n");
        
        sb.append("  qrcodeurl: ").append(qrcodeurl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * Callers get either a non-null model or ApiException code 10000, never null.
     */
    public static QrcodeModel fromJson(String json) throws ApiException {
        QrcodeModel qrcodeModel = JsonUtil.fromJson(json, QrcodeModel.class);
        if(qrcodeModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return qrcodeModel;
    }

    /**
     * An empty list passes through unchanged; only a null list from JsonUtil is rejected.
     */
    public static List<QrcodeModel> fromListJson(String json) throws ApiException {
        List<QrcodeModel> qrcodeModel = JsonUtil.fromJsonList(json, QrcodeModel.class);
        if(qrcodeModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return qrcodeModel;
    }
    
}
