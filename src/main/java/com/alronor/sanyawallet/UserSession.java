package com.alronor.sanyawallet;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The signed-in user's session, kept in shared preferences so that it lasts across launches.
 * Screens change it and hand it to the event dispatcher or preference store, which call save.
 */
public class UserSession {

    private static final String PREFS = "user_session";
    /** The app's city, for the lookups that are made per city. */
    private static final String CITY_NAME = "三亚";
    private static final String CITY_CODE = "460200";
    private static UserSession instance;

    private boolean loggedIn;
    private boolean firstLaunch = true;
    private String uno;
    private String phoneNo;
    private String lastPhone;
    private String phoneHash;
    private String privateKey;
    private String publicKey;
    private String salt;
    private String securityInfo;
    private String deviceId;
    private int nfcRemindStatus = 1;
    private boolean cardApplied;
    private boolean auditPassed;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
            instance.load(App.getContext());
        }
        return instance;
    }

    public static UserSession get() {
        return getInstance();
    }

    private void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loggedIn = sp.getBoolean("loggedIn", false);
        firstLaunch = sp.getBoolean("firstLaunch", true);
        uno = sp.getString("uno", null);
        phoneNo = sp.getString("phoneNo", null);
        lastPhone = sp.getString("lastPhone", null);
        phoneHash = sp.getString("phoneHash", null);
        privateKey = sp.getString("privateKey", null);
        publicKey = sp.getString("publicKey", null);
        salt = sp.getString("salt", null);
        securityInfo = sp.getString("securityInfo", null);
        deviceId = sp.getString("deviceId", null);
        nfcRemindStatus = sp.getInt("nfcRemindStatus", 1);
        cardApplied = sp.getBoolean("cardApplied", false);
        auditPassed = sp.getBoolean("auditPassed", false);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            save(context);
        }
    }

    public void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("loggedIn", loggedIn)
                .putBoolean("firstLaunch", firstLaunch)
                .putString("uno", uno)
                .putString("phoneNo", phoneNo)
                .putString("lastPhone", lastPhone)
                .putString("phoneHash", phoneHash)
                .putString("privateKey", privateKey)
                .putString("publicKey", publicKey)
                .putString("salt", salt)
                .putString("securityInfo", securityInfo)
                .putString("deviceId", deviceId)
                .putInt("nfcRemindStatus", nfcRemindStatus)
                .putBoolean("cardApplied", cardApplied)
                .putBoolean("auditPassed", auditPassed)
                .apply();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setLogin(boolean login) {
        this.loggedIn = login;
    }

    /** Ends the session; the last phone number stays for the login screen. */
    public void logout() {
        loggedIn = false;
        uno = null;
        phoneHash = null;
        privateKey = null;
        publicKey = null;
        salt = null;
        securityInfo = null;
        cardApplied = false;
        auditPassed = false;
        save(App.getContext());
    }

    public void clear() {
        logout();
    }

    public void setSecurityInfo(String securityInfo) {
        this.securityInfo = securityInfo;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    public void setUno(int uno) {
        this.uno = String.valueOf(uno);
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
        this.lastPhone = phoneNo;
    }

    public void setPhone(String phone) {
        setPhoneNo(phone);
    }

    public void setPhoneHash(String phoneHash) {
        this.phoneHash = phoneHash;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getPhone() {
        return phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getMobile() {
        return phoneNo;
    }

    public String getAccount() {
        return phoneNo;
    }

    /** The login password's MD5, as onLoginSuccess stores it with setPhoneHash. */
    public String getPassword() {
        return phoneHash;
    }

    public String getLastPhone() {
        return lastPhone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getClientId() {
        return deviceId;
    }

    /** The sign key is the security info the server hands over at login. */
    public String getSignKey() {
        return securityInfo;
    }

    public String getSignSalt() {
        return salt;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
        save(App.getContext());
    }

    public void setNfcRemindStatus(int status) {
        this.nfcRemindStatus = status;
    }

    public int getNfcStatus() {
        return nfcRemindStatus;
    }

    public int getCloseNfcTipFlag() {
        return nfcRemindStatus;
    }

    public void setCardApplied(boolean cardApplied) {
        this.cardApplied = cardApplied;
    }

    public boolean isApplied() {
        return cardApplied;
    }

    public void setApplied(boolean applied) {
        this.cardApplied = applied;
    }

    public void setAuditPassed(boolean auditPassed) {
        this.auditPassed = auditPassed;
    }

    public int getUserId() {
        try {
            return Integer.parseInt(uno);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCity() {
        return CITY_NAME;
    }

    public String getCityName() {
        return CITY_NAME;
    }

    public String getCityId() {
        return CITY_CODE;
    }

    public String getCityCode() {
        return CITY_CODE;
    }

    /** The token that the server hands over at login with the security info. */
    public String getToken() {
        return securityInfo;
    }

    public int getUid() {
        return getUserId();
    }
}
