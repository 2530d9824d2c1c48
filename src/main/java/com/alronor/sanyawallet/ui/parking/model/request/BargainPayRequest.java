/*
 * Request body for paying a bargain order: city, order and bargain order codes, prices as Strings,
 * an optional voucher, free time, payment type and trade mode, plus the inherited access token.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BargainPayRequest extends BaseRequest {
    private String citycode;
    private String ordercode;
    private String bargainordercode;
    private String UserNuo;
    private String PayPrice;
    private String FreePrice;
    /**
     * Boxed so that an unset voucher stays null; the getter turns that null into 0.
     */
    private Integer VoucherID;
    /**
     * FreeTime and paytype are ints and read 0 when unset.
     */
    private int FreeTime;
    private int paytype;//支付方式
    private String trade_type;//支付模式

    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String UserNuo) {
        this.UserNuo = UserNuo;
    }

    /**
     * Two overloads set VoucherID: this one accepts null, while the int overload always stores a
     * value.
     */
    public void setVoucherID(Integer VoucherID) {
        this.VoucherID = VoucherID;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getBargainordercode() {
        return bargainordercode;
    }

    public void setBargainordercode(String bargainordercode) {
        this.bargainordercode = bargainordercode;
    }

    public String getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(String payPrice) {
        PayPrice = payPrice;
    }

    public String getFreePrice() {
        return FreePrice;
    }

    public void setFreePrice(String freePrice) {
        FreePrice = freePrice;
    }

    /**
     * Example: never set gives 0, set to 12 gives 12, so an absent voucher and a voucher id of 0
     * read the same.
     */
    public int getVoucherID() {
        return VoucherID == null ? 0 : VoucherID;
    }

    public void setVoucherID(int voucherID) {
        this.VoucherID = voucherID;
    }

    public int getFreeTime() {
        return FreeTime;
    }

    public void setFreeTime(int freeTime) {
        FreeTime = freeTime;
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
