/*
 * Holds one announcement: a title, a summary, a picture string, a type code, body content, a flag,
 * begin and end time strings, and a creation time. Each field is tied to a same-named JSON key by
 * @SerializedName and passes through plain accessors without checks. toJson, fromJson and
 * fromListJson hand conversion to JsonUtil, and the parsers turn a null result into ApiException
 * 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description="公告模型")
public class NoticeModel implements Serializable {
  
  @SerializedName("id")
  private Integer id = null;
  @SerializedName("title")
  private String title = null;
  @SerializedName("subtitle")
  private String subtitle = null;
  /**
   * All pictures share one String, and its annotation describes the entries as separated by "|".
   * This class neither splits nor joins them, so "a.png|b.png" must be split by the caller into
   * two entries. With String.split, the pipe has to be escaped as "\\|", because a bare "|" is a
   * regex alternation that splits between every character.
   */
  @SerializedName("pics")
  private String pics = null;
  /**
   * The annotation lists 0 and 1 for type; content is stored and returned the same way whichever
   * value is set, with no branching on type here.
   */
  @SerializedName("type")
  private Integer type = null;
  @SerializedName("content")
  private String content = null;
  /**
   * The annotation reads isdisable as 0 for no and 1 for yes. The setter accepts any Integer, and
   * nothing in this class compares the flag with beginat or endat.
   */
  @SerializedName("isdisable")
  private Integer isdisable = null;
  /**
   * beginat and endat are unparsed Strings. The class does not check that begin comes before end,
   * or that the current time falls between them.
   */
  @SerializedName("beginat")
  private String beginat = null;
  @SerializedName("endat")
  private String endat = null;
  @SerializedName("creatat")
  private String creatat = null;


  @ApiModelProperty(value="记录ID")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value="标题")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  @ApiModelProperty(value="摘要")
  public String getSubtitle() {
    return subtitle;
  }
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  @ApiModelProperty(value="图片（|分隔）")
  public String getPics() {
    return pics;
  }
  public void setPics(String pics) {
    this.pics = pics;
  }

  @ApiModelProperty(value="类型(0 普通 1 H5 URL)")
  public Integer getType() {
    return type;
  }
  public void setType(Integer type) {
    this.type = type;
  }

  @ApiModelProperty(value="内容")
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }

  @ApiModelProperty(value="是否启用（0 否 1 是）")
  public Integer getIsdisable() {
    return isdisable;
  }
  public void setIsdisable(Integer isdisable) {
    this.isdisable = isdisable;
  }

  @ApiModelProperty(value="开始时间")
  public String getBeginat() {
    return beginat;
  }
  public void setBeginat(String beginat) {
    this.beginat = beginat;
  }

  @ApiModelProperty(value="结束时间")
  public String getEndat() {
    return endat;
  }
  public void setEndat(String endat) {
    this.endat = endat;
  }

  @ApiModelProperty(value="创建时间")
  public String getCreatat() {
    return creatat;
  }
  public void setCreatat(String creatat) {
    this.creatat = creatat;
  }


  /**
   * Lists all ten fields in declaration order. The content body is printed in full, so a long
   * notice produces long output.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class NoticeModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  title: ").append(title).append("\n");
    sb.append("  subtitle: ").append(subtitle).append("\n");
    sb.append("  pics: ").append(pics).append("\n");
    sb.append("  type: ").append(type).append("\n");
    sb.append("  content: ").append(content).append("\n");
    sb.append("  isdisable: ").append(isdisable).append("\n");
    sb.append("  beginat: ").append(beginat).append("\n");
    sb.append("  endat: ").append(endat).append("\n");
    sb.append("  creatat: ").append(creatat).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson() {
    return JsonUtil.toJson(this);
  }
    /**
     * A null from JsonUtil becomes ApiException 10000, so a caller never receives a null notice,
     * though its fields may be null.
     */
    public static NoticeModel fromJson(String json) throws ApiException {
      NoticeModel item = JsonUtil.fromJson(json, NoticeModel.class);
      if(item == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return item;
      }
    }
  
    /**
     * Returns the parsed list as it is whenever it is non-null, including when it is empty. A null
     * from JsonUtil raises ApiException 10000.
     */
    public static List<NoticeModel> fromListJson(String json) throws ApiException {
      List<NoticeModel> list = JsonUtil.fromJsonList(json, NoticeModel.class);
      if(list == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return list;
      }
    }
}
