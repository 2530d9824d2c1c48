/*
 * Static text helpers for the UI. They build colored or sized spans, format distances, money,
 * durations and clock times, truncate floats and measure map distance. The money helpers work in
 * cents and convert with BigDecimal. The duration helpers split a count into days, hours and
 * minutes. formatDateLabel is an instance method, unlike the rest.
 */
package com.alronor.sanyawallet.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.util.TimeUtils;
import com.alronor.sanyawallet.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class TextFormatter {
    public static SpannableStringBuilder buildGenderSpan(Context context, String userName, int gender) {
        StringBuilder genderText = new StringBuilder();

        // An empty or null name becomes "", so the color span starts at 0 and covers the tab and
        // icon.
        if (!StringUtils.isEmpty(userName)) {
            genderText.append(userName);
        } else {
            userName = "";
        }

        genderText.append("\t");

        if (gender == 1) {
            genderText.append(context.getString(R.string.icon_nan));
        } else if (gender == 0) {
            genderText.append(context.getString(R.string.icon_nv));
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(genderText.toString());

        // The span runs from the end of the name to the end of the text; e.g. "Amy" with gender 1
        // colors indexes 3 to the end. Any gender other than 1 uses the second color, even when no
        // icon was added.
        if (gender == 1) {
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccentSelect)),
                    userName.length(), genderText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.icon_bus_notice)),
                    userName.length(), genderText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return sb;
    }


    public static SpannableStringBuilder buildArrowSpan(Context context, String title) {
        StringBuilder builder = new StringBuilder();

        // Returns null for an empty title; otherwise only the title is colored red and the arrow
        // icon keeps the default color.
        if (!StringUtils.isEmpty(title)) {
              builder.append(title).append("\t").append(context.getString(R.string.icon_youjiantou));

            SpannableStringBuilder sb = new SpannableStringBuilder(builder.toString());

            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                    0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            return sb;
        }

        return null;
    }


    public static SpannableStringBuilder buildHornSpan(Context context, String newsTitle, boolean suffix) {
          StringBuilder builder = new StringBuilder();
          String note = context.getString(R.string.icon_laba);
          builder.append(note);
          builder.append(newsTitle);

          SpannableStringBuilder sb;

          if (suffix) {
              builder.append("\t");
              builder.append(context.getString(R.string.icon_new_msg));

              sb = new SpannableStringBuilder(builder.toString());

              // The red span starts after the horn icon and the title, so it covers only the tab
              // and the new-message icon.
              sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                      note.length() + newsTitle.length(), builder.length(),
                      Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

          } else {
              sb = new SpannableStringBuilder(builder.toString());
          }

          return sb;
    }


    public static String formatDistance(int distance) {
        double meter = Double.valueOf(distance);
        // From 100 m up the value is shown in km with at most two decimals: 1234 gives "1.23km"
        // and 150 gives "0.15km"; below that, whole meters such as "85m".
        if (meter >= 100) {

            double kms = meter / 1000;

            return new DecimalFormat("#.##").format(kms) + "km";

        } else {

            return String.format("%dm", distance);
        }
    }

    public static String formatDistance(Double meter) {
        // Unboxing meter for the comparison throws NullPointerException on null; below 100 the
        // meters keep up to two decimals, e.g. 85.456 gives "85.46m".
        if (meter >= 100) {

            double kms = meter / 1000;

            return new DecimalFormat("#.##").format(kms) + "km";

        } else {

            return new DecimalFormat("#.##").format(meter) + "m";
        }
    }



    /**
     * Cuts the fraction to two digits through the float's text, with no rounding: 3.14159f gives
     * "3.14". Scientific notation is first expanded, so 1.0E-5 becomes "0.000010" and then 0.0.
     */
    public static float truncateToTwoDecimals(float value) {

        String text = String.valueOf(value);

        if (text.contains("E")) {
            text = new BigDecimal(text).toPlainString();
        }

        if (text.contains(".")) {

            String integerPart = text.substring(0, text.indexOf("."));
            String fractionPart = text.substring(text.indexOf(".")+1, text.length());

            AppLogger.getInstance().debug(integerPart);
            AppLogger.getInstance().debug(fractionPart);

            if (fractionPart.length()>2) {
                fractionPart = fractionPart.substring(0, 2);
            }

            AppLogger.getInstance().debug(integerPart);
            AppLogger.getInstance().debug(fractionPart);

            StringBuffer sb = new StringBuffer();
            sb.append(integerPart).append(".").append(fractionPart);

            AppLogger.getInstance().debug(sb.toString());

            return Float.valueOf(sb.toString());

        } else {

            AppLogger.getInstance().debug(text);

            return Float.valueOf(text);
        }
    }


    /**
     * Integer cents divided by 100 are exact at scale 2, so 1234 gives "12.34" and -5 gives
     * "-0.05"; a null argument throws on unboxing.
     */
    public static String centsToYuan(Integer cents) {
        BigDecimal c100 = new BigDecimal("100");
        BigDecimal bd = new BigDecimal(cents).divide(c100, 2, BigDecimal.ROUND_FLOOR);
        return bd.toString();
    }

    /**
     * The argument is cents: it is divided by 100 as a double and rounded half up to two places,
     * so 1234.0 gives "12.34".
     */
    public static  String formatYuan(double cents) {
        return new BigDecimal(cents/100).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Text that is not a number throws NumberFormatException; any fraction of a cent is dropped by
     * intValue, so "12.345" gives 1234.
     */
    public static Integer yuanToCents(String yuan) {
        BigDecimal amount = new BigDecimal(yuan);
        BigDecimal c100 = new BigDecimal("100");
        return amount.multiply(c100).intValue();
    }


    /**
     * Returns AMapUtils' straight-line distance between the two LatLng points as a float.
     */
    public static float calculateDistance(double fromLongitude, double fromLatitude,
                                          double toLongitude, double toLatitude) {
        LatLng from = new LatLng(fromLongitude, fromLatitude);
        LatLng to = new LatLng(toLongitude, toLatitude);

        return Float.valueOf(AMapUtils.calculateLineDistance(from, to));
    }

    public String formatDateLabel(String dateString) {

        long timeDiff = 0;

        StringBuilder text = new StringBuilder();

        // Checks elapsed time, not the calendar date: a time less than 24 hours before now gets
        // the today label, and any older time gives an empty string.
        if (System.currentTimeMillis() - TimeUtils.toMillis(dateString) < DateUtils.DAY_IN_MILLIS) {
            text.append("今天");
        } else {

            timeDiff = System.currentTimeMillis();
        }


        return text.toString();
    }


    /**
     * size is in dip because of the true flag, and it applies only to stext, the part after text.
     */
    public static SpannableStringBuilder buildSizedText(String text, String stext, int size) {
        String fullText = text + stext;
        SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size,true);
        sb.setSpan(sizeSpan,text.length(),fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static String formatSecondsChinese(int seconds) {
        String text = null;

        // Example: 90061 seconds gives day 1, hour 1 and minute 1. Leftover seconds are dropped,
        // so anything under 60 returns null. Once a larger unit is present, the smaller ones are
        // shown even when zero.
        long day = seconds / 60 / 60 / 24;
        long hour = seconds / 60 / 60 % 24;
        long minute = seconds / 60 % 60;

        if (day > 0) {
            text = String.format("%s天%s小时%s分", day, hour, minute);
        } else if (hour > 0) {
            text = String.format("%s小时%s分", hour, minute);
        } else if (minute > 0) {
            text = String.format("%s分", minute);
        }

        return text;
    }

    public static String formatMinutesChinese(int minutes) {
        String text = null;

        // Same day, hour and minute split for a count of minutes: 1501 gives 1 day 1 hour 1
        // minute, and 0 returns null.
        long day = minutes / 60 / 24;
        long hour = minutes / 60 % 24;
        long minute = minutes % 60;


        if (day > 0) {
            text = String.format("%s天%s小时%s分", day, hour, minute);
        } else if (hour > 0) {
            text = String.format("%s小时%s分", hour, minute);
        } else if (minute > 0) {
            text = String.format("%s分", minute);
        }

        return text;
    }

    public static String formatClock(int seconds) {
        // Hours are not limited to 24, so 90061 gives "25:01:01"; the fixed locale keeps the
        // digits ASCII.
        long hour = seconds / 60  / 60;
        long minute = seconds % 3600 / 60;
        long second = seconds % 3600 % 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
}
