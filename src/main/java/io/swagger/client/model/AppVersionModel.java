/*
 * Holds one app release record as exchanged in JSON. It pairs a readable version string with an
 * integer version code, plus platform, update-policy and download details. Gson binds each field
 * to its @SerializedName key, and all fields start as null, so an absent key stays null. toJson,
 * fromJson and fromListJson delegate to JsonUtil, and the two parsers turn a null result into
 * ApiException 10000.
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
 * app版本更新模型
 */
@ApiModel(description = "app版本更新模型")
public class AppVersionModel implements Serializable {

	/**
	 * 记录ID
	 */
	@SerializedName("id")
	private Integer id = null;

	/**
	 * 版本描述
	 */
	@SerializedName("version")
	private String version = null;

	/**
	 * 版本号
	 */
	@SerializedName("versioncode")
	private Integer versioncode = null;

	/**
	 * 发布平台
	 */
	@SerializedName("platfrom")
	private String platfrom = null;

	/**
	 * 是否强制更新 0否 1是
	 */
	@SerializedName("forcedupdate")
	private Integer forcedupdate = null;

	/**
	 * 更新日志
	 */
	@SerializedName("log")
	private String log = null;

	/**
	 * 下载地址
	 */
	@SerializedName("url")
	private String url = null;

	/**
	 * 包名
	 */
	@SerializedName("packname")
	private String packname = null;

	/**
	 * 发布时间
	 */
	@SerializedName("creatat")
	private String creatat = null;

	
	/**
	 * 记录ID
	 * @return id
	 **/
	@ApiModelProperty(value = "记录ID")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	
	/**
	 * 版本描述
	 * @return version
	 **/
	@ApiModelProperty(value = "版本描述")
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	
	/**
	 * 版本号
	 * @return versioncode
	 **/
	@ApiModelProperty(value = "版本号")
	public Integer getVersioncode() {
		return versioncode;
	}

	/**
	 * versioncode is the Integer counterpart of the free-text version. Nothing in this class
	 * derives one from the other or keeps them in step.
	 */
	public void setVersioncode(Integer versioncode) {
		this.versioncode = versioncode;
	}

	
	/**
	 * 发布平台
	 * @return platfrom
	 **/
	@ApiModelProperty(value = "发布平台")
	public String getPlatfrom() {
		return platfrom;
	}

	public void setPlatfrom(String platfrom) {
		this.platfrom = platfrom;
	}

	
	/**
	 * 是否强制更新 0否 1是
	 * @return forcedupdate
	 **/
	@ApiModelProperty(value = "是否强制更新 0否 1是")
	public Integer getForcedupdate() {
		return forcedupdate;
	}

	/**
	 * Stores the flag as given. Values other than 0 and 1, and null, are not rejected.
	 */
	public void setForcedupdate(Integer forcedupdate) {
		this.forcedupdate = forcedupdate;
	}

	
	/**
	 * 更新日志
	 * @return log
	 **/
	@ApiModelProperty(value = "更新日志")
	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	
	/**
	 * 下载地址
	 * @return url
	 **/
	@ApiModelProperty(value = "下载地址")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
	/**
	 * 包名
	 * @return packname
	 **/
	@ApiModelProperty(value = "包名")
	public String getPackname() {
		return packname;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	
	/**
	 * 发布时间
	 * @return creatat
	 **/
	@ApiModelProperty(value = "发布时间")
	public String getCreatat() {
		return creatat;
	}

	public void setCreatat(String creatat) {
		this.creatat = creatat;
	}

    
    /**
     * Writes nine field lines, each in the form "  name: value" followed by a newline. A null
     * Integer such as an unset versioncode prints as "  versioncode: null".
     */
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class AppVersionModel {\n");
	    
	    sb.append("  id: ").append(id).append("\n");
	    sb.append("  version: ").append(version).append("\n");
	    sb.append("  versioncode: ").append(versioncode).append("\n");
	    sb.append("  platfrom: ").append(platfrom).append("\n");
	    sb.append("  forcedupdate: ").append(forcedupdate).append("\n");
	    sb.append("  log: ").append(log).append("\n");
	    sb.append("  url: ").append(url).append("\n");
	    sb.append("  packname: ").append(packname).append("\n");
	    sb.append("  creatat: ").append(creatat).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static AppVersionModel fromJson(String jsonString) throws ApiException {
		AppVersionModel model = JsonUtil.fromJson(jsonString, AppVersionModel.class);
		// A null from JsonUtil becomes ApiException code 10000 rather than a null return.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<AppVersionModel> fromListJson(String jsonString) throws ApiException {
        List<AppVersionModel> list = JsonUtil.fromJsonList(jsonString, AppVersionModel.class);
		// Only null fails; an empty list comes back as an empty list.
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
