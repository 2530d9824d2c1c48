/*
 * Payment request for a parking session at a chosen berth. It names the berth, plate, user,
 * payment type and password, the chosen duration, an optional voucher, the price, city, free
 * amount and free time, plus apply method, trade type and an order code. Values are set one by one
 * and read back unchanged, and no field is computed from another.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class ParkingPayRequest extends BaseRequest {

    /**
     * 用户选择泊位
     */
    private String berthcode;

    /**
     * 车牌号
     */
    private String PlateNumber;

    private String UserNuo;

    /**
     * paytype is an int that reads 0 when unset, while trade_type below is a String, so the two
     * are set separately.
     */
    private int paytype;

    /**
     * 支付密码
     */
    private String paypwd;

    /**
     * 选择泊位的时长
     */
    private int time;

    /**
     * 停车优惠劵ID
     */
    private Integer VoucherID;

    /**
     * 停车费价格
     */
    private String PayPrice;

    /**
     * 城市code
     */
    private String citycode;

    /**
     * 免费金额
     */
    private String FreePrice;

    /**
     * 免费时间
     */
    private Integer FreeTime;

    private String ApplyMethod;

    /**
     * trade_type is a String in this request, unlike the int trade_type in the card purchase
     * requests.
     */
    private String trade_type;

    private String ordercode;

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    /**
     * time is an int with no unit stated here, and it reads 0 when unset.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * PayPrice and FreePrice are text amounts; nothing here subtracts one from the other or checks
     * their format.
     */
    public String getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(String payPrice) {
        PayPrice = payPrice;
    }

    /**
     * VoucherID and FreeTime are Integer, so they stay null when no voucher or free time is given,
     * which is distinct from an explicit 0; PayOrderRequest holds the same names as int.
     */
    public Integer getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(Integer voucherID) {
        VoucherID = voucherID;
    }

    public String getFreePrice() {
        return FreePrice;
    }

    public void setFreePrice(String freePrice) {
        FreePrice = freePrice;
    }

    public Integer getFreeTime() {
        return FreeTime;
    }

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

    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String userNuo) {
        UserNuo = userNuo;
    }

    public String getOrdercode() {
        return ordercode;
    }

    /**
     * ordercode is null until setOrdercode runs.
     */
    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }
}
