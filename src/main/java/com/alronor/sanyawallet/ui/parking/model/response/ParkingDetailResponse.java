package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

/**
 * The user's roadside parking state: ParkingStatus "is_parking" while an order runs.
 */
public class ParkingDetailResponse extends BaseResponse {

    private ParkingDetail Data;

    public ParkingDetail getData() {
        return Data;
    }

    public static class ParkingDetail implements Serializable {
        private String ParkingStatus;

        public String getParkingStatus() {
            return ParkingStatus;
        }
    }
}
