package com.alronor.sanyawallet.ui.callCar;

import com.alronor.sanyawallet.R;

/**
 * Texts and icons of the ride screens: car level, vehicle colour, order state and rating.
 * Car levels: 1 luxury, 2 seven-seat business, 3 comfort, 4 taxi, 5 express, 99 all types, 0 scan-code ride.
 */
public class CallCarUtil {

    private static final String[] COLORS = {"其他", "白色", "黑色", "银色", "灰色", "红色", "蓝色", "黄色", "绿色", "棕色"};

    private CallCarUtil() {
    }

    /** Vehicle colour code to its name; unknown codes read "其他". */
    public static String getColorName(int color) {
        return color > 0 && color < COLORS.length ? COLORS[color] : COLORS[0];
    }

    public static String getVehicleColorName(int color) {
        return getColorName(color);
    }

    /** Car level to its name. */
    public static String getVehicleLevelName(int level) {
        switch (level) {
            case 1:
                return "豪华车";
            case 2:
                return "七座商务";
            case 3:
                return "舒适型";
            case 4:
                return "出租车";
            case 5:
                return "快车";
            case 99:
                return "全部车型";
            case 0:
                return "扫码乘车";
            default:
                return "";
        }
    }

    public static String getVehicleTypeName(int level) {
        return getVehicleLevelName(level);
    }

    public static String getCarTypeText(int level) {
        return getVehicleLevelName(level);
    }

    /** Car level to the car icon shown on the map and in the type grid. */
    public static int getCarIconRes(int level) {
        switch (level) {
            case 1:
                return R.mipmap.icon_select_boxl_luxury_car;
            case 2:
                return R.mipmap.icon_select_boxl_business_purpose_vehicle;
            case 3:
                return R.mipmap.icon_select_boxl_comfortable_car;
            case 4:
                return R.mipmap.icon_select_boxl_taxi;
            case 99:
                return R.mipmap.icon_select_boxl_phone_car;
            case 0:
                return R.mipmap.icon_select_boxl_sweep_code;
            default:
                return R.mipmap.icon_select_boxl_express_train;
        }
    }

    /** Star rating (1-5) to its words. */
    public static String getRatingDescription(float rating) {
        if (rating <= 0) {
            return "";
        } else if (rating <= 1) {
            return "非常差";
        } else if (rating <= 2) {
            return "差";
        } else if (rating <= 3) {
            return "一般";
        } else if (rating <= 4) {
            return "满意";
        }
        return "非常满意";
    }

    public static String getGradeText(float rating) {
        return getRatingDescription(rating);
    }

    /** Order state to its text in the trip list. */
    public static String getStateText(int state) {
        switch (state) {
            case 0:
                return "等待接单";
            case 1:
                return "司机已接单";
            case 2:
                return "司机已到达";
            case 3:
                return "等待上车";
            case 4:
                return "行程中";
            case 5:
                return "待支付";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            case 8:
                return "司机已取消";
            case 9:
                return "司机违约";
            case 10:
                return "即将到达";
            case 11:
                return "派单超时";
            case 13:
                return "预约中";
            case 14:
                return "无车可派";
            default:
                return "";
        }
    }
}
