/*
 * Carries one completed trip charge record between the client and the JSON API. It holds
 * identifiers, card numbers, the amounts that make up the charge, the route and vehicle, the
 * boarding and alighting stops and times, and a passenger count. Every field starts as null and is
 * read and written only through its getter and setter, none of which validates or converts
 * anything. Gson's @SerializedName fixes each field's JSON key. toJson, fromJson and fromListJson
 * hand the work to JsonUtil, and the two readers turn a null result into ApiException code 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.util.List;

@ApiModel(description = "")
public class CompleteRecordModel implements java.io.Serializable{
    
    /**
     * Boxed Integer fields such as this one stay null until they are set or read from JSON, so
     * unboxing the getter's result into an int throws NullPointerException when the value is
     * absent.
     */
    @SerializedName("id")
    private Integer  id =null;
    /**
     * Both trade numbers are kept as Strings, so leading zeros or letters in them survive a JSON
     * round trip unchanged; no link between the two is checked here.
     */
    @SerializedName("tradeno")
    private String  tradeno =null;
    @SerializedName("outtradeno")
    private String  outtradeno =null;
    /**
     * Card numbers are Strings as well, and the model does not require subcardno to be set when
     * maincardno is, or the other way round.
     */
    @SerializedName("maincardno")
    private String  maincardno =null;
    @SerializedName("subcardno")
    private String  subcardno =null;
    @SerializedName("productdesc")
    private String  productdesc =null;
    /**
     * The five amount fields are whole cents as Integer, so 250 means 2.50 in the main unit.
     * Nothing here derives price from oldprice minus givemoney, sendmoney and couponvalue:
     * oldprice 200, givemoney 50 and price 200 can all sit together. Any relation among them is
     * only what the JSON supplies.
     */
    @SerializedName("oldprice")
    private Integer  oldprice =null;
    @SerializedName("givemoney")
    private Integer  givemoney =null;
    @SerializedName("sendmoney")
    private Integer  sendmoney =null;
    @SerializedName("couponvalue")
    private Integer  couponvalue =null;
    @SerializedName("price")
    private Integer  price =null;
    @SerializedName("linename")
    private String  linename =null;
    @SerializedName("bustype")
    private String  bustype =null;
    @SerializedName("buscode")
    private String  buscode =null;
    @SerializedName("driverno")
    private String  driverno =null;
    @SerializedName("direction")
    private String  direction =null;
    @SerializedName("upstationname")
    private String  upstationname =null;
    @SerializedName("downstationname")
    private String  downstationname =null;
    /**
     * Boarding and alighting times are plain Strings that are never parsed, so their format is
     * whatever the JSON carries, and getoffat is not checked to come after getonat.
     */
    @SerializedName("getonat")
    private String  getonat =null;
    @SerializedName("getoffat")
    private String  getoffat =null;
    /**
     * A null bycount means the count was not supplied, which is different from an explicit zero.
     */
    @SerializedName("bycount")
    private Integer  bycount =null;

     /**
      *编号
      */
    @ApiModelProperty(value = "编号")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

     /**
      *流水号
      */
    @ApiModelProperty(value = "流水号")
    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

     /**
      *外部流水号
      */
    @ApiModelProperty(value = "外部流水号")
    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

     /**
      *主卡代码
      */
    @ApiModelProperty(value = "主卡代码")
    public String getMaincardno() {
        return maincardno;
    }

    public void setMaincardno(String maincardno) {
        this.maincardno = maincardno;
    }

     /**
      *子卡代码
      */
    @ApiModelProperty(value = "子卡代码")
    public String getSubcardno() {
        return subcardno;
    }

    public void setSubcardno(String subcardno) {
        this.subcardno = subcardno;
    }

     /**
      *商品描述
      */
    @ApiModelProperty(value = "商品描述")
    public String getProductdesc() {
        return productdesc;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

     /**
      *原价 单位,分
      */
    @ApiModelProperty(value = "原价 单位,分")
    public Integer getOldprice() {
        return oldprice;
    }

    /**
     * Like every setter here, this stores the value as given and accepts null, zero or a negative
     * number without complaint.
     */
    public void setOldprice(Integer oldprice) {
        this.oldprice = oldprice;
    }

     /**
      *补贴金额 单位,分
      */
    @ApiModelProperty(value = "补贴金额 单位,分")
    public Integer getGivemoney() {
        return givemoney;
    }

    public void setGivemoney(Integer givemoney) {
        this.givemoney = givemoney;
    }

     /**
      *赠送账户抵扣金额 单位,分
      */
    @ApiModelProperty(value = "赠送账户抵扣金额 单位,分")
    public Integer getSendmoney() {
        return sendmoney;
    }

    public void setSendmoney(Integer sendmoney) {
        this.sendmoney = sendmoney;
    }

     /**
      *优惠券抵扣金额 单位,分
      */
    @ApiModelProperty(value = "优惠券抵扣金额 单位,分")
    public Integer getCouponvalue() {
        return couponvalue;
    }

    public void setCouponvalue(Integer couponvalue) {
        this.couponvalue = couponvalue;
    }

     /**
      *实际扣费金额 单位,分
      */
    @ApiModelProperty(value = "实际扣费金额 单位,分")
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

     /**
      *线路名称
      */
    @ApiModelProperty(value = "线路名称")
    public String getLinename() {
        return linename;
    }

    public void setLinename(String linename) {
        this.linename = linename;
    }

     /**
      *车型名称
      */
    @ApiModelProperty(value = "车型名称")
    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }

     /**
      *车牌号
      */
    @ApiModelProperty(value = "车牌号")
    public String getBuscode() {
        return buscode;
    }

    public void setBuscode(String buscode) {
        this.buscode = buscode;
    }

     /**
      *司机编号/名称
      */
    @ApiModelProperty(value = "司机编号/名称")
    public String getDriverno() {
        return driverno;
    }

    public void setDriverno(String driverno) {
        this.driverno = driverno;
    }

     /**
      *开往方向
      */
    @ApiModelProperty(value = "开往方向")
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

     /**
      *上车站名
      */
    @ApiModelProperty(value = "上车站名")
    public String getUpstationname() {
        return upstationname;
    }

    public void setUpstationname(String upstationname) {
        this.upstationname = upstationname;
    }

     /**
      *下车站名
      */
    @ApiModelProperty(value = "下车站名")
    public String getDownstationname() {
        return downstationname;
    }

    public void setDownstationname(String downstationname) {
        this.downstationname = downstationname;
    }

     /**
      *上车时间
      */
    @ApiModelProperty(value = "上车时间")
    public String getGetonat() {
        return getonat;
    }

    public void setGetonat(String getonat) {
        this.getonat = getonat;
    }

     /**
      *下车时间
      */
    @ApiModelProperty(value = "下车时间")
    public String getGetoffat() {
        return getoffat;
    }

    public void setGetoffat(String getoffat) {
        this.getoffat = getoffat;
    }

     /**
      *乘车人数
      */
    @ApiModelProperty(value = "乘车人数")
    public Integer getBycount() {
        return bycount;
    }

    public void setBycount(Integer bycount) {
        this.bycount = bycount;
    }

    /**
     * Lists all twenty-one fields in declaration order, one per line with a two-space indent. A
     * field that is unset prints as the word null, and the text ends with a newline after the
     * closing brace.
     */
    @Override
    public String toString()  {
      return "class CompleteRecordModel {\n" +
	  "  id: " + id + "\n" +
	  "  tradeno: " + tradeno + "\n" +
	  "  outtradeno: " + outtradeno + "\n" +
	  "  maincardno: " + maincardno + "\n" +
	  "  subcardno: " + subcardno + "\n" +
	  "  productdesc: " + productdesc + "\n" +
	  "  oldprice: " + oldprice + "\n" +
	  "  givemoney: " + givemoney + "\n" +
	  "  sendmoney: " + sendmoney + "\n" +
	  "  couponvalue: " + couponvalue + "\n" +
	  "  price: " + price + "\n" +
	  "  linename: " + linename + "\n" +
	  "  bustype: " + bustype + "\n" +
	  "  buscode: " + buscode + "\n" +
	  "  driverno: " + driverno + "\n" +
	  "  direction: " + direction + "\n" +
	  "  upstationname: " + upstationname + "\n" +
	  "  downstationname: " + downstationname + "\n" +
	  "  getonat: " + getonat + "\n" +
	  "  getoffat: " + getoffat + "\n" +
	  "  bycount: " + bycount + "\n" +
      "}\n";
    }

    public String toJson(){
      return JsonUtil.toJson(this);
    }

    /**
     * Turns a JSON object into a model; if JsonUtil gives back null, the method throws
     * ApiException with code 10000 instead of returning null, so callers can use the result
     * without a null check.
     */
    public static CompleteRecordModel fromJson(String json) throws ApiException{
      CompleteRecordModel model = JsonUtil.fromJson(json,CompleteRecordModel.class);
      if(model == null){
          throw new ApiException(10000, "model is null");
      }
      return model;
    }

    /**
     * Only a null list is rejected. A non-null empty list is returned as is.
     */
    public static List<CompleteRecordModel> fromListJson(String json) throws ApiException{
        // Failure is reported with the same code 10000 and message as fromJson, so the exception
        // alone does not tell which reader raised it.
        List<CompleteRecordModel> list = JsonUtil.fromJsonList(json,CompleteRecordModel.class);
        if(list == null){
            throw new ApiException(10000, "model is null");
        }
        return list;
    }


}
