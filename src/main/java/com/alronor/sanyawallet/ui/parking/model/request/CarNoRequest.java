/*
 * Request body holding one CarNo value plus the inherited access token.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CarNoRequest extends BaseRequest {
    private String CarNo;

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String CarNo) {
        this.CarNo = CarNo;
    }
}
