package com.belvabex.zq.model;

import java.util.List;

/**
 * A reverse-geocoding answer the map page posts: the address parts of the position and the
 * points of interest around it.
 */
public class PositionResult {
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(Regeocode regeocode) {
        this.regeocode = regeocode;
    }

    public static class Regeocode {
        private Addresscomponent addresscomponent;
        private List<Pois> pois;

        public Addresscomponent getAddresscomponent() {
            return addresscomponent;
        }

        public void setAddresscomponent(Addresscomponent addresscomponent) {
            this.addresscomponent = addresscomponent;
        }

        public List<Pois> getPois() {
            return pois;
        }

        public void setPois(List<Pois> pois) {
            this.pois = pois;
        }
    }

    public static class Addresscomponent {
        private String province;
        private String city;
        private String district;
        private String township;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getTownship() {
            return township;
        }

        public void setTownship(String township) {
            this.township = township;
        }
    }

    public static class Pois {
        private String name;
        private String address;
        /** Longitude, then latitude. */
        private List<Double> location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<Double> getLocation() {
            return location;
        }

        public void setLocation(List<Double> location) {
            this.location = location;
        }
    }
}
