/*
 * Holds a response whose data is a list of IdItem values, each wrapping one int Id; an Id never
 * set reads as 0.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

public class IdListResponseBean  extends CommonResponse implements Serializable {

    public static class IdItem implements Serializable{
        private int Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }
    }

    public List<IdItem> getData() {
        return data;
    }

    public void setData(List<IdItem> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour here.
     */
    private List<IdItem> data;
}
