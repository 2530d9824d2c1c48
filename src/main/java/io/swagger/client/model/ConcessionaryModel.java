/*
 * Holds one coupon as returned by the JSON API: the activity that issued it, its amount, its
 * validity window and whether it has been used. Fields start null, and setters store values
 * without checks. The JSON helpers follow the same JsonUtil path as the other models and turn a
 * null result into ApiException code 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.util.List;

/**
 * 优惠券模型
 * */
@ApiModel(description = "优惠券模型")
public class ConcessionaryModel implements java.io.Serializable{
    
    /**
     * atype is stored as a raw Integer code. Nothing here limits it to the codes listed on its
     * getter, so an unknown value such as 9 passes through unchanged.
     */
    @SerializedName("atype")
    private Integer  atype =null;
    @SerializedName("discountprice")
    private Integer  discountprice =null;
    /**
     * The validity window is two unparsed Strings, and endat is not checked to fall after beginat.
     */
    @SerializedName("beginat")
    private String  beginat =null;
    @SerializedName("endat")
    private String  endat =null;
    /**
     * isuse is an Integer flag rather than a boolean, so it can hold null, 0, 1 or any other
     * number; only the meaning of 0 and 1 is given on the getter.
     */
    @SerializedName("isuse")
    private Integer  isuse =null;

     /**
      *活动类型(0 其他 1 充值 2 注册 3 分享 4 签到 5 乘车 6 回馈)
      */
    @ApiModelProperty(value = "活动类型(0 其他 1 充值 2 注册 3 分享 4 签到 5 乘车 6 回馈)")
    public Integer getAtype() {
        return atype;
    }

    public void setAtype(Integer atype) {
        this.atype = atype;
    }

     /**
      *优惠券金额
      */
    @ApiModelProperty(value = "优惠券金额")
    public Integer getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(Integer discountprice) {
        this.discountprice = discountprice;
    }

     /**
      *开始时间
      */
    @ApiModelProperty(value = "开始时间")
    public String getBeginat() {
        return beginat;
    }

    public void setBeginat(String beginat) {
        this.beginat = beginat;
    }

     /**
      *结束时间
      */
    @ApiModelProperty(value = "结束时间")
    public String getEndat() {
        return endat;
    }

    public void setEndat(String endat) {
        this.endat = endat;
    }

     /**
      *是否使用(0 未使用 1 已使用)
      */
    @ApiModelProperty(value = "是否使用(0 未使用 1 已使用)")
    public Integer getIsuse() {
        return isuse;
    }

    public void setIsuse(Integer isuse) {
        this.isuse = isuse;
    }

    @Override
    public String toString()  {
      return "class ConcessionaryModel {\n" +
	  "  atype: " + atype + "\n" +
	  "  discountprice: " + discountprice + "\n" +
	  "  beginat: " + beginat + "\n" +
	  "  endat: " + endat + "\n" +
	  "  isuse: " + isuse + "\n" +
      "}\n";
    }

    public String toJson(){
      return JsonUtil.toJson(this);
    }

    public static ConcessionaryModel fromJson(String json) throws ApiException{
      ConcessionaryModel model = JsonUtil.fromJson(json,ConcessionaryModel.class);
      if(model == null){
          throw new ApiException(10000, "model is null");
      }
      return model;
    }

    public static List<ConcessionaryModel> fromListJson(String json) throws ApiException{
        List<ConcessionaryModel> list = JsonUtil.fromJsonList(json,ConcessionaryModel.class);
        if(list == null){
            throw new ApiException(10000, "model is null");
        }
        return list;
    }

}
