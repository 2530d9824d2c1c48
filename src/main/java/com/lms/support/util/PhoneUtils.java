package com.lms.support.util;

import java.util.regex.Pattern;

/**
 * Checks for mainland China mobile numbers: 11 digits starting with 1 and a network digit 3-9.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    public static boolean isMobileNumber(String number) {
        return isMobile(number);
    }
}
