/*
 * Converts latitude/longitude pairs between WGS-84, GCJ-02 and BD-09. The WGS-84 to GCJ-02 step
 * adds an offset built by transformLatitude and transformLongitude, then scales it to degrees with
 * the ellipsoid constants, but only for points inside the isOutOfChina box. BD-09 is reached from
 * GCJ-02 by a small polar nudge plus a fixed shift. The reverse conversions undo these steps
 * approximately, and every public conversion takes and returns latitude first, longitude second.
 */
package com.alronor.sanyawallet.util;

import java.util.Locale;

/**
 * 坐标转换工具类，包括各种坐标系之间的转换
 */

public class CoordinateTransform {
	/**
	 * Every conversion reads these; they are public and not final, so any assignment changes all
	 * later results.
	 */
	public static double pi = 3.1415926535897932384626;
	public static double xPi = 52.35987755982988;
	public static double earthRadius = 6378245.0;
	public static double eccentricity = 0.00669342162296594323;

	/**
	 * =========== 高德坐标系GCJ-02相关方法 ===========
	 */

	/**
	 * 纬度转换
	 */
	public static double transformLatitude(double lng, double lat) {
		// Callers pass coordinates already centred (lng - 105, lat - 35); the polynomial plus
		// three sine groups give a raw offset that the caller later scales into degrees.
		double result = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
		result += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
		result += (20.0 * Math.sin(lat * pi) + 40.0 * Math.sin(lat / 3.0 * pi)) * 2.0 / 3.0;
		result += (160.0 * Math.sin(lat / 12.0 * pi) + 320.0 * Math.sin(lat * pi / 30.0)) * 2.0 / 3.0;
		return result;
	}

	/**
	 * 经度转化
	 */
	public static double transformLongitude(double lng, double lat) {
		// Same shape as transformLatitude but driven mainly by longitude; its raw result becomes
		// the longitude offset.
		double result = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
		result += (20.0 * Math.sin(6.0 * lng * pi) + 20.0 * Math.sin(2.0 * lng * pi)) * 2.0 / 3.0;
		result += (20.0 * Math.sin(lng * pi) + 40.0 * Math.sin(lng / 3.0 * pi)) * 2.0 / 3.0;
		result += (150.0 * Math.sin(lng / 12.0 * pi) + 300.0 * Math.sin(lng / 30.0 * pi)) * 2.0 / 3.0;
		return result;
	}

