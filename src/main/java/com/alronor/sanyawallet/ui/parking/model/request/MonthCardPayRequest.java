/*
 * Request body for a monthly card payment: berth, plate, payment password, duration, price,
 * optional voucher and free amounts, payment type, trade mode and apply method, with the access
 * token inherited from BaseRequest. Each getter returns its field as stored and none substitutes a
 * default.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

/**
 * 月卡缴费传参
 */
public class MonthCardPayRequest extends BaseRequest {

    private String citycode;
    private String berthcode;
    private String PlateNumber;
    private String paypwd;
    private String UserNuo;
    /**
     * time and paytype are ints and read 0 when unset.
     */
    private int time;
    private String PayPrice;
    /**
     * VoucherID and FreeTime are boxed and returned as they are, so getters may yield null and
     * unboxing needs a check; BargainPayRequest instead maps a null voucher to 0.
     */
    private Integer VoucherID;
    private String FreePrice;
    private Integer FreeTime;
    private int paytype;//支付方式
    private String trade_type;//支付模式

    /**
     * Stays null unless setApplyMethod is called.
     */
    private String ApplyMethod;


    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String UserNuo) {
        this.UserNuo = UserNuo;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(String PayPrice) {
        this.PayPrice = PayPrice;
    }

    public Integer getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(Integer VoucherID) {
        this.VoucherID = VoucherID;
    }

    public String getFreePrice() {
        return FreePrice;
    }

    public void setFreePrice(String FreePrice) {
        this.FreePrice = FreePrice;
    }

    public Integer getFreeTime() {
        return FreeTime;
    }

    /**
     * Accepts null, which clears a previously set free time.
     */
    public void setFreeTime(Integer freeTime) {
        FreeTime = freeTime;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getApplyMethod() {
        return ApplyMethod;
    }

    public void setApplyMethod(String applyMethod) {
        ApplyMethod = applyMethod;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
