package com.alronor.sanyawallet.common;

/** Values measured once at start-up and read app-wide. */
public class GlobalConfig {
    /** The display density, set by the splash screen. */
    public static float screenDensity = 1f;
}
