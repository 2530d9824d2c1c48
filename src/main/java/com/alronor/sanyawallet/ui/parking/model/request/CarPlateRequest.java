/*
 * Request holding a vehicle plate, an automatic-payment flag and a user id, added to the fields
 * inherited from BaseRequest.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CarPlateRequest extends BaseRequest {

    /**
     * 车牌号
     */
    private String CarNo;

    /**
     * 是否自动缴费
     */
    private int IsAutomatic;

    /**
     * 用户uno
     */
    private String UserUno;

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    /**
     * IsAutomatic is a plain int, so it reads 0 until setIsAutomatic is called.
     */
    public int getIsAutomatic() {
        return IsAutomatic;
    }

    public void setIsAutomatic(int isAutomatic) {
        IsAutomatic = isAutomatic;
    }

    public String getUserUno() {
        return UserUno;
    }

    public void setUserUno(String userUno) {
        UserUno = userUno;
    }
}
