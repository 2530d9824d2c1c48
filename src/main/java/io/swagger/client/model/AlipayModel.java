/*
 * Carries a URL parameter string and a trade serial number, and converts them to and from JSON
 * through JsonUtil. fromJson and fromListJson throw ApiException 10000 instead of returning null.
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
 * 余额信息模型
 */
@ApiModel(description = "余额信息模型")
public class AlipayModel implements Serializable {

	/**
	 * url参数
	 */
	@SerializedName("urlparam")
	private String urlparam = null;

	/**
	 * 流水号
	 */
	@SerializedName("tradeno")
	private String tradeno = null;

	
	/**
	 * url参数
	 * @return urlparam
	 **/
	@ApiModelProperty(value = "url参数")
	public String getUrlparam() {
		return urlparam;
	}

	/**
	 * Stored verbatim. The string is not split, encoded or validated here.
	 */
	public void setUrlparam(String urlparam) {
		this.urlparam = urlparam;
	}

	
	/**
	 * 流水号
	 * @return tradeno
	 **/
	@ApiModelProperty(value = "流水号")
	public String getTradeno() {
		return tradeno;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

    
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class AlipayModel {\n");
	    
	    sb.append("  urlparam: ").append(urlparam).append("\n");
	    sb.append("  tradeno: ").append(tradeno).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static AlipayModel fromJson(String jsonString) throws ApiException {
		AlipayModel model = JsonUtil.fromJson(jsonString, AlipayModel.class);
		// A null from JsonUtil becomes ApiException 10000, so callers get either a model or an
		// exception.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<AlipayModel> fromListJson(String jsonString) throws ApiException {
        List<AlipayModel> list = JsonUtil.fromJsonList(jsonString, AlipayModel.class);
		// An empty list is not an error; only null triggers the exception.
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
