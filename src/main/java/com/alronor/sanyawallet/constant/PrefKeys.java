package com.alronor.sanyawallet.constant;

/** Keys of values kept in the "mall_user_key" preferences (MallPrefs.putString/getString). */
public class PrefKeys {
    /** The coupon tab shown ("1" to use, "2" soon expiring), sent as the coupon list's atype; EventConstants.ATYPE_KEY reads it. */
    public static final String couponKey = "atype";
}
