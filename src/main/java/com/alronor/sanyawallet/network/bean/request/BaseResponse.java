/*
 * Holds the datatype and op strings that AddressListResponse, EstimateRequest, NearbyVehicleQuery
 * and OrderListResponse inherit beside their data lists; both start null.
 */
package com.alronor.sanyawallet.network.bean.request;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private String datatype;
    private String op;

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
