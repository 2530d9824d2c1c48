/*
 * Carries a page of parking order records, a Count and the Items list, as the single payload of a
 * BaseResponse. Each ParkingOrderRecord stores the order number, car number, amounts, times and
 * counters, and its accessors store or return them with no checks. The amounts are double, the
 * times and ParkingTime are String, and the remaining counters are int.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class ParkingOrderResponse extends BaseResponse {

    /**
     * Null until set; getData returns it as stored.
     */
    private ParkingOrderPage Data;

    public ParkingOrderPage getData() {
        return Data;
    }

    public void setData(ParkingOrderPage data) {
        Data = data;
    }

    public static class ParkingOrderPage implements Serializable {
        /**
         * Reads 0 when never set and is not tied to the size of Items.
         */
        private int Count;
        private List<ParkingOrderRecord> Items;

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        /**
         * Returns the stored list reference, or null if never set; changes through it alter this
         * page.
         */
        public List<ParkingOrderRecord> getItems() {
            return Items;
        }

        public void setItems(List<ParkingOrderRecord> items) {
            Items = items;
        }

        /**
         * Serializable without a serialVersionUID, so Java derives one from the fields, and
         * changing them stops older serialized copies from being read.
         */
        public static class ParkingOrderRecord implements Serializable {

            private String ParkOrderNo;
            private String CarNo;
            /**
             * ChargeType, ParkOutTime and CouponCount are int and read 0 when unset, so zero also
             * stands for "not provided".
             */
            private int ChargeType;
            /**
             * Amounts are double and read 0.0 when never set.
             */
            private double OrderAmount;
            private double Charge;
            private double PaidCharge;
            private double DiscountCharge;
            private String ParkName;
            private String StartTime;
            private String EndTime;
            /**
             * ParkingTime is a String here, while OrderListResponse.OrderListPage.ParkingOrder
             * keeps it as int. Copying between the two needs Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String ParkingTime;
            private int ParkOutTime;
            private int CouponCount;
            private String ParkInPhoto;

            public String getParkOrderNo() {
                return ParkOrderNo;
            }

            public void setParkOrderNo(String parkOrderNo) {
                ParkOrderNo = parkOrderNo;
            }

            public String getCarNo() {
                return CarNo;
            }

            public void setCarNo(String carNo) {
                CarNo = carNo;
            }

            public int getChargeType() {
                return ChargeType;
            }

            public void setChargeType(int chargeType) {
                ChargeType = chargeType;
            }

            public double getOrderAmount() {
                return OrderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                OrderAmount = orderAmount;
            }

            public double getCharge() {
                return Charge;
            }

            public void setCharge(double charge) {
                Charge = charge;
            }

            public double getPaidCharge() {
                return PaidCharge;
            }

            public void setPaidCharge(double paidCharge) {
                PaidCharge = paidCharge;
            }

            public double getDiscountCharge() {
                return DiscountCharge;
            }

            public void setDiscountCharge(double discountCharge) {
                DiscountCharge = discountCharge;
            }

            public String getParkName() {
                return ParkName;
            }

            public void setParkName(String parkName) {
                ParkName = parkName;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getParkingTime() {
                return ParkingTime;
            }

            public void setParkingTime(String parkingTime) {
                ParkingTime = parkingTime;
            }

            public int getParkOutTime() {
                return ParkOutTime;
            }

            public void setParkOutTime(int parkOutTime) {
                ParkOutTime = parkOutTime;
            }

            public int getCouponCount() {
                return CouponCount;
            }

            public void setCouponCount(int couponCount) {
                CouponCount = couponCount;
            }

            public String getParkInPhoto() {
                return ParkInPhoto;
            }

            public void setParkInPhoto(String parkInPhoto) {
                ParkInPhoto = parkInPhoto;
            }
        }
    }
}