	/**
	 * WGS-84 to GCJ-02
	 *
	 * @param lat 纬度
	 * @param lng 经度
	 */
	public static double[] wgs84ToGcj02(double lat, double lng) {
		// Points outside the box come back unchanged, so GCJ-02 and WGS-84 coincide there.
		if (isOutOfChina(lat, lng)) { // 不在中国国内直接返回
			return new double[]{lat, lng};
		}

		// 开始加密
		double dLat = transformLatitude(lng - 105.0, lat - 35.0);
		// The transform helpers take longitude first, the reverse of this method's own parameter
		// order.
		double dLng = transformLongitude(lng - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * pi;
		double sinLat = Math.sin(radLat);
		double magic = 1 - eccentricity * sinLat * sinLat;
		double sqrtMagic = Math.sqrt(magic);
		// magic * sqrtMagic is (1 - e²sin²φ)^1.5, so these two lines divide by the meridian and
		// parallel radii of curvature to turn the raw offsets into degrees.
		dLat = dLat * 180.0 / ((earthRadius * (1 - eccentricity)) / (magic * sqrtMagic) * pi);
		dLng = dLng * 180.0 / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
		double retLat = lat + dLat;// 获取高德纬度 地球纬度 + 变换纬度
		double retLng = lng + dLng; // 获取高德经度 地球经度 + 变换经度
		// 加密结束
		return new double[]{retLat, retLng};
	}

	/**
	 * 加密
	 *
	 * @param gglat WGS84纬度
	 * @param gglng WGS84经度
	 */
	public static double[] gcjEncrypt(double gglat, double gglng) {
		// Same computation as wgs84ToGcj02; wgs84ToBd09 goes through this entry point.
		if (isOutOfChina(gglat, gglng)) { // 不在中国国内直接返回
			return new double[]{gglat, gglng};
		}

		// 开始加密
		double dLat = transformLatitude(gglng - 105.0, gglat - 35.0);
		double dLng = transformLongitude(gglng - 105.0, gglat - 35.0);
		double radLat = gglat / 180.0 * pi;
		double sinLat = Math.sin(radLat);
		double magic = 1 - eccentricity * sinLat * sinLat;
		double sqrtMagic = Math.sqrt(magic);
		dLat = dLat * 180.0 / ((earthRadius * (1 - eccentricity)) / (magic * sqrtMagic) * pi);
		dLng = dLng * 180.0 / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
		double mgLat = gglat + dLat;// 获取高德纬度 地球纬度 + 变换纬度
		double mgLng = gglng + dLng; // 获取高德经度 地球经度 + 变换经度
		// 加密结束
		return new double[]{mgLat, mgLng};
	}

	/**
	 * 解密
	 *
	 * @param gglat 高德纬度
	 * @param gglng 高德经度
	 */
	public static double[] gcj02ToWgs84Approx(double gglat, double gglng) {
		// Assumes the offset at the GCJ-02 point is close to the offset at the unknown WGS-84
		// point, so result = 2g - f(g); e.g. if f adds 0.002 near input 30.002, f gives 30.004 and
		// the result is 30.000.
		double[] mgpoint = wgs84ToGcj02(gglat, gglng);
		double dlat = gglat * 2 - mgpoint[0];
		double dlng = gglng * 2 - mgpoint[1];
		return new double[]{dlat, dlng};
	}


	/**
	 * =========== 百度坐标系BD-09相关方法 ===========
	 */

	/**
	 * GCJ-02转为BD-09
	 *
	 * @param gglat 高德纬度
	 * @param gglng 高德经度
	 */
	public static double[] gcj02ToBd09(double gglat, double gglng) {
		double x = gglng, y = gglat;
		// Treats (lng, lat) as a vector, nudges its length by a sine term and its angle by a
		// cosine term, then adds the fixed shift.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
		double bdlng = z * Math.cos(theta) + 0.0065;
		double bdlat = z * Math.sin(theta) + 0.006;
		return new double[]{bdlat, bdlng};
	}

	/**
	 * BD-09转为GCJ-02
	 *
	 * @param bdlat 百度纬度
	 * @param bdlng 百度经度
	 */
	public static double[] bd09ToGcj02(double bdlat, double bdlng) {
		double x = bdlng - 0.0065, y = bdlat - 0.006;
		// Removes the shift first, then applies the nudges with opposite sign, evaluated on the
		// BD-09 values, so a round trip lands close to but not exactly on the start.
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
		double gglng = z * Math.cos(theta);
		double gglat = z * Math.sin(theta);
		return new double[]{gglat, gglng};
	}

	/**
	 * WGS84转为BD-09
	 *
	 * @param lat WGS84纬度
	 * @param lng WGS84经度
	 */
	public static double[] wgs84ToBd09(double lat, double lng) {
		double[] gglocation = gcjEncrypt(lat, lng); // 先WGS84到GCJ
		return gcj02ToBd09(gglocation[0], gglocation[1]); // 再GCJ到百度
	}

	/**
	 * BD-09转为WGS84
	 *
	 * @param bdlat 百度纬度
	 * @param bdlng 百度经度
	 */
	public static double[] bd09ToWgs84(double bdlat, double bdlng) {
		double[] dlocation = bd09ToGcj02(bdlat, bdlng);
		double[] location = gcj02ToWgs84Approx(dlocation[0], dlocation[1]);
		// Only this path rounds; gcj02ToWgs84Approx called directly returns full precision.
		location[0] = roundToSixDecimals(location[0]);
		location[1] = roundToSixDecimals(location[1]);
		return location;
	}

	/**
	 * 保留6位小数
	 */
	private static double roundToSixDecimals(double num) {
		// Locale.US keeps a dot as the decimal separator so Double.valueOf can parse the text;
		// e.g. 1.23456789 formats to "1.234568".
		return Double.valueOf(String.format(Locale.US, "%.6f", num));
	}

	/**
	 * 是否不在中国国内
	 */
	public static boolean isOutOfChina(double lat, double lng) {
		// A plain longitude/latitude rectangle, not a border test; e.g. lng 150 or lat 60 returns
		// true.
		if (lng < 72.004 || lng > 137.8347) {
			return true;
		}
		if (lat < 0.8293 || lat > 55.8271) {
			return true;
		}
		return false;
	}
}
