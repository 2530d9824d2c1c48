/*
 * Request body filtering by card status within a city, with the access token from BaseRequest.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class CardStatusRequest extends BaseRequest {

    /**
     * Primitive int, so an unset status reads 0.
     */
    private int CardStatus;
    private String CityCode;

    public int getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(int CardStatus) {
        this.CardStatus = CardStatus;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }
}
