/*
 * Request for buying a monthly card tied to a city and a residential community, with location
 * codes, plate and plate type, card type, month count, price and payment settings. Unlike
 * CardPurchaseRequest it has no card code, and it adds CityCode, CommunityID and PlateNumberType.
 * Setters and getters pass values through unchanged.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CommunityCardPurchaseRequest extends BaseRequest {
    /**
     * UserNuo uses the same field name as in CardPurchaseRequest and ParkingPayRequest.
     */
    private String UserNuo;

    /*城市code*/
    private String CityCode;

    /*小区编码*/
    private String CommunityID;

    /*月缴通道*/
    private int BuyingChannel;

    /*车牌号*/
    private String PlateNumber;

    /*车牌号类型*/
    private String PlateNumberType;

    /**
     * MCId is an int that reads 0 when unset, the same card-type field that CardPurchaseRequest
     * carries.
     */
    private int MCId;

    /*月数*/
    private int MonthNum;

    /*价格*/
    private String CardPrice;

    /**
     * PayType and trade_type are both ints here, whereas ParkingPayRequest holds trade_type as a
     * String.
     */
    private int PayType;

    /*支付方式*/
    private int trade_type;

    /**
     * openid stays null unless setOpenid is called.
     */
    private String openid;

    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String userNuo) {
        UserNuo = userNuo;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public int getBuyingChannel() {
        return BuyingChannel;
    }

    public void setBuyingChannel(int buyingChannel) {
        BuyingChannel = buyingChannel;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    /**
     * PlateNumberType is text, not a number, so any code set here is passed on as given.
     */
    public String getPlateNumberType() {
        return PlateNumberType;
    }

    public void setPlateNumberType(String plateNumberType) {
        PlateNumberType = plateNumberType;
    }

    public int getMCId() {
        return MCId;
    }

    public void setMCId(int MCId) {
        this.MCId = MCId;
    }

    public int getMonthNum() {
        return MonthNum;
    }

    public void setMonthNum(int monthNum) {
        MonthNum = monthNum;
    }

    public String getCardPrice() {
        return CardPrice;
    }

    public void setCardPrice(String cardPrice) {
        CardPrice = cardPrice;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
