/*
 * Describes one card type entry, with an id, a code, names and condition text, plus an optional
 * list of child entries of the same type, so a single object can root a tree. Fields map to JSON
 * keys through @SerializedName and pass through plain accessors without checks. JsonUtil handles
 * conversion both ways, and the static parsers reject a null result with ApiException 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description="票制类型模型")
public class MaincardModel implements Serializable {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("code")
  private String code = null;
  @SerializedName("cardname")
  private String cardname = null;
  @SerializedName("papername")
  private String papername = null;
  @SerializedName("conditions")
  private String conditions = null;
  /**
   * soncards nests further MaincardModel objects, so a tree of any depth can be held. A null list
   * and an empty list are both possible and stay distinct. The getter returns the stored list
   * itself, so changes made to it show up in this model.
   */
  @SerializedName("soncards")
  private List<MaincardModel> soncards = null;


  @ApiModelProperty(value="票制类型ID")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value="票制代码")
  public String getCode() {
    return code;
  }
  public void setCode(String code) {
    this.code = code;
  }

  @ApiModelProperty(value="票制名称")
  public String getCardname() {
    return cardname;
  }
  public void setCardname(String cardname) {
    this.cardname = cardname;
  }

  @ApiModelProperty(value="申请所需证件名")
  public String getPapername() {
    return papername;
  }
  public void setPapername(String papername) {
    this.papername = papername;
  }

  @ApiModelProperty(value="申请条件")
  public String getConditions() {
    return conditions;
  }
  public void setConditions(String conditions) {
    this.conditions = conditions;
  }

  @ApiModelProperty(value="子卡票制类型模型")
  public List<MaincardModel> getSoncards() {
    return soncards;
  }
  public void setSoncards(List<MaincardModel> soncards) {
    this.soncards = soncards;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MaincardModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  code: ").append(code).append("\n");
    sb.append("  cardname: ").append(cardname).append("\n");
    sb.append("  papername: ").append(papername).append("\n");
    sb.append("  conditions: ").append(conditions).append("\n");
    // The list's own toString calls toString on each child, so the dump recurses through the whole
    // tree. Each child's block appears inline between the list brackets, and deep trees give
    // correspondingly long output.
    sb.append("  soncards: ").append(soncards).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson() {
    return JsonUtil.toJson(this);
  }
    /**
     * A null from JsonUtil becomes ApiException 10000. A returned model is never null, but its
     * soncards list may be null, and its children are not checked.
     */
    public static MaincardModel fromJson(String json) throws ApiException {
      MaincardModel item = JsonUtil.fromJson(json, MaincardModel.class);
      if(item == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return item;
      }
    }
  
    /**
     * An empty list is returned, not rejected; only null throws ApiException 10000.
     */
    public static List<MaincardModel> fromListJson(String json) throws ApiException {
      List<MaincardModel> list = JsonUtil.fromJsonList(json, MaincardModel.class);
      if(list == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return list;
      }
    }
}
