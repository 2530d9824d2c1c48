package com.alronor.sanyawallet.model;

/**
 * One user's gesture and fingerprint settings. The field names are the columns of lms_user_setting
 * (UserSettingDao stores every declared field).
 */
public class UserSettingModel {
    private int uid;
    private String gesture;
    private String finger;
    private int isGesture;
    private int gestureCheckCount;
    private int isFingerPrint;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getGesture() { return gesture; }
    public void setGesture(String gesture) { this.gesture = gesture; }
    public String getFinger() { return finger; }
    public void setFinger(String finger) { this.finger = finger; }
    public int getIsGesture() { return isGesture; }
    public void setIsGesture(int isGesture) { this.isGesture = isGesture; }
    public int getGestureCheckCount() { return gestureCheckCount; }
    public void setGestureCheckCount(int gestureCheckCount) { this.gestureCheckCount = gestureCheckCount; }
    public int getIsFingerPrint() { return isFingerPrint; }
    public void setIsFingerPrint(int isFingerPrint) { this.isFingerPrint = isFingerPrint; }
}
