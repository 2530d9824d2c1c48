/*
 * Response listing parking berths: the inherited return code and message, plus a Data object
 * holding a count and a list of berth items. Each item describes one berth by code, city id,
 * direction, berth and parking status, last update time, coordinates, position number, remark, use
 * type and area, section and canton ids. The nested classes implement Serializable so the whole
 * response, items included, can be written with Java serialization. Nothing here filters or sorts
 * the items.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;
import java.util.List;

public class BerthInfoResponse extends BaseResponse {

    /**
     * Data is null until setData runs, so calling getData().getCount() on such a response throws
     * NullPointerException.
     */
    private BerthInfoData Data;


    public BerthInfoData getData() {
        return Data;
    }

    public void setData(BerthInfoData data) {
        this.Data = data;
    }

    /**
     * Static, so instances can be created without an enclosing BerthInfoResponse and serialized
     * without pulling one along.
     */
    public static class BerthInfoData implements Serializable {

        /**
         * Count is stored separately from Items; nothing here keeps it equal to Items.size(), and
         * neither field is checked against the other.
         */
        private int Count;

        private List<BerthItem> Items;


        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public List<BerthItem> getItems() {
            return Items;
        }

        /**
         * The list is stored by reference, so later changes to the passed list show through
         * getItems().
         */
        public void setItems(List<BerthItem> items) {
            Items = items;
        }

        /**
         * BerthItem must stay Serializable, because it sits in the List field of a Serializable
         * class and Java serialization fails on any element that is not serializable.
         */
        public static class BerthItem implements Serializable {

            /**
             * 车位编号
             */
            private String BerthCode;

            private int DICT_Berth_CityID;

            /**
             * 车位所在道路对应的停车方向
             */
            private int LineDirection;

            /**
             * 车位状态
             */
            private int BerthStatus;

            /**
             * 泊位停车状态
             */
            private int ParkStatus;

            /**
             * 车位状态最后一次更新的时间
             */
            private String StatusUpdteDate;

            /**
             * 泊位的位置经度
             */
            private String BerthLongitude;

            /**
             * 泊位的位置纬度
             */
            private String BerthLatitude;

            /**
             * 泊位的位置编号
             */
            private int SetPosition;

            /**
             * 停车位备注
             */
            private String BerthRemark;

            /**
             * 使用类型
             */
            private int UseWay;


            /**
             * AreaId, SectionId and CantonId are three separate int ids with no description, and
             * each reads 0 when absent.
             */
            private int AreaId;
            private int SectionId;
            private int CantonId;


            public String getBerthCode() {
                return BerthCode;
            }

            public void setBerthCode(String berthCode) {
                BerthCode = berthCode;
            }

            public int getDICT_Berth_CityID() {
                return DICT_Berth_CityID;
            }

            public void setDICT_Berth_CityID(int DICT_Berth_CityID) {
                this.DICT_Berth_CityID = DICT_Berth_CityID;
            }

            public int getLineDirection() {
                return LineDirection;
            }

            public void setLineDirection(int lineDirection) {
                LineDirection = lineDirection;
            }

            /**
             * LineDirection, BerthStatus, ParkStatus and UseWay are raw ints; no constants or
             * checks here say which values are valid.
             */
            public int getBerthStatus() {
                return BerthStatus;
            }

            public void setBerthStatus(int berthStatus) {
                BerthStatus = berthStatus;
            }

            public int getParkStatus() {
                return ParkStatus;
            }

            /**
             * The parameter has the same name as the field, so this. is needed to assign the field
             * rather than the parameter.
             */
            public void setParkStatus(int ParkStatus) {
                this.ParkStatus = ParkStatus;
            }

            /**
             * The update time is text, so its date format is not parsed or checked here.
             */
            public String getStatusUpdteDate() {
                return StatusUpdteDate;
            }

            public void setStatusUpdteDate(String statusUpdteDate) {
                StatusUpdteDate = statusUpdteDate;
            }

            public String getBerthLongitude() {
                return BerthLongitude;
            }

            public void setBerthLongitude(String berthLongitude) {
                BerthLongitude = berthLongitude;
            }

            public String getBerthLatitude() {
                return BerthLatitude;
            }

            public void setBerthLatitude(String berthLatitude) {
                BerthLatitude = berthLatitude;
            }

            public int getSetPosition() {
                return SetPosition;
            }

            public void setSetPosition(int setPosition) {
                SetPosition = setPosition;
            }

            public String getBerthRemark() {
                return BerthRemark;
            }

            public void setBerthRemark(String berthRemark) {
                BerthRemark = berthRemark;
            }

            public int getUseWay() {
                return UseWay;
            }

            public void setUseWay(int useWay) {
                UseWay = useWay;
            }

            public int getAreaId() {
                return AreaId;
            }

            public void setAreaId(int areaId) {
                AreaId = areaId;
            }

            public int getSectionId() {
                return SectionId;
            }

            public void setSectionId(int sectionId) {
                SectionId = sectionId;
            }

            public int getCantonId() {
                return CantonId;
            }

            public void setCantonId(int cantonId) {
                CantonId = cantonId;
            }
        }
    }
}
