/*
 * Payment request for an existing order. It identifies the order by OrderID and BargainOrderCode,
 * and also names the berth, bill type, price, phone, user, payment and apply methods, trade type,
 * voucher, a VPNMId, free amount and time, plate, city and park name. Most numeric fields are
 * plain ints that read 0 when unset. Accessors pass values straight through.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

/**
 * 支付订单请求参数类
 **/
public class PayOrderRequest extends BaseRequest {

    /**
     * OrderID is an Integer, so an unset order id is null rather than 0, unlike the other numeric
     * fields here.
     */
    private Integer OrderID;

    private String BargainOrderCode;

    private String BerthCode;

    private int BillDetailsType;

    /**
     * PayPrice and FreePrice are kept as text amounts and are not parsed or compared here.
     */
    private String PayPrice;

    private String MobilePhone;

    private String UserNuo;

    private int PayType;

    /**
     * ApplyMethod is an int here but a String in ParkingPayRequest, so one value cannot move
     * between the two requests without conversion.
     */
    private int ApplyMethod;

    private String trade_type;

    /**
     * VoucherID is an int, so it cannot be null here and reads 0 unless set.
     */
    private int VoucherID;

    private int VPNMId;

    private String FreePrice;

    private int FreeTime;

    private String PlateNumber;

    private String citycode;


    /**
     * ParkName is a plain string, null until setParkName runs.
     */
    private String ParkName;

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getUserNuo() {
        return UserNuo;
    }

    public void setUserNuo(String userNuo) {
        UserNuo = userNuo;
    }

    public int getApplyMethod() {
        return ApplyMethod;
    }

    public void setApplyMethod(int applyMethod) {
        ApplyMethod = applyMethod;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(String payPrice) {
        PayPrice = payPrice;
    }

    public int getBillDetailsType() {
        return BillDetailsType;
    }

    public void setBillDetailsType(int billDetailsType) {
        BillDetailsType = billDetailsType;
    }

    public Integer getOrderID() {
        return OrderID;
    }

    public void setOrderID(Integer orderID) {
        OrderID = orderID;
    }

    public String getBargainOrderCode() {
        return BargainOrderCode;
    }

    public void setBargainOrderCode(String bargainOrderCode) {
        BargainOrderCode = bargainOrderCode;
    }

    public String getBerthCode() {
        return BerthCode;
    }

    public void setBerthCode(String berthCode) {
        BerthCode = berthCode;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public int getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(int voucherID) {
        VoucherID = voucherID;
    }

    public int getVPNMId() {
        return VPNMId;
    }

    public void setVPNMId(int VPNMId) {
        this.VPNMId = VPNMId;
    }

    public String getFreePrice() {
        return FreePrice;
    }

    public void setFreePrice(String freePrice) {
        FreePrice = freePrice;
    }

    public int getFreeTime() {
        return FreeTime;
    }

    public void setFreeTime(int freeTime) {
        FreeTime = freeTime;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }


}
