/*
 * Pairs an int result code with a nested summary of one charging order, both reached through plain
 * accessors. The summary keeps its ids, fees, energy and start time as strings and return_fee as a
 * double.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class ChargeOrderResponse implements Serializable {

    /**
     * A primitive int, so it reads 0 until set. No meaning is given to its values in this class.
     */
    private int res;
    /**
     * Null until setData runs, so readers must check before using it.
     */
    private ChargeOrderSummary data;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public ChargeOrderSummary getData() {
        return data;
    }

    public void setData(ChargeOrderSummary data) {
        this.data = data;
    }

    /**
     * The nested class is static and Serializable, so an outer object holding one can be written
     * as a whole. A non-serializable type in this field would make writeObject throw
     * NotSerializableException.
     */
    public static class ChargeOrderSummary implements Serializable {
        private String id;
        private String charge_energy;
        private String charge_total_fee;
        /**
         * A double, as in the detail bean, so an unset value reads 0.0 rather than null.
         */
        private double return_fee;
        private String pile_id;
        private String reserve_fee;
        private String charge_start_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCharge_energy() {
            return charge_energy;
        }

        public void setCharge_energy(String charge_energy) {
            this.charge_energy = charge_energy;
        }

        public String getCharge_total_fee() {
            return charge_total_fee;
        }

        public void setCharge_total_fee(String charge_total_fee) {
            this.charge_total_fee = charge_total_fee;
        }

        public double getReturn_fee() {
            return return_fee;
        }

        public void setReturn_fee(double return_fee) {
            this.return_fee = return_fee;
        }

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

        public String getCharge_start_time() {
            return charge_start_time;
        }

        public void setCharge_start_time(String charge_start_time) {
            this.charge_start_time = charge_start_time;
        }
    }

}
