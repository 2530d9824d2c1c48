package com.alronor.sanyawallet.config;

public class AppConstants {
    /** The menu area is the usable screen height divided by this. */
    public static final int MENU_HEIGHT_RATIO = 3;
}
