/*
 * Request describing a monthly card purchase: who buys, through which channel, which card type and
 * code, for which plate, for how many months, at what price, and with which payment settings. Each
 * field is a plain value set through its setter, and nothing here checks one value against another
 * or derives one from another.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CardPurchaseRequest extends BaseRequest {

    /**
     * 用户uno
     */
    private String UserNuo;

    /**
     * 月缴通道
     */
    private int BuyingChannel;

    /**
     * 月缴卡类型
     */
    private int MCId;

    /**
     * 月缴卡编号
     */
    private String MCCode;

    /**
     * 车牌号
     */
    private String PlateNumber;

    /**
     * 月数
     */
    private int MonthNum;

    /**
     * 价格
     */
    private String CardPrice;

    /**
     * PayType has no note of its own; it is a separate int from trade_type, and both read 0 when
     * not set.
     */
    private int PayType;

    /**
     * 支付方式
     */
    private int trade_type;

    /**
     * openid is a free-form string and stays null unless setOpenid is called.
     */
    private String openid;


    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String userNuo) {
        UserNuo = userNuo;
    }

    public int getBuyingChannel() {
        return BuyingChannel;
    }

    public void setBuyingChannel(int buyingChannel) {
        BuyingChannel = buyingChannel;
    }

    public int getMCId() {
        return MCId;
    }

    public void setMCId(int MCId) {
        this.MCId = MCId;
    }

    public String getMCCode() {
        return MCCode;
    }

    public void setMCCode(String MCCode) {
        this.MCCode = MCCode;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public int getMonthNum() {
        return MonthNum;
    }

    public void setMonthNum(int monthNum) {
        MonthNum = monthNum;
    }

    /**
     * CardPrice is carried as text, so its format and rounding are whatever the caller stores, and
     * it is not tied to MonthNum here.
     */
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
