/*
 * Describes one payment channel option: a display name, a channel code, an icon, a description and
 * a sort number, each tied to its JSON key by @SerializedName. The accessors pass values through
 * unchanged. JsonUtil does the conversion, and the static parsers raise ApiException 10000 on a
 * null result.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

@ApiModel(description="支付渠道模型")
public class PayConfigModel implements Serializable {
  
  @SerializedName("pcname")
  private String pcname = null;
  /**
   * The channel code is free text; this class matches it against no known set of values.
   */
  @SerializedName("paychannel")
  private String paychannel = null;
  @SerializedName("icon")
  private String icon = null;
  @SerializedName("content")
  private String content = null;
  /**
   * sortno is only stored here, and no comparator or sort in this class uses it. Ordering a list
   * of channels by it is the caller's job, and that code must handle a null sortno, which would
   * otherwise throw when unboxed.
   */
  @SerializedName("sortno")
  private Integer sortno = null;


  @ApiModelProperty(value="支付名称")
  public String getPcname() {
    return pcname;
  }
  public void setPcname(String pcname) {
    this.pcname = pcname;
  }

  @ApiModelProperty(value="支付渠道代码")
  public String getPaychannel() {
    return paychannel;
  }
  public void setPaychannel(String paychannel) {
    this.paychannel = paychannel;
  }

  @ApiModelProperty(value="图标")
  public String getIcon() {
    return icon;
  }
  public void setIcon(String icon) {
    this.icon = icon;
  }

  @ApiModelProperty(value="简介")
  public String getContent() {
    return content;
  }
  public void setContent(String content) {
    this.content = content;
  }

  @ApiModelProperty(value="排序")
  public Integer getSortno() {
    return sortno;
  }
  public void setSortno(Integer sortno) {
    this.sortno = sortno;
  }


  /**
   * Lists all five fields in declaration order, with unset ones printed as the text null.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayConfigModel {\n");
    
    sb.append("  pcname: ").append(pcname).append("\n");
    sb.append("  paychannel: ").append(paychannel).append("\n");
    sb.append("  icon: ").append(icon).append("\n");
    sb.append("  content: ").append(content).append("\n");
    sb.append("  sortno: ").append(sortno).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  public String toJson() {
    return JsonUtil.toJson(this);
  }
    /**
     * A null from JsonUtil becomes ApiException 10000, so a returned channel is never null, though
     * its fields are not checked.
     */
    public static PayConfigModel fromJson(String json) throws ApiException {
      PayConfigModel item = JsonUtil.fromJson(json, PayConfigModel.class);
      if(item == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return item;
      }
    }
  
    /**
     * An empty list passes through; only null throws ApiException 10000.
     */
    public static List<PayConfigModel> fromListJson(String json) throws ApiException {
      List<PayConfigModel> list = JsonUtil.fromJsonList(json, PayConfigModel.class);
      if(list == null) {
        throw new ApiException(10000, "model is null");
      } else {
        return list;
      }
    }
}
