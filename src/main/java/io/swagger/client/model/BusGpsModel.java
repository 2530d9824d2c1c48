/*
 * Carries one GPS position report for a bus as a mutable bean of thirteen nullable fields and
 * converts it to and from JSON text. Accessors read and write the fields directly with no
 * validation. toJson and the static fromJson and fromListJson delegate to JsonUtil, and the latter
 * two raise ApiException code 10000 when JsonUtil yields null. toString prints every field on its
 * own line.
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
 * 公交GPS模型
 */
@ApiModel(description = "公交GPS模型")
public class BusGpsModel implements Serializable{

    /**
     * 经度
     */
    @SerializedName(value = "lon")
	private String lon = null;

    /**
     * 纬度
     */
    @SerializedName(value = "lat")
	private String lat = null;

    /**
     * 角度
     */
    @SerializedName(value = "angle")
	private Float angle = null;

    /**
     * 速度
     */
    @SerializedName(value = "speed")
	private Float speed = null;

    /**
     * 城市代码
     */
    @SerializedName(value = "citycode")
	private Integer citycode = null;

    /**
     * 线路ID
     */
    @SerializedName(value = "lineid")
	private Integer lineid = null;

    /**
     * 上下行 0 下行 1上行
     */
    @SerializedName(value = "isup")
	private Integer isup = null;

    /**
     * 站台ID
     */
    @SerializedName(value = "stationid")
	private Integer stationid = null;

    /**
     * 司机ID
     */
    @SerializedName(value = "driverid")
	private Integer driverid = null;

    /**
     * 车辆ID
     */
    @SerializedName(value = "busid")
	private Integer busid = null;

    /**
     * 车牌号
     */
    @SerializedName(value = "busno")
	private String busno = null;

    /**
     * 上传时间
     */
    @SerializedName(value = "createat")
	private Long createat = null;

    /**
     * 车内照片
     */
    @SerializedName(value = "busimg")
	private String busimg = null;

    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    public String getLon() {
        // Longitude comes back as the String it was set or parsed with; nothing is converted here,
        // so a caller parsing it as a number must handle null or non-numeric text.
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度")
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * 角度
     */
    @ApiModelProperty(value = "角度")
    public Float getAngle() {
        return angle;
    }

    /**
     * Angle and speed are Float wrappers, so null is allowed and marks a missing reading, distinct
     * from 0.0.
     */
    public void setAngle(Float angle) {
        this.angle = angle;
    }

    /**
     * 速度
     */
    @ApiModelProperty(value = "速度")
    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    /**
     * 城市代码
     */
    @ApiModelProperty(value = "城市代码")
    public Integer getCitycode() {
        return citycode;
    }

    public void setCitycode(Integer citycode) {
        this.citycode = citycode;
    }

    /**
     * 线路ID
     */
    @ApiModelProperty(value = "线路ID")
    public Integer getLineid() {
        return lineid;
    }

    public void setLineid(Integer lineid) {
        this.lineid = lineid;
    }

    /**
     * 上下行 0 下行 1上行
     */
    @ApiModelProperty(value = "上下行 0 下行 1上行")
    public Integer getIsup() {
        return isup;
    }

    /**
     * The direction flag is stored unchecked, so values other than 0 and 1 are kept as given.
     */
    public void setIsup(Integer isup) {
        this.isup = isup;
    }

    /**
     * 站台ID
     */
    @ApiModelProperty(value = "站台ID")
    public Integer getStationid() {
        return stationid;
    }

    public void setStationid(Integer stationid) {
        this.stationid = stationid;
    }

    /**
     * 司机ID
     */
    @ApiModelProperty(value = "司机ID")
    public Integer getDriverid() {
        return driverid;
    }

    public void setDriverid(Integer driverid) {
        this.driverid = driverid;
    }

    /**
     * 车辆ID
     */
    @ApiModelProperty(value = "车辆ID")
    public Integer getBusid() {
        return busid;
    }

    /**
     * busid and busno are independent fields; setting one neither updates nor checks the other.
     */
    public void setBusid(Integer busid) {
        this.busid = busid;
    }

    /**
     * 车牌号
     */
    @ApiModelProperty(value = "车牌号")
    public String getBusno() {
        return busno;
    }

    public void setBusno(String busno) {
        this.busno = busno;
    }

    /**
     * 上传时间
     */
    @ApiModelProperty(value = "上传时间")
    public Long getCreateat() {
        return createat;
    }

    /**
     * Upload time is held as a Long rather than a String, so this class fixes neither its unit nor
     * its epoch, and null means no time was supplied.
     */
    public void setCreateat(Long createat) {
        this.createat = createat;
    }

    /**
     * 车内照片
     */
    @ApiModelProperty(value = "车内照片")
    public String getBusimg() {
        return busimg;
    }

    /**
     * The photo field is a String stored as given, with no length or content check.
     */
    public void setBusimg(String busimg) {
        this.busimg = busimg;
    }


    @Override
    public String toString()  {
        // Produces one line per field in declaration order, framed by a class-name header and a
        // closing brace line.
        StringBuilder sb = new StringBuilder();
        sb.append("class BusGpsModel {\n");
		
        sb.append("  lon: ").append(lon).append("\n");
        sb.append("  lat: ").append(lat).append("\n");
        // Float.toString formats the value, so an angle of 90 prints as "90.0" and an unset one
        // prints as "null".
        sb.append("  angle: ").append(angle).append("\n");
        sb.append("  speed: ").append(speed).append("\n");
        sb.append("  citycode: ").append(citycode).append("\n");
        sb.append("  lineid: ").append(lineid).append("\n");
        sb.append("  isup: ").append(isup).append("\n");
        sb.append("  stationid: ").append(stationid).append("\n");
        sb.append("  driverid: ").append(driverid).append("\n");
        sb.append("  busid: ").append(busid).append("\n");
        sb.append("  busno: ").append(busno).append("\n");
        // The Long prints as plain decimal digits with no date formatting.
        sb.append("  createat: ").append(createat).append("\n");
        sb.append("  busimg: ").append(busimg).append("\n");
		
		sb.append("}\n");
        return sb.toString();
    }

    public String toJson(){
		// Output keys come from the @SerializedName values, which match the field names.
		return JsonUtil.toJson(this);
	}

	public static BusGpsModel fromJson(String modelStr) throws ApiException {
		// How malformed text is handled is up to JsonUtil; this method checks only for a null
		// result.
		BusGpsModel model = JsonUtil.fromJson(modelStr, BusGpsModel.class);
		// A null from JsonUtil becomes ApiException(10000, "model is null"), so a successful
		// return is never null.
		if (model == null){
			throw new ApiException(10000, "model is null");
		}else{
			return model;
		}
	}

	public static List<BusGpsModel> fromListJson(String modelStr) throws ApiException {
		// Reads a JSON array into a list of GPS models through JsonUtil.
		List<BusGpsModel> modelList = JsonUtil.fromJsonList(modelStr, BusGpsModel.class);
		// Only a null list is rejected; an empty list is returned as is.
		if (modelList == null){
			throw new ApiException(10000, "model is null");
		}else{
			return modelList;
		}
	}
}
