package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

/**
 * Fee quote for a roadside berth and a parking time. Data.status "1" means priced (Data.data),
 * any other status comes with Data.msg.
 */
public class ParkOrderDetail extends BaseResponse {

    private ParkOrderDetailResult Data;

    public ParkOrderDetailResult getData() {
        return Data;
    }

    public void setData(ParkOrderDetailResult data) {
        Data = data;
    }

    public static class ParkOrderDetailResult implements Serializable {
        private String status;
        private String msg;
        private PriceInfo data;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public PriceInfo getData() {
            return data;
        }

        public static class PriceInfo implements Serializable {
            /** The fee in yuan, e.g. "6.00". */
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
