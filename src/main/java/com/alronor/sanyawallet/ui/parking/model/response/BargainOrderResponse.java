/*
 * Carries one page of order records as the single payload of a BaseResponse: BargainOrderPage
 * holds a Count, a LastId value and the Items list, and each BargainOrderRecord holds one row's
 * codes, amounts, int status codes and time strings. Neither class computes anything; each
 * accessor stores or returns its field as is. Nothing ties Count or LastId to the size of Items,
 * so callers that page through or total the rows must decide which value to rely on.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class BargainOrderResponse extends BaseResponse {

    /**
     * Null until set; getData hands back the stored reference, null included.
     */
    private BargainOrderPage Data;

    public BargainOrderPage getData() {
        return Data;
    }

    public void setData(BargainOrderPage data) {
        Data = data;
    }

    /**
     * Implements Serializable without a serialVersionUID, so changing its fields changes the
     * identifier Java derives. Writing it also writes Items, so the runtime list must be a
     * serializable type such as ArrayList, or writeObject throws NotSerializableException.
     */
    public static class BargainOrderPage implements Serializable {
        private int Count;
        /**
         * Both counters are int and read 0 when never set, so a page whose Count is really 0 and
         * one whose Count was never filled look the same.
         */
        private int LastId;

        public int getLastId() {
            return LastId;
        }

        public void setLastId(int lastId) {
            LastId = lastId;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through it
         * changes this page; returns null if Items was never set.
         */
        public List<BargainOrderRecord> getItems() {
            return Items;
        }

        public void setItems(List<BargainOrderRecord> items) {
            Items = items;
        }

        /**
         * Declared after its accessors; its position in the source has no effect, since the
         * accessors reach it by name.
         */
        private List<BargainOrderRecord> Items;

        public static class BargainOrderRecord implements Serializable {

            /**
             * BargainOrderType, ProposalForm, ApplyDuration, PayStatus and OrderStatus are int
             * codes whose meanings this class does not define; each reads 0 when never set, so 0
             * also stands for a missing value.
             */
            private int BargainOrderType;
            private String BargainOrderCode;
            private String ArrearsOrderCode;
            private String BerthCode;
            private String PlateNumber;
            private String MobileNumber;
            /**
             * Amounts here are double, while BargainDetailResponse keeps ApplyPrice and
             * ActualPrice as String, so code copying between the two must convert; an unset amount
             * reads 0.0.
             */
            private double ActualPrice;
            private double RefundPrice;
            private double ArrearsPrice;

            private double ApplyPrice;
            private int ProposalForm;
            private int ApplyDuration;
            private double PayPrice;
            private int PayStatus;
            private int OrderStatus;

            /**
             * Time values are unparsed strings and this class applies no format, so sorting or
             * date arithmetic needs parsing by the caller, and null must be handled when a time
             * was never set.
             */
            private String Parktime;
            private String ApplyInTime;
            private String AddTime;
            private String BerthStartParkingTime;
            private String BerthEndParkingTime;

            /**
             * DiscountCharge is a double amount and DiscountTime an int, and both read zero when
             * unset.
             */
            private double DiscountCharge;
            private int DiscountTime;
            //订单类型
            private int OrderType;
            //停车场名称
            private String ParkingName;
            //路段名称
            private String SectionName;
            //订单ID
            private int TRA_BargainOrderID;

            /**
             * Reads 0 until set, so 0 cannot serve as a valid identifier when checking whether a
             * record arrived with one.
             */
            public int getTRA_BargainOrderID() {
                return TRA_BargainOrderID;
            }

            public void setTRA_BargainOrderID(int TRA_BargainOrderID) {
                // The parameter has the same name as the field, so this. is what reaches the
                // field; without it the parameter would be assigned to itself and the field would
                // stay unchanged.
                this.TRA_BargainOrderID = TRA_BargainOrderID;
            }

            public int getBargainOrderType() {
                return BargainOrderType;
            }

            public void setBargainOrderType(int bargainOrderType) {
                BargainOrderType = bargainOrderType;
            }

            public String getBargainOrderCode() {
                return BargainOrderCode;
            }

            public void setBargainOrderCode(String bargainOrderCode) {
                BargainOrderCode = bargainOrderCode;
            }

            public String getArrearsOrderCode() {
                return ArrearsOrderCode;
            }

            public void setArrearsOrderCode(String ArrearsOrderCode) {
                // Same shadowing as in setTRA_BargainOrderID, and the same holds for the other
                // setters whose parameter keeps the field's capitalised name: dropping this. turns
                // the assignment into a no-op.
                this.ArrearsOrderCode = ArrearsOrderCode;
            }

            public String getBerthCode() {
                return BerthCode;
            }

            public void setBerthCode(String berthCode) {
                BerthCode = berthCode;
            }

            public String getPlateNumber() {
                return PlateNumber;
            }

            public void setPlateNumber(String PlateNumber) {
                this.PlateNumber = PlateNumber;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public double getActualPrice() {
                return ActualPrice;
            }

            public void setActualPrice(double actualPrice) {
                ActualPrice = actualPrice;
            }

            public double getApplyPrice() {
                return ApplyPrice;
            }

            public void setApplyPrice(double applyPrice) {
                ApplyPrice = applyPrice;
            }

            public double getRefundPrice() {
                return RefundPrice;
            }

            public void setRefundPrice(double refundPrice) {
                RefundPrice = refundPrice;
            }

            public double getArrearsPrice() {
                return ArrearsPrice;
            }

            public void setArrearsPrice(double arrearsPrice) {
                ArrearsPrice = arrearsPrice;
            }

            public int getProposalForm() {
                return ProposalForm;
            }

            public void setProposalForm(int proposalForm) {
                ProposalForm = proposalForm;
            }

            public int getApplyDuration() {
                return ApplyDuration;
            }

            public void setApplyDuration(int applyDuration) {
                ApplyDuration = applyDuration;
            }

            public double getPayPrice() {
                return PayPrice;
            }

            public void setPayPrice(double payPrice) {
                PayPrice = payPrice;
            }

            public int getPayStatus() {
                return PayStatus;
            }

            public void setPayStatus(int payStatus) {
                PayStatus = payStatus;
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

            public int getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(int OrderStatus) {
                // The int parameter shadows the int field; this. keeps the stored status from
                // silently staying at 0.
                this.OrderStatus = OrderStatus;
            }

            public String getParktime() {
                return Parktime;
            }

            public void setParktime(String Parktime) {
                this.Parktime = Parktime;
            }

            public String getApplyInTime() {
                return ApplyInTime;
            }

            public void setApplyInTime(String ApplyInTime) {
                this.ApplyInTime = ApplyInTime;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public double getDiscountCharge() {
                return DiscountCharge;
            }

            public void setDiscountCharge(double DiscountCharge) {
                this.DiscountCharge = DiscountCharge;
            }

            public int getDiscountTime() {
                return DiscountTime;
            }

            public void setDiscountTime(int DiscountTime) {
                this.DiscountTime = DiscountTime;
            }

            public int getOrderType() {
                return OrderType;
            }

            public void setOrderType(int OrderType) {
                this.OrderType = OrderType;
            }

            public String getParkingName() {
                return ParkingName;
            }

            public void setParkingName(String ParkingName) {
                this.ParkingName = ParkingName;
            }

            public String getSectionName() {
                return SectionName;
            }

            public void setSectionName(String SectionName) {
                this.SectionName = SectionName;
            }
        }
    }

}
