/*
 * Carries one order record as the single payload of a BaseResponse, holding codes, times, prices
 * and statuses for one order. The outer class only stores and returns the nested BargainDetail
 * through getData and setData. Each field of the nested class has a matching getter and setter
 * that stores or returns it as is, with no checks or conversion, so any parsing, formatting or
 * validation is left to callers.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

public class BargainDetailResponse extends BaseResponse {

    /**
     * Stays null until something calls setData, and getData returns whatever is stored, null
     * included, so callers must check before reading nested fields.
     */
    private BargainDetail Data;

    public BargainDetail getData() {
        return Data;
    }

    public void setData(BargainDetail data) {
        Data = data;
    }

    /**
     * Implements Serializable with no serialVersionUID, so Java derives one from the class shape;
     * adding, removing or retyping a field makes older serialized copies unreadable. Every field
     * is a String or an int, so nothing else is needed for serialization to succeed.
     */
    public static class BargainDetail implements Serializable {

        /**
         * ParkingTime and RemainTime are int and read 0 when never set, so a zero cannot be told
         * apart from a missing value; every other field is a String and reads null instead.
         */
        private int ParkingTime;
        private int RemainTime;
        private String BargainOrderCode;
        private String BerthCode;
        private String ApplyActualDuration;
        /**
         * Prices and the duration are kept as text, so any arithmetic needs parsing first;
         * Integer.parseInt throws NumberFormatException on null or non-numeric text, and
         * Double.parseDouble throws NullPointerException on null.
         */
        private String ApplyPrice;
        private String ActualPrice;
        private String BerthStartParkingTime;
        private String BerthEndParkingTime;
        private String BargainOrderType;
        private String OrderStatus;
        private String OrderType;
        private String SectionName;

        public int getParkingTime() {
            return ParkingTime;
        }

        public void setParkingTime(int parkingTime) {
            ParkingTime = parkingTime;
        }

        public int getRemainTime() {
            return RemainTime;
        }

        public void setRemainTime(int remainTime) {
            RemainTime = remainTime;
        }

        public String getSectionName() {
            return SectionName;
        }

        public void setSectionName(String sectionName) {
            SectionName = sectionName;
        }

        public String getBargainOrderCode() {
            return BargainOrderCode;
        }

        public void setBargainOrderCode(String bargainOrderCode) {
            BargainOrderCode = bargainOrderCode;
        }

        public String getBerthCode() {
            return BerthCode;
        }

        public void setBerthCode(String berthCode) {
            BerthCode = berthCode;
        }

        public String getApplyActualDuration() {
            return ApplyActualDuration;
        }

        public void setApplyActualDuration(String applyActualDuration) {
            ApplyActualDuration = applyActualDuration;
        }

        public String getApplyPrice() {
            return ApplyPrice;
        }

        public void setApplyPrice(String applyPrice) {
            ApplyPrice = applyPrice;
        }

        public String getActualPrice() {
            return ActualPrice;
        }

        public void setActualPrice(String actualPrice) {
            ActualPrice = actualPrice;
        }

        public String getBerthStartParkingTime() {
            return BerthStartParkingTime;
        }

        public void setBerthStartParkingTime(String berthStartParkingTime) {
            BerthStartParkingTime = berthStartParkingTime;
        }

        public String getBerthEndParkingTime() {
            return BerthEndParkingTime;
        }

        public void setBerthEndParkingTime(String berthEndParkingTime) {
            BerthEndParkingTime = berthEndParkingTime;
        }

        public String getBargainOrderType() {
            return BargainOrderType;
        }

        public void setBargainOrderType(String bargainOrderType) {
            BargainOrderType = bargainOrderType;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            OrderType = orderType;
        }
    }
}
