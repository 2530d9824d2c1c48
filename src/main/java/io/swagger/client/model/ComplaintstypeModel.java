/*
 * Describes a complaint category that can contain subcategories of the same type, so categories
 * form a tree through the sontypes list. Gson fills it from JSON via JsonUtil, nested sontypes
 * arrays included. toString and toJson walk the tree through the list, and fromJson rejects a null
 * parse with ApiException 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(
        description = "")
public class ComplaintstypeModel implements Serializable{
  
  @SerializedName("id")
    private Integer id = null;
  @SerializedName("name")
    private String name = null;
  /**
   * sort is only stored; this class never orders sontypes by it, so callers must sort when order
   * matters.
   */
  @SerializedName("sort")
    private Integer sort = null;
  /**
   * The setter stores the caller's list reference, so later changes to that list show up in this
   * object. A leaf category has null here unless the JSON sends an empty array.
   */
  @SerializedName("sontypes")
    private List<ComplaintstypeModel> sontypes = null;
  
   /**
   * 编号
   **/
  @ApiModelProperty(
    value = "编号")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

   /**
   * 名称
   **/
  @ApiModelProperty(
    value = "名称")
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }

   /**
   * 排序
   **/
  @ApiModelProperty(
    value = "排序")
  public Integer getSort() {
    return sort;
  }
  public void setSort(Integer sort) {
    this.sort = sort;
  }

   /**
   * 子分类列表
   **/
  @ApiModelProperty(
    value = "子分类列表")
  public List<ComplaintstypeModel> getSontypes() {
    return sontypes;
  }
  public void setSontypes(List<ComplaintstypeModel> sontypes) {
    this.sontypes = sontypes;
  }

  

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ComplaintstypeModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  sort: ").append(sort).append("\n");
    // Appending the list calls each child's toString, so nested categories print inside the
    // brackets with their own line breaks, one nesting level per depth of the tree.
    sb.append("  sontypes: ").append(sontypes).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson(){
    return JsonUtil.toJson(this);
  }

  public static ComplaintstypeModel fromJson(String json) throws ApiException{
    ComplaintstypeModel model = JsonUtil.fromJson(json, ComplaintstypeModel.class);
    if(null == model){
      throw new ApiException(10000, "model is null");
    }
    return model;
  }

  /**
   * A null list raises ApiException 10000; nested sontypes are not checked for
   * null.
   */
  public static List<ComplaintstypeModel> fromListJson(String json) throws ApiException{
    List<ComplaintstypeModel> list = JsonUtil.fromJsonList(json, ComplaintstypeModel.class);
    if(null == list){
      throw new ApiException(10000, "model is null");
    }
    return list;
  }

}
