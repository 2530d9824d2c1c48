/*
 * Holds one charging order as a flat serializable bean, with a private field for each value and a
 * getter and setter pair for each field. The pairs store and return values with no checks,
 * conversion or defaults. Most values are kept as strings exactly as given, including fees, times,
 * energy and state of charge. Any arithmetic, date handling or comparison must parse them first. A
 * few fields are typed Object and accept any value, and one fee is a primitive double. No field is
 * derived from another, so the accessors can be called in any order.
 */
package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape. Adding, removing or renaming a field or accessor changes that computed id.
 */
public class ChargeOrderDetail implements Serializable {

    /**
     * Every String field starts as null and stays null until its setter runs, so readers must
     * allow for null on any value that was never set.
     */
    private String id;//"订单ID号"
    private String uid;//"用户ID号"
    private String code;//"订单编号"
    private String order_state;//"订单状态"
    private String pile_id;//"充电桩id号"
    private String charge_port_index;//"枪口"
    private String pay_oid;//"第三方订单ID"
    /**
     * The money fields in this block are strings. Sums or comparisons need parsing first, because
     * as text "10.00" orders before "9.00".
     */
    private String reserve_fee;//"预约金额"
    private String charge_total_fee;//"充电总费用"
    /**
     * Start and end times are plain strings with no format enforced. Nothing checks that the end
     * is after the start.
     */
    private String charge_start_time;//"充电开始时间"
    private String charge_end_time;//"充电结束时间"
    private String station_name;//"站点名称"
    private String pile_name;//"设备名称"
    private String pile_type;//"设备类型"
    private String weixin_openid;//"微信用户id"
    /**
     * Typed Object, so the setter accepts a String, a number, any other object or null. A reader
     * must check the runtime type before casting.
     */
    private Object reserve_start_time;//"预约开始时间"
    private Object reserve_end_time;//"预约结束时间"
    private Object appoint_fee;//"预约费用"
    private String insert_time;//"订单创建时间"
    private String deleted;//"订单是否删除"
    private String charge_energy;//"消耗电量"
    private String device_id;//"设备ID号"
    /**
     * Has no label comment, like ele_time below. It is stored and returned exactly as set.
     */
    private String owner_id;
    private String operatorname;//"场站方"
    private String operuid;//"场站方ID号"
    /**
     * This is a separate field from pile_id above. Setting one leaves the other untouched, so the
     * two can hold different values.
     */
    private String pileid;//"充电桩id"
    /**
     * Both state-of-charge values are strings. Parse them before taking a difference: for example,
     * "20" and "80" give 60 only after conversion.
     */
    private String last_soc;//"最后SOC"
    private String begin_soc;//"开始充电SOC"
    private String pay_time;//"支付时间"
    private String charge_mode;//"充电方式"
    private String charge_type;//"充电类型"
    private String station_id;//"场站id"
    private String pay_type;//"支付类型"
    private String charge_limit;//"充电截止条件"
    /**
     * Another Object field, like the reservation fields above. Its runtime type is whatever the
     * caller passed in.
     */
    private Object card_name;//"集团名称"
    private String service_fee;//"服务费"
    private String province_id;//"省份id"
    /**
     * Typed Object as well, so it may hold an id of any type or null.
     */
    private Object bind_uid;//"绑定ID"
    private String ele_time;
    private String ele_fee;//"充电支付费用"
    private String return_oid;//"返回账单ID"
    /**
     * Unlike every other fee here, this is a primitive double. It reads 0.0 until set and can
     * never be null, so an unset amount and a real zero look the same.
     */
    private double return_fee;//"返回金额"

    /**
     * Held independently of return_fee and return_oid. Setting any one of them does not update the
     * others.
     */
    private String return_status;//返回状态

    private String return_time;//返回时间

    /**
     * These accessors are placed ahead of the rest but work the same way: plain store and return.
     */
    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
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

    public String getPay_oid() {
        return pay_oid;
    }

    public void setPay_oid(String pay_oid) {
        this.pay_oid = pay_oid;
    }

    public String getReserve_fee() {
        return reserve_fee;
    }

