/*
 * Request body for a paged bargain list filtered by city, order type and plate; BaseRequest's
 * constructor fills the access token.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BargainListRequest extends BaseRequest {
    private String CityCode;
    private String BargainOrderType;
    private String PlateNumber;
    /**
     * lastID and pageSize are primitives, so they default to 0 and are always present, while the
     * String fields stay null until set.
     */
    private int lastID;
    private int pageSize;


    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getLastID() {
        return lastID;
    }

    public void setLastID(int lastID) {
        this.lastID = lastID;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getBargainOrderType() {
        return BargainOrderType;
    }

    public void setBargainOrderType(String BargainOrderType) {
        this.BargainOrderType = BargainOrderType;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }
}
