/*
 * Describes one operating organisation for the client. Its eleven nullable fields hold names and
 * codes, a logo, city data, contact details, an app title and a rider limit, each bound to a JSON
 * key by Gson's @SerializedName. Getters and setters copy values without checks, and toString
 * dumps every field. toJson and the two static factories delegate to JsonUtil, with the factories
 * turning a null result into an ApiException.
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
 * 营运机构信息模型
 **/
@ApiModel(description = "营运机构信息模型")
public class ServiceModel implements Serializable {

    @SerializedName(value = "servicename")
    private String servicename = null;

    /**
     * A String, unlike citycode, so a code with leading zeros keeps them.
     */
    @SerializedName(value = "servicecode")
    private String servicecode = null;

    /**
     * The key is servicelog, with no final o, so JSON that carries servicelogo leaves this field
     * null.
     */
    @SerializedName(value = "servicelog")
    private String servicelog = null;

    /**
     * java.lang.Integer is the same type as the bare Integer used elsewhere. Being numeric, it
     * cannot keep leading zeros: 0100 would be held and printed as 100.
     */
    @SerializedName(value = "citycode")
    private java.lang.Integer citycode = null;
    @SerializedName(value = "cityname")
    private String cityname = null;

    @SerializedName(value = "address")
    private String address = null;

    /**
     * Held as text rather than a number, so separators, leading zeros and extensions are kept
     * exactly as received.
     */
    @SerializedName(value = "servicephone")
    private String servicephone = null;

    /**
     * Free-form text; no time parsing or range check happens in this class.
     */
    @SerializedName(value = "servicetime")
    private String servicetime = null;

    /**
     * Stored without URL validation and null until set.
     */
    @SerializedName(value = "serviceurl")
    private String serviceurl = null;

    @SerializedName(value = "apptitle")
    private String apptitle = null;

    /**
     * The getter describes this as the maximum rider count, but the class does not enforce it.
     * Zero, negatives and null are all accepted, with null meaning unset.
     */
    @SerializedName(value = "maxbycount")
    private Integer maxbycount = null;
    /**
     * 机构名称
     **/
    @ApiModelProperty(value = "机构名称")
    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    /**
     * 机构代码
     **/
    @ApiModelProperty(value = "机构代码")
    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    /**
     * logo
     **/
    @ApiModelProperty(value = "logo")
    public String getServicelog() {
        return servicelog;
    }

    public void setServicelog(String servicelog) {
        this.servicelog = servicelog;
    }

    /**
     * 城市代码
     **/
    @ApiModelProperty(value = "城市代码")
    public java.lang.Integer getCitycode() {
        return citycode;
    }

    public void setCitycode(java.lang.Integer citycode) {
        this.citycode = citycode;
    }

    /**
     * 城市名称
     **/
    @ApiModelProperty(value = "城市名称")
    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * 地址
     **/
    @ApiModelProperty(value = "地址")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 服务电话
     **/
    @ApiModelProperty(value = "服务电话")
    public String getServicephone() {
        return servicephone;
    }

    public void setServicephone(String servicephone) {
        this.servicephone = servicephone;
    }

    /**
     * 服务时间
     **/
    @ApiModelProperty(value = "服务时间")
    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    /**
     * 服务网址
     **/
    @ApiModelProperty(value = "服务网址")
    public String getServiceurl() {
        return serviceurl;
    }

    public void setServiceurl(String serviceurl) {
        this.serviceurl = serviceurl;
    }

    /**
     * APP首页标题
     **/
    @ApiModelProperty(value = "APP首页标题")
    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    /**
     * 最大乘车人数
     **/
    @ApiModelProperty(value = "最大乘车人数")
    public Integer getMaxbycount() {
        return maxbycount;
    }

    public void setMaxbycount(Integer maxbycount) {
        this.maxbycount = maxbycount;
    }


    
    /**
     * Prints eleven field lines, writing the text null for any field not yet set.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ServiceModel {\n");
        
        sb.append("  servicename: ").append(servicename).append("\n");
        sb.append("  servicecode: ").append(servicecode).append("\n");
        sb.append("  servicelog: ").append(servicelog).append("\n");
        sb.append("  citycode: ").append(citycode).append("\n");
        sb.append("  cityname: ").append(cityname).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  servicephone: ").append(servicephone).append("\n");
        sb.append("  servicetime: ").append(servicetime).append("\n");
        sb.append("  serviceurl: ").append(serviceurl).append("\n");
        sb.append("  apptitle: ").append(apptitle).append("\n");
        sb.append("  maxbycount: ").append(maxbycount).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * Returns a non-null model or throws ApiException 10000 when JsonUtil yields null.
     */
    public static ServiceModel fromJson(String json) throws ApiException {
        ServiceModel serviceModel = JsonUtil.fromJson(json, ServiceModel.class);
        if(serviceModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return serviceModel;
    }

    /**
     * An empty list passes through; only a null list is rejected.
     */
    public static List<ServiceModel> fromListJson(String json) throws ApiException {
        List<ServiceModel> serviceModel = JsonUtil.fromJsonList(json, ServiceModel.class);
        if(serviceModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return serviceModel;
    }
    
}
