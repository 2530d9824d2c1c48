package com.alronor.sanyawallet.constant;

/** Names shared between mall screens. */
public class EventConstants {
    /** The saved coupon tab, written under PrefKeys.couponKey. */
    public static final String ATYPE_KEY = PrefKeys.couponKey;
}
