/*
 * Serializable bundle for a monthly-card flow holding the plate number, a card taken from a
 * monthly card response, and which of two flows applies.
 */
package com.alronor.sanyawallet.ui.parking.model;

import com.alronor.sanyawallet.ui.parking.model.response.MonthlyCardResponse;

import java.io.Serializable;

public class MonthCardInfo implements Serializable {

    private String PlateNumber;
    private MonthlyCardResponse.MonthlyCardPage.MonthlyCard itemsBean;
    private OpenMonthType openMonthType;

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public MonthlyCardResponse.MonthlyCardPage.MonthlyCard getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(MonthlyCardResponse.MonthlyCardPage.MonthlyCard itemsBean) {
        this.itemsBean = itemsBean;
    }

    public OpenMonthType getOpenMonthType() {
        return openMonthType;
    }

    public void setOpenMonthType(OpenMonthType openMonthType) {
        this.openMonthType = openMonthType;
    }

    /**
     * The two flow kinds; the field holding one stays null until setOpenMonthType runs.
     */
    public enum OpenMonthType {
        OpenMonthCard, Continue;
    }

}
