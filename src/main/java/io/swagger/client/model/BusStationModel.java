/*
 * Represents one bus stop as a mutable bean of seven nullable fields, used on its own or nested in
 * BusLineModel's stop list, and converts it to and from JSON through JsonUtil. Accessors store
 * values unchecked. fromJson and fromListJson raise ApiException code 10000 when JsonUtil returns
 * null. toString prints one field per line.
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
 * 公交站点模型
 */
@ApiModel(description = "公交站点模型")
public class BusStationModel implements Serializable{

    /**
     * 站点编号
     */
    @SerializedName(value = "stationid")
	private Integer stationid = null;

    /**
     * 线路顺序号
     */
    @SerializedName(value = "gpscount")
	private Integer gpscount = null;

    /**
     * 站点名称
     */
    @SerializedName(value = "stationname")
	private String stationname = null;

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
     * 经过站点的线路
     */
    @SerializedName(value = "passline")
	private String passline = null;

    /**
     * 距离
     */
    @SerializedName(value = "distance")
	private Integer distance = null;

    /**
     * 站点编号
     */
    @ApiModelProperty(value = "站点编号")
    public Integer getStationid() {
        return stationid;
    }

    public void setStationid(Integer stationid) {
        this.stationid = stationid;
    }

    /**
     * 线路顺序号
     */
    @ApiModelProperty(value = "线路顺序号")
    public Integer getGpscount() {
        return gpscount;
    }

    /**
     * The line order number is stored unchecked; nothing here keeps a list of stops sorted by it.
     */
    public void setGpscount(Integer gpscount) {
        this.gpscount = gpscount;
    }

    /**
     * 站点名称
     */
    @ApiModelProperty(value = "站点名称")
    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    /**
     * 经度
     */
    @ApiModelProperty(value = "经度")
    public String getLon() {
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
     * 经过站点的线路
     */
    @ApiModelProperty(value = "经过站点的线路")
    public String getPassline() {
        return passline;
    }

    /**
     * The lines passing the stop are held in one String, not a list, so splitting them into
     * separate lines is up to the caller.
     */
    public void setPassline(String passline) {
        this.passline = passline;
    }

    /**
     * 距离
     */
    @ApiModelProperty(value = "距离")
    public Integer getDistance() {
        return distance;
    }

    /**
     * Distance is an Integer whose unit this class does not fix; null means it was not supplied.
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }


    @Override
    public String toString()  {
        // This text is also what BusLineModel.toString embeds for each stop in its list.
        StringBuilder sb = new StringBuilder();
        sb.append("class BusStationModel {\n");
		
        sb.append("  stationid: ").append(stationid).append("\n");
        sb.append("  gpscount: ").append(gpscount).append("\n");
        sb.append("  stationname: ").append(stationname).append("\n");
        sb.append("  lon: ").append(lon).append("\n");
        sb.append("  lat: ").append(lat).append("\n");
        sb.append("  passline: ").append(passline).append("\n");
        sb.append("  distance: ").append(distance).append("\n");
		
		sb.append("}\n");
        return sb.toString();
    }

    public String toJson(){
		return JsonUtil.toJson(this);
	}

	public static BusStationModel fromJson(String modelStr) throws ApiException {
		BusStationModel model = JsonUtil.fromJson(modelStr, BusStationModel.class);
		// Throws ApiException(10000, "model is null") on a null result, so callers never receive a
		// null stop.
		if (model == null){
			throw new ApiException(10000, "model is null");
		}else{
			return model;
		}
	}

	public static List<BusStationModel> fromListJson(String modelStr) throws ApiException {
		List<BusStationModel> modelList = JsonUtil.fromJsonList(modelStr, BusStationModel.class);
		// Only null fails; an empty array yields an empty list.
		if (modelList == null){
			throw new ApiException(10000, "model is null");
		}else{
			return modelList;
		}
	}
}
