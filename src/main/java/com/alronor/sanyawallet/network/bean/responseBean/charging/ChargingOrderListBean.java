/*
 * Holds a set of charging orders: two counts as strings and a list of order summaries. Each
 * summary is a nested bean with its own plain accessors. The counts are stored apart from the
 * list, so nothing here makes them agree with the list's size.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;
import java.util.List;

public class ChargingOrderListBean implements Serializable {

    /**
     * Both counts are strings. Parse them before comparing, since as text "10" sorts before "9".
     */
    private String charging_num;
    private String total_num;
    /**
     * Null until setOrder_list runs, so callers must check before iterating.
     */
    private List<OrderItem> order_list;

    public String getCharging_num() {
        return charging_num;
    }

    public void setCharging_num(String charging_num) {
        this.charging_num = charging_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also show up in this bean.
     */
    public List<OrderItem> getOrder_list() {
        return order_list;
    }

    /**
     * Keeps the given reference as is. For this bean to serialize, the list object and every item
     * in it must be serializable at runtime.
     */
    public void setOrder_list(List<OrderItem> order_list) {
        this.order_list = order_list;
    }

    /**
     * The nested class is static and Serializable, so items inside order_list can be written
     * together with the outer bean.
     */
    public static class OrderItem implements Serializable {
        private String id;
        private String uid;
        private String code;
        private String station_name;
        private String pile_name;
        private String charge_start_time;
        private String charge_total_fee;
        private String order_state;
        private String pile_id;
        private String reserve_fee;

        /**
         * These accessors sit ahead of the others but behave the same way: plain store and return,
         * with null until set.
         */
        public String getPile_id() {
            return pile_id;
        }

        public void setPile_id(String pile_id) {
            this.pile_id = pile_id;
        }

        public String getReserve_fee() {
            return reserve_fee;
        }

        public void setReserve_fee(String reserve_fee) {
            this.reserve_fee = reserve_fee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getPile_name() {
            return pile_name;
        }

        public void setPile_name(String pile_name) {
            this.pile_name = pile_name;
        }

        public String getCharge_start_time() {
            return charge_start_time;
        }

        public void setCharge_start_time(String charge_start_time) {
            this.charge_start_time = charge_start_time;
        }

        public String getCharge_total_fee() {
            return charge_total_fee;
        }

        public void setCharge_total_fee(String charge_total_fee) {
            this.charge_total_fee = charge_total_fee;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }
    }
}
