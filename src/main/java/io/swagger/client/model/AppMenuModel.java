/*
 * Describes one entry of an app home-screen menu as sent in JSON: its label, order, icon, and the
 * jump target with its kind and visibility flag. Gson maps each field to the key given by
 * @SerializedName. Every field starts as null, so a missing key stays distinguishable from 0.
 * Conversion runs through toJson, fromJson and fromListJson, which wrap JsonUtil and raise
 * ApiException code 10000 when it yields null.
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
 * App首页菜单模型
 */
@ApiModel(description = "App首页菜单模型")
public class AppMenuModel implements Serializable {

	/**
	 * 记录ID
	 */
	@SerializedName("id")
	private Integer id = null;

	/**
	 * 菜单名称
	 */
	@SerializedName("menuname")
	private String menuname = null;

	/**
	 * 菜单排序
	 */
	@SerializedName("sortno")
	private Integer sortno = null;

	/**
	 * 图标
	 */
	@SerializedName("icon")
	private String icon = null;

	/**
	 * 图标类型
	 */
	@SerializedName("icontype")
	private Integer icontype = null;

	/**
	 * 跳转地址
	 */
	@SerializedName("url")
	private String url = null;

	/**
	 * 跳转类型 1本地跳转 2外部跳转
	 */
	@SerializedName("urltype")
	private Integer urltype = null;

	/**
	 * 是否可见 0否 1是
	 */
	@SerializedName("isdisable")
	private Integer isdisable = null;

	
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
	 * 菜单名称
	 * @return menuname
	 **/
	@ApiModelProperty(value = "菜单名称")
	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	
	/**
	 * 菜单排序
	 * @return sortno
	 **/
	@ApiModelProperty(value = "菜单排序")
	public Integer getSortno() {
		return sortno;
	}

	/**
	 * The sort number is only stored. Nothing in this class orders a list of menus by it, so
	 * sorting is left to the caller.
	 */
	public void setSortno(Integer sortno) {
		this.sortno = sortno;
	}

	
	/**
	 * 图标
	 * @return icon
	 **/
	@ApiModelProperty(value = "图标")
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	
	/**
	 * 图标类型
	 * @return icontype
	 **/
	@ApiModelProperty(value = "图标类型")
	public Integer getIcontype() {
		return icontype;
	}

	public void setIcontype(Integer icontype) {
		this.icontype = icontype;
	}

	
	/**
	 * 跳转地址
	 * @return url
	 **/
	@ApiModelProperty(value = "跳转地址")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
	/**
	 * 跳转类型 1本地跳转 2外部跳转
	 * @return urltype
	 **/
	@ApiModelProperty(value = "跳转类型 1本地跳转 2外部跳转")
	public Integer getUrltype() {
		return urltype;
	}

	/**
	 * Any Integer is stored, not just the 1 and 2 named in the property text. A null or any other
	 * value must be handled by whoever reads it.
	 */
	public void setUrltype(Integer urltype) {
		this.urltype = urltype;
	}

	
	/**
	 * 是否可见 0否 1是
	 * @return isdisable
	 **/
	@ApiModelProperty(value = "是否可见 0否 1是")
	public Integer getIsdisable() {
		return isdisable;
	}

	/**
	 * Plain flag setter with no mapping to boolean, so 0, 1, other numbers and null all pass
	 * through.
	 */
	public void setIsdisable(Integer isdisable) {
		this.isdisable = isdisable;
	}

    
    /**
     * Prints eight lines between the class header and the closing brace, one per field. For
     * example, url null and urltype 2 appear as "  url: null" and "  urltype: 2".
     */
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class AppMenuModel {\n");
	    
	    sb.append("  id: ").append(id).append("\n");
	    sb.append("  menuname: ").append(menuname).append("\n");
	    sb.append("  sortno: ").append(sortno).append("\n");
	    sb.append("  icon: ").append(icon).append("\n");
	    sb.append("  icontype: ").append(icontype).append("\n");
	    sb.append("  url: ").append(url).append("\n");
	    sb.append("  urltype: ").append(urltype).append("\n");
	    sb.append("  isdisable: ").append(isdisable).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static AppMenuModel fromJson(String jsonString) throws ApiException {
		AppMenuModel model = JsonUtil.fromJson(jsonString, AppMenuModel.class);
		// Rejects a null parse result with ApiException 10000, so the returned model is never
		// null.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<AppMenuModel> fromListJson(String jsonString) throws ApiException {
        List<AppMenuModel> list = JsonUtil.fromJsonList(jsonString, AppMenuModel.class);
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
