package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's month cards (queried by card status).
 */
public class ParkingListResponse extends BaseResponse {

    private ParkingList Data;

    public ParkingList getData() {
        return Data;
    }

    public static class ParkingList implements Serializable {
        private int Count;
        private List<ParkingCard> Items;

        public int getCount() {
            return Count;
        }

        public List<ParkingCard> getItems() {
            return Items;
        }

        public static class ParkingCard implements Serializable {
            private int MCId;
            private String MCCode;
            private String MCName;
            private String MCardPrice;
            private String CommunityID;
            private String CommunityName;
            private String PlateNumber;
            private String EndTime;
            /** Months that may still be bought on renewal; 0 when the card can't be renewed. */
            private int MaxRenewMonth;

            public int getMCId() {
                return MCId;
            }

            public String getMCCode() {
                return MCCode;
            }

            public String getMCName() {
                return MCName;
            }

            public String getMCardPrice() {
                return MCardPrice;
            }

            public String getCommunityID() {
                return CommunityID;
            }

            public String getCommunityName() {
                return CommunityName;
            }

            public String getPlateNumber() {
                return PlateNumber;
            }

            public String getEndTime() {
                return EndTime;
            }

            public int getMaxRenewMonth() {
                return MaxRenewMonth;
            }
        }
    }
}
