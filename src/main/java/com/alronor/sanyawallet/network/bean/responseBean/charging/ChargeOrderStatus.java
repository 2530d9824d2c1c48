/*
 * Carries the current state of one charging order. Ids, order state and the reserve fee are
 * strings, while the rated values, remaining time, remaining fee, consumed fee and order_match are
 * primitives. Each field has a plain getter and setter with no checks, so values come back exactly
 * as set.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

public class ChargeOrderStatus implements Serializable {

    /**
     * These string fields are null until their setters run.
     */
    private String id;
    private String uid;
    private String order_state;
    private String pile_id;
    private String charge_port_index;
    private String device_id;
    private String reserve_fee;
    /**
     * The primitive fields from here down read 0 or 0.0 until set, so an unset value cannot be
     * told apart from a real zero.
     */
    private int rated_soc;
    private double rated_electric;
    /**
     * No unit is fixed by this class. An int holds up to Integer.MAX_VALUE, so a long source must
     * be narrowed before it is set.
     */
    private int rest_time;
    /**
     * The fee fields are doubles, which carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing an amount.
     */
    private double rest_fee;
    private double consume_fee;
    /**
     * An int with no range check. Whatever the setter receives is what the getter returns.
     */
    private int order_match;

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

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getPile_id() {
        return pile_id;
    }

    public void setPile_id(String pile_id) {
        this.pile_id = pile_id;
    }

    public String getCharge_port_index() {
        return charge_port_index;
    }

    public void setCharge_port_index(String charge_port_index) {
        this.charge_port_index = charge_port_index;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getReserve_fee() {
        return reserve_fee;
    }

    public void setReserve_fee(String reserve_fee) {
        this.reserve_fee = reserve_fee;
    }

    public int getRated_soc() {
        return rated_soc;
    }

    public void setRated_soc(int rated_soc) {
        this.rated_soc = rated_soc;
    }

    public double getRated_electric() {
        return rated_electric;
    }

    public void setRated_electric(double rated_electric) {
        this.rated_electric = rated_electric;
    }

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }

    public double getRest_fee() {
        return rest_fee;
    }

    public void setRest_fee(double rest_fee) {
        this.rest_fee = rest_fee;
    }

    public double getConsume_fee() {
        return consume_fee;
    }

    public void setConsume_fee(double consume_fee) {
        this.consume_fee = consume_fee;
    }

    public int getOrder_match() {
        return order_match;
    }

    public void setOrder_match(int order_match) {
        this.order_match = order_match;
    }
}
