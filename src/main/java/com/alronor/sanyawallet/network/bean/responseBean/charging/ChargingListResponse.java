package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;
import java.util.List;

/** The user's orders that are charging now. */
public class ChargingListResponse implements Serializable {
    private int total_num;
    private List<ChargingOrder> order_list;

    public int getTotal_num() { return total_num; }
    public List<ChargingOrder> getOrder_list() { return order_list; }

    public static class ChargingOrder implements Serializable {
        private String id;
        private String device_id;
        private String charge_port_index;
        private String station_name;
        private String pile_name;
        /** State of charge, percent. */
        private int rated_soc;

        public String getId() { return id; }
        public String getDevice_id() { return device_id; }
        public String getCharge_port_index() { return charge_port_index; }
        public String getStation_name() { return station_name; }
        public String getPile_name() { return pile_name; }
        public int getRated_soc() { return rated_soc; }
    }
}
