/*
 * Response listing bound vehicles: a count and a list of items. Each item holds a plate, a binding
 * status, an automatic-payment flag and an automatic-coupon flag, and all of them except the plate
 * are ints. It nests a static Serializable data class inside the response and a static
 * Serializable item class inside that.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class BoundCarsResponse extends BaseResponse {

    private BoundCarsData Data;


    public BoundCarsData getData() {
        return Data;
    }

    public void setData(BoundCarsData data) {
        this.Data = data;
    }


    public static class BoundCarsData implements Serializable {

        private int Count;

        /**
         * As in the berth response, Count is not derived from Items, and Items is null until set.
         */
        private List<BoundCarItem> Items;

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public List<BoundCarItem> getItems() {
            return Items;
        }

        public void setItems(List<BoundCarItem> items) {
            Items = items;
        }

        public static class BoundCarItem implements Serializable {

            /*车牌号*/
            private String CarNo;

            /*车牌号绑定状态*/
            private int Bind;

            /*是否自动缴费*/
            private int IsAutomatic;

            /**
             * IsAutoCoupon has no note of its own; like Bind and IsAutomatic it is an int that
             * reads 0 when unset.
             */
            private int IsAutoCoupon;

            public int getIsAutomatic() {
                return IsAutomatic;
            }

            public void setIsAutomatic(int isAutomatic) {
                IsAutomatic = isAutomatic;
            }

            public int getIsAutoCoupon() {
                return IsAutoCoupon;
            }

            public void setIsAutoCoupon(int isAutoCoupon) {
                IsAutoCoupon = isAutoCoupon;
            }

            public String getCarNo() {
                return CarNo;
            }

            public void setCarNo(String carNo) {
                CarNo = carNo;
            }

            public int getBind() {
                return Bind;
            }

            public void setBind(int bind) {
                Bind = bind;
            }
        }
    }
}