    public void setReserve_fee(String reserve_fee) {
        this.reserve_fee = reserve_fee;
    }

    public String getCharge_total_fee() {
        return charge_total_fee;
    }

    public void setCharge_total_fee(String charge_total_fee) {
        this.charge_total_fee = charge_total_fee;
    }

    public String getCharge_start_time() {
        return charge_start_time;
    }

    public void setCharge_start_time(String charge_start_time) {
        this.charge_start_time = charge_start_time;
    }

    public String getCharge_end_time() {
        return charge_end_time;
    }

    public void setCharge_end_time(String charge_end_time) {
        this.charge_end_time = charge_end_time;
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

    public String getPile_type() {
        return pile_type;
    }

    public void setPile_type(String pile_type) {
        this.pile_type = pile_type;
    }

    public String getWeixin_openid() {
        return weixin_openid;
    }

    public void setWeixin_openid(String weixin_openid) {
        this.weixin_openid = weixin_openid;
    }

    /**
     * Returns the raw Object exactly as set, with no conversion. Callers expecting a String must
     * test with instanceof first.
     */
    public Object getReserve_start_time() {
        return reserve_start_time;
    }

    /**
     * Accepts any object, so a wrong type is only discovered when a reader casts it.
     */
    public void setReserve_start_time(Object reserve_start_time) {
        this.reserve_start_time = reserve_start_time;
    }

    public Object getReserve_end_time() {
        return reserve_end_time;
    }

    public void setReserve_end_time(Object reserve_end_time) {
        this.reserve_end_time = reserve_end_time;
    }

    public Object getAppoint_fee() {
        return appoint_fee;
    }

    public void setAppoint_fee(Object appoint_fee) {
        this.appoint_fee = appoint_fee;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getCharge_energy() {
        return charge_energy;
    }

    public void setCharge_energy(String charge_energy) {
        this.charge_energy = charge_energy;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getOperuid() {
        return operuid;
    }

    public void setOperuid(String operuid) {
        this.operuid = operuid;
    }

    /**
     * Reads pileid, not pile_id. The two fields can differ, so pick the one the data source
     * actually filled.
     */
    public String getPileid() {
        return pileid;
    }

    public void setPileid(String pileid) {
        this.pileid = pileid;
    }

    public String getLast_soc() {
        return last_soc;
    }

    public void setLast_soc(String last_soc) {
        this.last_soc = last_soc;
    }

    public String getBegin_soc() {
        return begin_soc;
    }

    public void setBegin_soc(String begin_soc) {
        this.begin_soc = begin_soc;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCharge_mode() {
        return charge_mode;
    }

    public void setCharge_mode(String charge_mode) {
        this.charge_mode = charge_mode;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getCharge_limit() {
        return charge_limit;
    }

    public void setCharge_limit(String charge_limit) {
        this.charge_limit = charge_limit;
    }

    /**
     * Returns the stored Object unchanged, possibly null.
     */
    public Object getCard_name() {
        return card_name;
    }

    public void setCard_name(Object card_name) {
        this.card_name = card_name;
    }

    public String getService_fee() {
        return service_fee;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public Object getBind_uid() {
        return bind_uid;
    }

    public void setBind_uid(Object bind_uid) {
        this.bind_uid = bind_uid;
    }

    public String getEle_time() {
        return ele_time;
    }

    public void setEle_time(String ele_time) {
        this.ele_time = ele_time;
    }

    public String getEle_fee() {
        return ele_fee;
    }

    public void setEle_fee(String ele_fee) {
        this.ele_fee = ele_fee;
    }

    public String getReturn_oid() {
        return return_oid;
    }

    public void setReturn_oid(String return_oid) {
        this.return_oid = return_oid;
    }

    /**
     * Returns 0.0 if setReturn_fee was never called, because the field is a primitive and defaults
     * to zero.
     */
    public double getReturn_fee() {
        return return_fee;
    }

    /**
     * Stores the value unchanged. Negative, NaN and infinite amounts are accepted without any
     * check.
     */
    public void setReturn_fee(double return_fee) {
        this.return_fee = return_fee;
    }


}
