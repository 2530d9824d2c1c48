/*
 * A data holder for one advertisement record that is passed as JSON between the client and the
 * service. Gson maps each private field to the JSON key named in its @SerializedName, so a Java
 * field can be renamed without changing the JSON format. Every field starts as null, so a field
 * whose key is missing from the payload stays null and can be told apart from 0 or an empty
 * string. Objects go out through toJson and come back through fromJson or fromListJson. Both of
 * those hand the work to JsonUtil and turn a null result into an ApiException. toString gives a
 * readable multi-line dump.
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
 * 广告模型
 */
@ApiModel(description = "广告模型")
public class AdvertisementModel implements Serializable {

	/**
	 * 记录ID
	 */
	@SerializedName("id")
	private Integer id = null;

	/**
	 * 标题
	 */
	@SerializedName("title")
	private String title = null;

	/**
	 * 图片key/路径
	 */
	@SerializedName("pickey")
	private String pickey = null;

	/**
	 * 内容
	 */
	@SerializedName("content")
	private String content = null;

	/**
	 * 开始时间
	 */
	@SerializedName("beginat")
	private String beginat = null;

	/**
	 * 结束时间
	 */
	@SerializedName("endat")
	private String endat = null;

	/**
	 * 广告地址
	 */
	@SerializedName("weburl")
	private String weburl = null;

	/**
	 * 是否允许跳转（0 否 1 是）
	 */
	@SerializedName("isjump")
	private Integer isjump = null;

	/**
	 * 广告排序
	 */
	@SerializedName("sortno")
	private Integer sortno = null;

	/**
	 * 是否登录可见（0 否 1 是）
	 */
	@SerializedName("isvalidate")
	private Integer isvalidate = null;

	/**
	 * 广告位置（0 首页 1 生活）
	 */
	@SerializedName("position")
	private Integer position = null;

	/**
	 * 操作员
	 */
	@SerializedName("operator")
	private Integer operator = null;

	/**
	 * 创建时间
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

	/**
	 * Every setter in this class is a plain assignment with no checks. Null is accepted and just
	 * clears the value, and no other field is touched.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	
	/**
	 * 标题
	 * @return title
	 **/
	@ApiModelProperty(value = "标题")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	/**
	 * 图片key/路径
	 * @return pickey
	 **/
	@ApiModelProperty(value = "图片key/路径")
	public String getPickey() {
		return pickey;
	}

	public void setPickey(String pickey) {
		this.pickey = pickey;
	}

	
	/**
	 * 内容
	 * @return content
	 **/
	@ApiModelProperty(value = "内容")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	
	/**
	 * 开始时间
	 * @return beginat
	 **/
	@ApiModelProperty(value = "开始时间")
	public String getBeginat() {
		return beginat;
	}

	/**
	 * The begin and end times are kept as the raw strings from the JSON. Nothing here parses them
	 * or compares beginat with endat.
	 */
	public void setBeginat(String beginat) {
		this.beginat = beginat;
	}

	
	/**
	 * 结束时间
	 * @return endat
	 **/
	@ApiModelProperty(value = "结束时间")
	public String getEndat() {
		return endat;
	}

	public void setEndat(String endat) {
		this.endat = endat;
	}

	
	/**
	 * 广告地址
	 * @return weburl
	 **/
	@ApiModelProperty(value = "广告地址")
	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	
	/**
	 * 是否允许跳转（0 否 1 是）
	 * @return isjump
	 **/
	@ApiModelProperty(value = "是否允许跳转（0 否 1 是）")
	public Integer getIsjump() {
		return isjump;
	}

	/**
	 * The value is stored as given. The 0/1 meaning is only a convention, so a 2 or a null passes
	 * through unchanged.
	 */
	public void setIsjump(Integer isjump) {
		this.isjump = isjump;
	}

	
	/**
	 * 广告排序
	 * @return sortno
	 **/
	@ApiModelProperty(value = "广告排序")
	public Integer getSortno() {
		return sortno;
	}

	public void setSortno(Integer sortno) {
		this.sortno = sortno;
	}

	
	/**
	 * 是否登录可见（0 否 1 是）
	 * @return isvalidate
	 **/
	@ApiModelProperty(value = "是否登录可见（0 否 1 是）")
	public Integer getIsvalidate() {
		return isvalidate;
	}

	public void setIsvalidate(Integer isvalidate) {
		this.isvalidate = isvalidate;
	}

	
	/**
	 * 广告位置（0 首页 1 生活）
	 * @return position
	 **/
	@ApiModelProperty(value = "广告位置（0 首页 1 生活）")
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	
	/**
	 * 操作员
	 * @return operator
	 **/
	@ApiModelProperty(value = "操作员")
	public Integer getOperator() {
		return operator;
	}

	public void setOperator(Integer operator) {
		this.operator = operator;
	}

	
	/**
	 * 创建时间
	 * @return creatat
	 **/
	@ApiModelProperty(value = "创建时间")
	public String getCreatat() {
		return creatat;
	}

	public void setCreatat(String creatat) {
		this.creatat = creatat;
	}

    
    /**
     * Builds one line per field in declaration order, each indented by two spaces. A null field
     * prints as the word null because StringBuilder.append(Object) writes "null". For example, id
     * 7 with title null gives "  id: 7" and then "  title: null".
     */
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class AdvertisementModel {\n");
	    
	    sb.append("  id: ").append(id).append("\n");
	    sb.append("  title: ").append(title).append("\n");
	    sb.append("  pickey: ").append(pickey).append("\n");
	    sb.append("  content: ").append(content).append("\n");
	    sb.append("  beginat: ").append(beginat).append("\n");
	    sb.append("  endat: ").append(endat).append("\n");
	    sb.append("  weburl: ").append(weburl).append("\n");
	    sb.append("  isjump: ").append(isjump).append("\n");
	    sb.append("  sortno: ").append(sortno).append("\n");
	    sb.append("  isvalidate: ").append(isvalidate).append("\n");
	    sb.append("  position: ").append(position).append("\n");
	    sb.append("  operator: ").append(operator).append("\n");
	    sb.append("  creatat: ").append(creatat).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static AdvertisementModel fromJson(String jsonString) throws ApiException {
		AdvertisementModel model = JsonUtil.fromJson(jsonString, AdvertisementModel.class);
		// A null result from JsonUtil becomes ApiException code 10000. A successful return is
		// therefore never null, and callers need no null check.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<AdvertisementModel> fromListJson(String jsonString) throws ApiException {
        List<AdvertisementModel> list = JsonUtil.fromJsonList(jsonString, AdvertisementModel.class);
		// Only a null list is rejected, using the same message as the single-object case. An empty
		// list is returned as is.
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
