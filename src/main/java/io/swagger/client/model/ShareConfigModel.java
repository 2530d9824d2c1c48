/*
 * Holds one share-configuration record: title, text, link, icon, two counters, a type code and a
 * creation time. The record moves between JSON and Java through Gson's @SerializedName bindings
 * and JsonUtil. Setters store values unchecked, and toString prints each of the nine fields.
 * fromJson and fromListJson throw ApiException rather than return null.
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
 * 分享资料
 **/
@ApiModel(description = "分享资料")
public class ShareConfigModel implements Serializable {

    @SerializedName(value = "id")
    private Integer id = null;

    @SerializedName(value = "title")
    private String title = null;

    @SerializedName(value = "content")
    private String content = null;

    @SerializedName(value = "url")
    private String url = null;

    @SerializedName(value = "icon")
    private String icon = null;

    /**
     * Both counters hold whatever number was received. setSharecount and setBrowsecount replace
     * the old value and do not add to it.
     */
    @SerializedName(value = "sharecount")
    private Integer sharecount = null;

    @SerializedName(value = "browsecount")
    private Integer browsecount = null;

    /**
     * The getter lists codes 1 and 2; any other integer or null is kept as given.
     */
    @SerializedName(value = "type")
    private Integer type = null;

    /**
     * The key is spelled createat, unlike creatat in RechargeInfoModel and ThirduserauthModel, so
     * the two spellings are not interchangeable in JSON.
     */
    @SerializedName(value = "createat")
    private String createat = null;
    /**
     * 记录id
     **/
    @ApiModelProperty(value = "记录id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 分享标题
     **/
    @ApiModelProperty(value = "分享标题")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分享内容
     **/
    @ApiModelProperty(value = "分享内容")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * url
     **/
    @ApiModelProperty(value = "url")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * icon
     **/
    @ApiModelProperty(value = "icon")
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 分享次数
     **/
    @ApiModelProperty(value = "分享次数")
    public Integer getSharecount() {
        return sharecount;
    }

    public void setSharecount(Integer sharecount) {
        this.sharecount = sharecount;
    }

    /**
     * 浏览量
     **/
    @ApiModelProperty(value = "浏览量")
    public Integer getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(Integer browsecount) {
        this.browsecount = browsecount;
    }

    /**
     * 类型 1app分享，2支付分享
     **/
    @ApiModelProperty(value = "类型 1app分享，2支付分享")
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 添加时间
     **/
    @ApiModelProperty(value = "添加时间")
    public String getCreateat() {
        return createat;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }


    
    /**
     * Prints nine field lines; a new, empty model prints null for each of them.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShareConfigModel {\n");
        
        sb.append("  id: ").append(id).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  content: ").append(content).append("\n");
        sb.append("  url: ").append(url).append("\n");
        sb.append("  icon: ").append(icon).append("\n");
        sb.append("  sharecount: ").append(sharecount).append("\n");
        sb.append("  browsecount: ").append(browsecount).append("\n");
        sb.append("  type: ").append(type).append("\n");
        sb.append("  createat: ").append(createat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * A null result from JsonUtil becomes ApiException 10000, so callers never see a null model.
     */
    public static ShareConfigModel fromJson(String json) throws ApiException {
        ShareConfigModel shareConfigModel = JsonUtil.fromJson(json, ShareConfigModel.class);
        if(shareConfigModel == null) {
             throw new ApiException(10000, "model is null");
        }
        return shareConfigModel;
    }

    /**
     * An empty list is returned unchanged; only a null list is rejected.
     */
    public static List<ShareConfigModel> fromListJson(String json) throws ApiException {
        List<ShareConfigModel> shareConfigModel = JsonUtil.fromJsonList(json, ShareConfigModel.class);
        if(shareConfigModel == null) {
            throw new ApiException(10000, "model is null");
        }
        return shareConfigModel;
    }
    
}
