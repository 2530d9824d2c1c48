package com.alronor.sanyawallet.network.bean.responseBean.charging;

import java.io.Serializable;
import java.util.List;

/** One station: its details, prices by time of day, and a page of its piles. */
public class QueryResponse implements Serializable {
    private String station_name;
    private String addr;
    private String station_img;
    private String free_num;
    private String total_num;
    private String open_time;
    private String defaultPower;
    private String defaultService;
    private List<TimeQuantumBean> timeQuantum;
    private List<PileInfo> piles_list;

    public String getStation_name() { return station_name; }
    public String getAddr() { return addr; }
    public String getStation_img() { return station_img; }
    public String getFree_num() { return free_num; }
    public String getTotal_num() { return total_num; }
    public String getOpen_time() { return open_time; }
    public String getDefaultPower() { return defaultPower; }
    public String getDefaultService() { return defaultService; }
    public List<TimeQuantumBean> getTimeQuantum() { return timeQuantum; }
    public List<PileInfo> getPiles_list() { return piles_list; }

    /** Electricity and service price (yuan/kWh) from start to end. */
    public static class TimeQuantumBean implements Serializable {
        private String start;
        private String end;
        private String power;
        private String service;

        public String getStart() { return start; }
        public String getEnd() { return end; }
        public String getPower() { return power; }
        public String getService() { return service; }
    }

    public static class PileInfo implements Serializable {
        private String pile_id;
        private String pile_name;
        /** "0" AC, "1" DC. */
        private String pile_type;
        private List<GunInfo> gun_list;

        public String getPile_id() { return pile_id; }
        public String getPile_name() { return pile_name; }
        public String getPile_type() { return pile_type; }
        public List<GunInfo> getGun_list() { return gun_list; }

        public static class GunInfo implements Serializable {
            private String gun_id;
            /** 0 free. */
            private int gun_status;

            public String getGun_id() { return gun_id; }
            public int getGun_status() { return gun_status; }
        }
    }
}
