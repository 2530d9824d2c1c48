/*
 * Describes one bus line, with its direction flag, as a mutable bean of ten nullable fields that
 * includes a nested list of BusStationModel stops, and converts it to and from JSON. Accessors
 * store values without checks. toJson, fromJson and fromListJson delegate to JsonUtil, and the
 * factories raise ApiException code 10000 on a null result. toString prints one field per line and
 * expands the stop list through each stop's own toString.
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
 * 公交线路模型
 */
@ApiModel(description = "公交线路模型")
public class BusLineModel implements Serializable{

    /**
     * 线路编号
     */
    @SerializedName(value = "lineid")
	private Integer lineid = null;

    /**
     * 线路名称
     */
    @SerializedName(value = "linename")
	private String linename = null;

    /**
     * 上下行 0 下行 1上行
     */
    @SerializedName(value = "isup")
	private Integer isup = null;

    /**
     * 始发站名称
     */
    @SerializedName(value = "startname")
	private String startname = null;

    /**
     * 终点站名称
     */
    @SerializedName(value = "terminusname")
	private String terminusname = null;

    /**
     * 首班时间
     */
    @SerializedName(value = "thefirst")
	private String thefirst = null;

    /**
     * 末班时间
     */
    @SerializedName(value = "theend")
	private String theend = null;

    /**
     * 价格
     */
    @SerializedName(value = "price")
	private String price = null;

    /**
     * 是否分段
     */
    @SerializedName(value = "ispart")
	private Integer ispart = null;

    /**
     * 车站列表
     */
    @SerializedName(value = "busstations")
	private List<BusStationModel> busstations = null;

    /**
     * 线路编号
     */
    @ApiModelProperty(value = "线路编号")
    public Integer getLineid() {
        return lineid;
    }

    public void setLineid(Integer lineid) {
        this.lineid = lineid;
    }

    /**
     * 线路名称
     */
    @ApiModelProperty(value = "线路名称")
    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

    /**
     * 上下行 0 下行 1上行
     */
    @ApiModelProperty(value = "上下行 0 下行 1上行")
    public Integer getIsup() {
        return isup;
    }

    public void setIsup(Integer isup) {
        this.isup = isup;
    }

    /**
     * 始发站名称
     */
    @ApiModelProperty(value = "始发站名称")
    public String getStartname() {
        return startname;
    }

    public void setStartname(String startname) {
        this.startname = startname;
    }

    /**
     * 终点站名称
     */
    @ApiModelProperty(value = "终点站名称")
    public String getTerminusname() {
        return terminusname;
    }

    public void setTerminusname(String terminusname) {
        this.terminusname = terminusname;
    }

    /**
     * 首班时间
     */
    @ApiModelProperty(value = "首班时间")
    public String getThefirst() {
        return thefirst;
    }

    /**
     * First and last departure times are plain Strings, with no time parsing or ordering check
     * between them.
     */
    public void setThefirst(String thefirst) {
        this.thefirst = thefirst;
    }

    /**
     * 末班时间
     */
    @ApiModelProperty(value = "末班时间")
    public String getTheend() {
        return theend;
    }

    public void setTheend(String theend) {
        this.theend = theend;
    }

    /**
     * 价格
     */
    @ApiModelProperty(value = "价格")
    public String getPrice() {
        return price;
    }

    /**
     * Price is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 是否分段
     */
    @ApiModelProperty(value = "是否分段")
    public Integer getIspart() {
        return ispart;
    }

    /**
     * The segmented flag is an Integer stored unchanged; no values are enforced here.
     */
    public void setIspart(Integer ispart) {
        this.ispart = ispart;
    }

    @ApiModelProperty(value = "")
    public List<BusStationModel> getBusstations() {
        // Returns the stored list itself rather than a copy, so changes made through the returned
        // reference show up in this model.
        return busstations;
    }

    /**
     * Keeps the caller's list reference, which may be null; later changes the caller makes to that
     * list are visible here too.
     */
    public void setBusstations(List<BusStationModel> busstations) {
        this.busstations = busstations;
    }


    @Override
    public String toString()  {
        // Builds one line per field between a class-name header and a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class BusLineModel {\n");
		
        sb.append("  lineid: ").append(lineid).append("\n");
        sb.append("  linename: ").append(linename).append("\n");
        sb.append("  isup: ").append(isup).append("\n");
        sb.append("  startname: ").append(startname).append("\n");
        sb.append("  terminusname: ").append(terminusname).append("\n");
        sb.append("  thefirst: ").append(thefirst).append("\n");
        sb.append("  theend: ").append(theend).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  ispart: ").append(ispart).append("\n");
        // List.toString renders the stops as [a, b] with each stop's multi-line text inside, so
        // the output nests; a null list prints as null.
        sb.append("  busstations: ").append(busstations).append("\n");
		
		sb.append("}\n");
        return sb.toString();
    }

    public String toJson(){
		return JsonUtil.toJson(this);
	}

	public static BusLineModel fromJson(String modelStr) throws ApiException {
		// The nested stop list is filled from the same JSON text, so parse behaviour for both
		// levels rests with JsonUtil.
		BusLineModel model = JsonUtil.fromJson(modelStr, BusLineModel.class);
		// A null result raises ApiException(10000, "model is null") instead of returning null.
		if (model == null){
			throw new ApiException(10000, "model is null");
		}else{
			return model;
		}
	}

	public static List<BusLineModel> fromListJson(String modelStr) throws ApiException {
		// Reads a JSON array of lines, each possibly carrying its own stop list.
		List<BusLineModel> modelList = JsonUtil.fromJsonList(modelStr, BusLineModel.class);
		// Only null is rejected; an empty array yields an empty list that is returned as is.
		if (modelList == null){
			throw new ApiException(10000, "model is null");
		}else{
			return modelList;
		}
	}
}
