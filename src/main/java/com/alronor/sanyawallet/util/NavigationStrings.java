/*
 * Chinese labels used to compose route and navigation text, such as distance units (米, 公里),
 * walking and bus steps, origin, destination and step buttons. All are compile-time constants with
 * no logic.
 */
package com.alronor.sanyawallet.util;

/**
 * 导航文字
 */
public class NavigationStrings {
    /**
     * 米
     */
    public static final String meterUnit = "米";

    /**
     * 公里
     */
    public static final String kilometerUnit = "公里";
    /**
     * 步行
     */
    public static final String walkStep = "步行";
    /**
     * 去往
     */
    public static final String goTo = "去往";
    /**
     * 车站
     */
    public static final String busStop = "车站";


    /**
     * These labels mean destination, origin, approximately, direction, board, alight, station,
     * intersection, category, address, previous step, next step, bus, ride and arrive.
     */
    public static final String destination = "目的地";
    public static final String origin = "出发地";
    public static final String approximately = "大约";
    public static final String direction = "方向";
    public static final String boardBus = "上车";
    public static final String alightBus = "下车";
    public static final String station = "站";
    public static final String intersection = "交叉路口";
    public static final String category = "类别";
    public static final String address = "地址";
    public static final String previousStep = "上一步";
    public static final String nextStep = "下一步";
    public static final String busTransit = "公交";
    public static final String rideBus = "乘车";
    public static final String arrive = "到达";
}
