/*
 * Request body for a paged list of bargain orders, adding an order status filter to the city,
 * order type and plate fields; BaseRequest fills the access token at construction.
 */
package com.alronor.sanyawallet.ui.parking.model.request;

public class BargainOrderListRequest extends BaseRequest {
    private String CityCode;
    private String BargainOrderType;
    private String PlateNumber;
    private String orderstatus;
    /**
     * lastID and pageSize are ints defaulting to 0; the String filters remain null unless set.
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

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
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
