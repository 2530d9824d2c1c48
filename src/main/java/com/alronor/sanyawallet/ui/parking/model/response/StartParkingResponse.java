/*
 * Response carrying a parking pricing strategy, nested on three levels. The first level is the
 * inherited RetCode and Message. Inside it is a PricingResult with its own status, msg and code
 * strings, and inside that a PricingStrategy describing day and night tariffs. Each tariff has two
 * rate steps given as a unit and a price, a start and end time, and a ceiling, plus one free
 * duration for the whole strategy. The classes only hold values; no fee is computed from them
 * here.
 */
package com.alronor.sanyawallet.ui.parking.model.response;

import java.io.Serializable;

public class StartParkingResponse extends BaseResponse {

    /**
     * Data holds a PricingResult, not the strategy itself, so reading a rate takes
     * getData().getData(), and either level is null until set.
     */
    private PricingResult Data;

    public PricingResult getData() {
        return Data;
    }

    public void setData(PricingResult data) {
        this.Data = data;
    }

    /**
     * PricingResult is static, so it can be built without an enclosing StartParkingResponse.
     */
    public static class PricingResult implements Serializable {

        /**
         * status, msg and code form a second result layer inside the response. They are strings,
         * separate from the int RetCode that success() checks, so success() alone says nothing
         * about them.
         */
        private String status;

        private String msg;

        private String code;

        /**
         * data shares its name with the outer Data field but holds the PricingStrategy; the two
         * differ only in capitalisation.
         */
        private PricingStrategy data;

        /**
         * getStatus returns the inner status string exactly as received, with no numeric or
         * boolean conversion.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public PricingStrategy getData() {
            return data;
        }

        public void setData(PricingStrategy data) {
            this.data = data;
        }

        /**
         * Static and Serializable like its enclosing class, so the whole response can be
         * Java-serialized as one object graph.
         */
        public static class PricingStrategy implements Serializable {

            /*收费策略名称*/
            private String pricingStrategyName;

            /**
             * 停车免费时长
             */
            private int freeDuration;

            /**
             * 白天时间段第一费率单位
             */
            private int dayFisrtRateUnit;

            /**
             * 白天时间段第一费率价格
             */
            private double dayFirstRatePrice;

            /**
             * 白天时间段第二费率单位
             */
            private int daySecondRateUnit;

            /**
             * 白天时间段第二费率价格
             */
            private double daySecondRatePrice;

            /**
             * 白天时间段开始时间
             */
            private String dayStartTime;

            /**
             * 白天时间段结束时间
             */
            private String dayEndTime;

            /**
             * 白天时间段封顶价格
             */
            private double ceilingPrice;

            /**
             * 夜里时间段第一费率单位
             */
            private int nightFisrtRateUnit;

            /**
             * 夜里时间段第一费率价格
             */
            private double nightFirstRatePrice;

            /**
             * 夜里时间段第二费率单位
             */
            private int nightSecondRateUnit;

            /**
             * 夜里时间段第二费率价格
             */
            private double nightSecondRatePrice;

            /**
             * 夜里时间段开始时间
             */
            private String nightStartTime;

            /**
             * 夜里时间段结束时间
             */
            private String nightEndTime;

            /**
             * 夜里时间段封顶价格
             */
            private double nightCeilingPrice;

            /**
             * 路段名称
             */
            private String sectionName;

            public String getPricingStrategyName() {
                return pricingStrategyName;
            }

            public void setPricingStrategyName(String pricingStrategyName) {
                this.pricingStrategyName = pricingStrategyName;
            }

            /**
             * freeDuration is one value for the whole strategy, not split into day and night like
             * the rates.
             */
            public int getFreeDuration() {
                return freeDuration;
            }

            public void setFreeDuration(int freeDuration) {
                this.freeDuration = freeDuration;
            }

            /**
             * Rate units are ints and rate prices are doubles, and the unit's time measure is not
             * stated here.
             */
            public int getDayFisrtRateUnit() {
                return dayFisrtRateUnit;
            }

            public void setDayFisrtRateUnit(int dayFisrtRateUnit) {
                this.dayFisrtRateUnit = dayFisrtRateUnit;
            }

            public double getDayFirstRatePrice() {
                return dayFirstRatePrice;
            }

            public void setDayFirstRatePrice(double dayFirstRatePrice) {
                this.dayFirstRatePrice = dayFirstRatePrice;
            }

            public int getDaySecondRateUnit() {
                return daySecondRateUnit;
            }

            public void setDaySecondRateUnit(int daySecondRateUnit) {
                this.daySecondRateUnit = daySecondRateUnit;
            }

            public double getDaySecondRatePrice() {
                return daySecondRatePrice;
            }

            public void setDaySecondRatePrice(double daySecondRatePrice) {
                this.daySecondRatePrice = daySecondRatePrice;
            }

            /**
             * Period start and end times are strings; nothing here parses them or checks that the
             * start comes before the end.
             */
            public String getDayStartTime() {
                return dayStartTime;
            }

            public void setDayStartTime(String dayStartTime) {
                this.dayStartTime = dayStartTime;
            }

            public String getDayEndTime() {
                return dayEndTime;
            }

            public void setDayEndTime(String dayEndTime) {
                this.dayEndTime = dayEndTime;
            }

            /**
             * ceilingPrice is the day cap and nightCeilingPrice the night cap. Prices are doubles,
             * so binary rounding applies to any sums made from them.
             */
            public double getCeilingPrice() {
                return ceilingPrice;
            }

            public void setCeilingPrice(double ceilingPrice) {
                this.ceilingPrice = ceilingPrice;
            }

            /**
             * The night fields mirror the day fields one for one: two rate steps, a time window
             * and a cap.
             */
            public int getNightFisrtRateUnit() {
                return nightFisrtRateUnit;
            }

            public void setNightFisrtRateUnit(int nightFisrtRateUnit) {
                this.nightFisrtRateUnit = nightFisrtRateUnit;
            }

            public double getNightFirstRatePrice() {
                return nightFirstRatePrice;
            }

            public void setNightFirstRatePrice(double nightFirstRatePrice) {
                this.nightFirstRatePrice = nightFirstRatePrice;
            }

            public int getNightSecondRateUnit() {
                return nightSecondRateUnit;
            }

            public void setNightSecondRateUnit(int nightSecondRateUnit) {
                this.nightSecondRateUnit = nightSecondRateUnit;
            }

            public double getNightSecondRatePrice() {
                return nightSecondRatePrice;
            }

            public void setNightSecondRatePrice(double nightSecondRatePrice) {
                this.nightSecondRatePrice = nightSecondRatePrice;
            }

            public String getNightStartTime() {
                return nightStartTime;
            }

            public void setNightStartTime(String nightStartTime) {
                this.nightStartTime = nightStartTime;
            }

            public String getNightEndTime() {
                return nightEndTime;
            }

            public void setNightEndTime(String nightEndTime) {
                this.nightEndTime = nightEndTime;
            }

            public double getNightCeilingPrice() {
                return nightCeilingPrice;
            }

            public void setNightCeilingPrice(double nightCeilingPrice) {
                this.nightCeilingPrice = nightCeilingPrice;
            }

            /**
             * sectionName sits inside the strategy, so it is reachable only when both Data and its
             * inner data are non-null.
             */
            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }
        }
    }
}
