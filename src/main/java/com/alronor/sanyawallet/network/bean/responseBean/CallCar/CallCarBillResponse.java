package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Fare breakdown of one trip (passengerBill).
 */
public class CallCarBillResponse extends CommonResponse implements Serializable {
    private List<BillData> data;

    public List<BillData> getData() {
        return data;
    }

    public void setData(List<BillData> data) {
        this.data = data;
    }

    public static class BillData implements Serializable {
        private String totalFee;
        private TripFee tripFee;

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public TripFee getTripFee() {
            return tripFee;
        }

        public void setTripFee(TripFee tripFee) {
            this.tripFee = tripFee;
        }

            public static class TripFee implements Serializable {
            private int vehicleLevel;
            private List<TripFeeItem> items;

            public int getVehicleLevel() {
                return vehicleLevel;
            }

            public void setVehicleLevel(int vehicleLevel) {
                this.vehicleLevel = vehicleLevel;
            }

            public List<TripFeeItem> getItems() {
                return items;
            }

            public void setItems(List<TripFeeItem> items) {
                this.items = items;
            }

            /** One fare line: its name (JSON "desc") and amount in yuan. */
            public static class TripFeeItem implements Serializable {
                @SerializedName("desc")
                private String descX;
                private String count;

                public String getDescX() {
                    return descX;
                }

                public void setDescX(String descX) {
                    this.descX = descX;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }
    }
}
