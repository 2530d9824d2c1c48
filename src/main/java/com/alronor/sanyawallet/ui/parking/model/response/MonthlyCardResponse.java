/*
 * Carries a page of monthly card entries as the single payload of a BaseResponse. MonthlyCardPage
 * holds a Count, a page-level MaxMonth and the Items list, and each MonthlyCard holds one entry's
 * codes, names, a text price and several int fields. Every member is a stored value with
 * pass-through accessors, so limit checks and price parsing happen in callers.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class MonthlyCardResponse extends BaseResponse {

    /**
     * Null until setData stores a page, and getData returns it unchanged.
     */
    private MonthlyCardPage Data;

    public MonthlyCardPage getData() {
        return Data;
    }

    public void setData(MonthlyCardPage data) {
        Data = data;
    }

    public static class MonthlyCardPage implements Serializable {
        private int Count;
        /**
         * The page-level MaxMonth is a separate field from MonthlyCard.MaxMonth; nothing here
         * keeps the two equal, so a caller bounding a choice must pick which one applies. Both
         * read 0 when never set.
         */
        private int MaxMonth;
        private List<MonthlyCard> Items;

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public int getMaxMonth() {
            return MaxMonth;
        }

        public void setMaxMonth(int maxMonth) {
            MaxMonth = maxMonth;
        }

        /**
         * Returns the stored list itself, so edits through it change this page; null if never set.
         */
        public List<MonthlyCard> getItems() {
            return Items;
        }

        public void setItems(List<MonthlyCard> items) {
            Items = items;
        }

        /**
         * Serializable with no serialVersionUID, so Java computes one from the fields, and
         * altering them makes earlier serialized copies unreadable.
         */
        public static class MonthlyCard implements Serializable {
            private String MCCode;
            private int MaxMonth;
            private int MCId;
            private String MCName;
            private String PlateNumberType;
            /**
             * The price is text, so computing a total for several months means parsing first;
             * Double.parseDouble throws NullPointerException on null and NumberFormatException on
             * non-numeric text.
             */
            private String MCardPrice;
            private String CommunityID;
            private String CommunityName;
            private String ParkName;
            /**
             * Status, ParkingType, Saturation and MCardNum are int and read 0 when never set, so
             * zero also means "not provided".
             */
            private int Status;
            private int ParkingType;
            private int Saturation;
            private int MCardNum;
            public String getMCCode() {
                return MCCode;
            }

            public void setMCCode(String mcCode) {
                MCCode = mcCode;
            }

            public int getMaxMonth() {
                return MaxMonth;
            }

            public void setMaxMonth(int maxMonth) {
                MaxMonth = maxMonth;
            }

            public int getMCId() {
                return MCId;
            }

            public void setMCId(int mcId) {
                MCId = mcId;
            }

            public String getMCName() {
                return MCName;
            }

            public void setMCName(String mcName) {
                MCName = mcName;
            }

            public String getPlateNumberType() {
                return PlateNumberType;
            }

            public void setPlateNumberType(String plateNumberType) {
                PlateNumberType = plateNumberType;
            }

            public String getMCardPrice() {
                return MCardPrice;
            }

            public void setMCardPrice(String mCardPrice) {
                MCardPrice = mCardPrice;
            }

            public String getCommunityID() {
                return CommunityID;
            }

            public void setCommunityID(String communityID) {
                CommunityID = communityID;
            }

            public String getCommunityName() {
                return CommunityName;
            }

            public void setCommunityName(String communityName) {
                CommunityName = communityName;
            }

            public String getParkName() {
                return ParkName;
            }

            public void setParkName(String parkName) {
                ParkName = parkName;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public int getParkingType() {
                return ParkingType;
            }

            public void setParkingType(int parkingType) {
                ParkingType = parkingType;
            }

            public int getSaturation() {
                return Saturation;
            }

            public void setSaturation(int saturation) {
                Saturation = saturation;
            }

            public int getMCardNum() {
                return MCardNum;
            }

            public void setMCardNum(int mCardNum) {
                MCardNum = mCardNum;
            }
        }
    }
}
