/*
 * Carries two order lists in one page as the single payload of a BaseResponse: BerthOrderList
 * holds BerthOrder items and ParkingOrderList holds ParkingOrder items, and each list has its own
 * count. Both item classes extend OrderMultipleItem, and their constructors pass a fixed value
 * from it to the superclass, so each instance carries its kind from the moment it is built.
 * Because they share that superclass, items from both lists can go into one list typed by
 * OrderMultipleItem. Apart from the constructors, every member is a stored value with a
 * pass-through accessor.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse extends BaseResponse {

    /**
     * Null until set; getData returns the stored page, null included.
     */
    private OrderListPage Data;

    public OrderListPage getData() {
        return Data;
    }

    public void setData(OrderListPage data) {
        Data = data;
    }

    /**
     * Serializing this page also writes every element of both lists, so ParkingOrder and
     * BerthOrder must be serializable through OrderMultipleItem for writeObject to succeed.
     */
    public static class OrderListPage implements Serializable {
        /**
         * BerthCount and ParkingCount are stored apart from the two lists; nothing here keeps them
         * equal to the list sizes, and each reads 0 when never set.
         */
        private int BerthCount;
        private int ParkingCount;
        /**
         * Either list stays null until set, so code that combines both must check each one
         * separately.
         */
        private List<BerthOrder> BerthOrderList;
        private List<ParkingOrder> ParkingOrderList;

        public int getBerthCount() {
            return BerthCount;
        }

        public void setBerthCount(int berthCount) {
            BerthCount = berthCount;
        }

        public int getParkingCount() {
            return ParkingCount;
        }

        public void setParkingCount(int parkingCount) {
            ParkingCount = parkingCount;
        }

        public List<BerthOrder> getBerthOrderList() {
            return BerthOrderList;
        }

        public void setBerthOrderList(List<BerthOrder> berthOrderList) {
            BerthOrderList = berthOrderList;
        }

        public List<ParkingOrder> getParkingOrderList() {
            return ParkingOrderList;
        }

        public void setParkingOrderList(List<ParkingOrder> parkingOrderList) {
            ParkingOrderList = parkingOrderList;
        }

        /**
         * Has the same fields as ParkingOrderResponse.ParkingOrderRecord except ParkingTime, which
         * is int here and String there, so values copied between the two need conversion.
         */
        public static class ParkingOrder extends OrderMultipleItem {
            private String ParkOrderNo;
            private String CarNo;
            private int ChargeType;
            /**
             * Amounts are double and read 0.0 when unset; ChargeType, ParkingTime, ParkOutTime and
             * CouponCount read 0.
             */
            private double OrderAmount;
            private double Charge;
            private double PaidCharge;
            private double DiscountCharge;
            private String ParkName;
            private String StartTime;
            private String EndTime;
            private int ParkingTime;
            private int ParkOutTime;
            private int CouponCount;
            private String ParkInPhoto;

            /**
             * The only constructor, and it always passes OrderMultipleItem.ParkingOrder to the
             * superclass, so every ParkingOrder is built with that value. Any constructor added
             * later must make the same super call to keep it.
             */
            public ParkingOrder() {
                super(OrderMultipleItem.ParkingOrder);
            }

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

            public int getParkingTime() {
                return ParkingTime;
            }

            public void setParkingTime(int parkingTime) {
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

        /**
         * Holds the same String fields and int RemainTime as BargainDetailResponse.BargainDetail
         * but has no ParkingTime, so a conversion between the two has nothing to fill or read for
         * it.
         */
        public static class BerthOrder extends OrderMultipleItem {
            private String BargainOrderCode;
            private String BerthCode;
            private String ApplyActualDuration;
            /**
             * Prices, duration, statuses and types are all text here, so numeric comparisons need
             * parsing and must handle null for fields never set.
             */
            private String ApplyPrice;
            private String ActualPrice;
            private String BerthStartParkingTime;
            private String BerthEndParkingTime;
            private String BargainOrderType;
            private String OrderStatus;
            private String OrderType;
            /**
             * RemainTime is the only int in this class and reads 0 when unset; every other field
             * reads null.
             */
            private int RemainTime;
            private String SectionName;

            /**
             * The only constructor, and it always passes OrderMultipleItem.BerthOrder to the
             * superclass. That value differs from the one ParkingOrder passes, so the two kinds
             * stay apart in a shared list.
             */
            public BerthOrder() {
                super(OrderMultipleItem.BerthOrder);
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
}
