/*
 * Carries a page of parking lot entries, a Count and the Items list, as the single payload of a
 * BaseResponse. Each ParkingLot stores every value as a String, including counts, coordinates and
 * distances, and exposes it through pass-through accessors. Any numeric use therefore needs
 * parsing by the caller, and any field reads null if it was never set.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class ParkingLotResponse extends BaseResponse {

    /**
     * Null until set; getData returns it as stored.
     */
    private ParkingLotPage Data;

    public ParkingLotPage getData() {
        return Data;
    }

    public void setData(ParkingLotPage data) {
        Data = data;
    }

    public static class ParkingLotPage implements Serializable {
        /**
         * Count is stored apart from Items and reads 0 when never set; nothing here makes it equal
         * Items.size().
         */
        private int Count;
        private List<ParkingLot> Items;

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        /**
         * Returns the stored list itself, so edits through it change this page; null if never set.
         */
        public List<ParkingLot> getItems() {
            return Items;
        }

        public void setItems(List<ParkingLot> items) {
            Items = items;
        }

        /**
         * Serializable without a serialVersionUID, so the identifier Java derives changes whenever
         * fields change. All fields are String, so serialization needs nothing further.
         */
        public static class ParkingLot implements Serializable {

            private String ParkingName;
            private String ParkCode;
            private String CityCode;
            private String StrategyInfo;
            private String SeationAddress;
            /**
             * distance and strDistance are two separate text fields, both named in lower case
             * unlike the rest. No code here derives one from the other, so setting one leaves the
             * other as it was.
             */
            private String distance;
            /**
             * The counts are text; Integer.parseInt throws NumberFormatException on null, empty or
             * non-numeric input, so any conversion needs a guard.
             */
            private String TotalParkingNo;
            private String FixtureParkingNo;
            private String CurrentParkingNo;
            private String ParkingType;
            /**
             * Latitude and Longitude are text too. Double.parseDouble throws NullPointerException
             * on null and NumberFormatException on other non-numeric text, so check both before
             * building a coordinate.
             */
            private String Latitude;
            private String Longitude;
            private String DICT_Parking_CityID;
            private String CantonName;
            private String CityName;
            private String ImgPath;
            private String strDistance;
            private String ParkingRemark;

            public String getParkingRemark() {
                return ParkingRemark;
            }

            public void setParkingRemark(String parkingRemark) {
                ParkingRemark = parkingRemark;
            }

            public String getStrDistance() {
                return strDistance;
            }

            public void setStrDistance(String strDistance) {
                this.strDistance = strDistance;
            }

            public String getParkingName() {
                return ParkingName;
            }

            public void setParkingName(String parkingName) {
                ParkingName = parkingName;
            }

            public String getParkCode() {
                return ParkCode;
            }

            public void setParkCode(String parkCode) {
                ParkCode = parkCode;
            }

            public String getCityCode() {
                return CityCode;
            }

            public void setCityCode(String cityCode) {
                CityCode = cityCode;
            }

            public String getStrategyInfo() {
                return StrategyInfo;
            }

            public void setStrategyInfo(String strategyInfo) {
                StrategyInfo = strategyInfo;
            }

            public String getSeationAddress() {
                return SeationAddress;
            }

            public void setSeationAddress(String seationAddress) {
                SeationAddress = seationAddress;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getTotalParkingNo() {
                return TotalParkingNo;
            }

            public void setTotalParkingNo(String totalParkingNo) {
                TotalParkingNo = totalParkingNo;
            }

            public String getFixtureParkingNo() {
                return FixtureParkingNo;
            }

            public void setFixtureParkingNo(String fixtureParkingNo) {
                FixtureParkingNo = fixtureParkingNo;
            }

            public String getCurrentParkingNo() {
                return CurrentParkingNo;
            }

            public void setCurrentParkingNo(String currentParkingNo) {
                CurrentParkingNo = currentParkingNo;
            }

            public String getParkingType() {
                return ParkingType;
            }

            public void setParkingType(String parkingType) {
                ParkingType = parkingType;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String latitude) {
                Latitude = latitude;
            }

            public String getLongitude() {
                return Longitude;
            }

            public void setLongitude(String longitude) {
                Longitude = longitude;
            }

            public String getDICT_Parking_CityID() {
                return DICT_Parking_CityID;
            }

            public void setDICT_Parking_CityID(String dICT_Parking_CityID) {
                // The parameter differs from the field only in the case of its first letter, so
                // the two names do not clash.
                this.DICT_Parking_CityID = dICT_Parking_CityID;
            }

            public String getCantonName() {
                return CantonName;
            }

            public void setCantonName(String CantonName) {
                // The parameter shares the field's name, so this. is what makes the assignment
                // reach the field; the same holds for setCityName and setImgPath. Without it the
                // field would stay null.
                this.CantonName = CantonName;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public String getImgPath() {
                return ImgPath;
            }

            public void setImgPath(String ImgPath) {
                this.ImgPath = ImgPath;
            }
        }
    }
}
