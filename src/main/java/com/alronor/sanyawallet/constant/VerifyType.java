package com.alronor.sanyawallet.constant;

/**
 * What a fingerprint or gesture check is asked for; passed between screens in intents.
 */
public enum VerifyType {
    DRIVE_CAR,
    CHANGE_PHONE,
    CHANGE_LOGIN_PWD,
    FINGER_STATUS,
    GESTURE_STATUS,
    CHANGE_GESTURE
}
