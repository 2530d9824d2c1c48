/*
 * Reports the device's current connection kind to Weex script code. The script calls status with a
 * callback; status asks ConnectivityManager for the active network, reduces it to one lowercase
 * word with classifyNetwork, and invokes the callback with a map whose only key is "type". That
 * word is "wifi", "ethernet", "2g", "3g" or "4g" for a recognised connected network. It is "none"
 * when there is no active network or it is not connected, and "unknown" otherwise.
 * classifyNetworkInfo holds the same mapping without the connection check, and the constants are
 * the lowercase names that NetworkInfo type and subtype names are matched against.
 */
package com.belvabex.zq.module.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Locale;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * Weex NetworkModule 实现
 */
public class NetworkModule extends WXModule {
    /**
     * Any lowercase type name that starts with this prefix, such as "eth0", is reported as
     * ethernet, as well as the exact name "ethernet".
     */
    private static final String ETHERNET_PREFIX = "eth";

    /* network types */
    public static final String TYPE_WIMAX = "wimax";

    /* connection types */
    private static final String TYPE_WIFI = "wifi";
    /**
     * Both "mobile" and "cellular" type names lead into the subtype checks that pick a 2g, 3g or
     * 4g result.
     */
    private static final String TYPE_MOBILE = "mobile";
    private static final String TYPE_ETHERNET = "ethernet";
    private static final String TYPE_CELLULAR = "cellular";
    private static final String TYPE_NONE = "none";  // no network
    /**
     * Returned for a connected network whose type name is not wifi, ethernet, mobile or cellular,
     * or for a mobile network whose subtype matches none of the generation lists.
     */
    private static final String TYPE_UNKNOWN = "unknown";

    /* connection factor */
    private static final String GENERATION_2G = "2g";
    /**
     * Subtype names are compared after lowercasing with Locale.US, so each constant must stay
     * lowercase to match.
     */
    private static final String GENERATION_3G = "3g";
    private static final String SUBTYPE_1XRTT = "1xrtt";
    /**
     * Used both as a subtype name to match and as the returned "4g" result.
     */
    private static final String SUBTYPE_4G = "4g";
    private static final String SUBTYPE_2G = "2g";
    private static final String SUBTYPE_GPRS = "gprs";
    private static final String SUBTYPE_HSDPA = "hsdpa";
    private static final String SUBTYPE_HSPA = "hspa";
    private static final String SUBTYPE_HSUPA = "hsupa";
    private static final String SUBTYPE_UMTS = "umts";
    private static final String SUBTYPE_EDGE = "edge";
    private static final String SUBTYPE_EHRPD = "ehrpd";
    private static final String SUBTYPE_CDMA = "cdma";
    private static final String SUBTYPE_LTE = "lte";
    private static final String SUBTYPE_GSM = "gsm";
    private static final String SUBTYPE_UMB = "umb";
    private static final String SUBTYPE_HSPA_PLUS = "hspa+";
    private static final String SUBTYPE_4G_ALT = "4g";
    /**
     * Compared with the lowercased type name, so a system name of "WIFI" still matches.
     */
    private static final String WIFI_NAME = "wifi";
    private static final String SUBTYPE_3G = "3g";

    @JSMethod
    public void status(JSCallback jsCallback) {
        // Without a callback there is nothing to report to, so the system service is not queried.
        if (jsCallback == null) {
            return;
        }
        // The context of the Weex instance that owns this module supplies the ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) mWXSDKInstance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        HashMap<String, String> result = new HashMap<>();
        result.put("type", classifyNetwork(connectivityManager.
                getActiveNetworkInfo()));
        // The callback gets a map rather than a bare string, so the script reads the result as its
        // "type" field.
        jsCallback.invoke(result);
    }

    /**
     * Classify network type
     *
     * @param activeNetworkInfo activeNetworkInfo
     * @return status
     */
    private static String classifyNetwork(NetworkInfo activeNetworkInfo) {
        // Starting at "none" covers a null NetworkInfo, which is what the caller passes when no
        // network is active.
        String retStatus = TYPE_NONE;
        if (activeNetworkInfo != null) {
            // A network that exists but is not connected is reported as "none", the same as having
            // no network at all.
            if (!activeNetworkInfo.isConnected()) {
                retStatus = TYPE_NONE;
            } else if (activeNetworkInfo != null) {
                // Locale.US keeps the lowercasing independent of the device language, so the
                // comparisons below behave the same on every locale.
                String typeName = activeNetworkInfo.getTypeName().toLowerCase(Locale.US);
                if (typeName.equals(WIFI_NAME)) {
                    retStatus = TYPE_WIFI;
                } else if (typeName.toLowerCase().equals(TYPE_ETHERNET)
                        || typeName.toLowerCase().startsWith(ETHERNET_PREFIX)) {
                    retStatus = TYPE_ETHERNET;
                } else if (typeName.equals(TYPE_MOBILE) || typeName.equals(TYPE_CELLULAR)) {
                    // Example: a subtype name of "HSPA+" becomes "hspa+" and lands in the 4g
                    // branch, while "HSPA" becomes "hspa" and lands in the 3g branch.
                    String subtypeName = activeNetworkInfo.getSubtypeName().toLowerCase(Locale.US);
                    // The 2g list is checked first, so a name matching it is never tested against
                    // the 3g or 4g lists.
                    if (subtypeName.equals(SUBTYPE_GSM) || subtypeName.equals(SUBTYPE_GPRS)
                            || subtypeName.equals(SUBTYPE_EDGE) || subtypeName.equals(SUBTYPE_2G)) {
                        retStatus = GENERATION_2G;
                    } else if (subtypeName.startsWith(SUBTYPE_CDMA) || subtypeName.equals(SUBTYPE_UMTS)
                            || subtypeName.equals(SUBTYPE_1XRTT) || subtypeName.equals(SUBTYPE_EHRPD)
                            || subtypeName.equals(SUBTYPE_HSUPA) || subtypeName.equals(SUBTYPE_HSDPA)
                            || subtypeName.equals(SUBTYPE_HSPA) || subtypeName.equals(SUBTYPE_3G)) {
                        retStatus = GENERATION_3G;
                    } else if (subtypeName.equals(SUBTYPE_LTE) || subtypeName.equals(SUBTYPE_UMB)
                            || subtypeName.equals(SUBTYPE_HSPA_PLUS) || subtypeName.equals(SUBTYPE_4G)) {
                        retStatus = SUBTYPE_4G;
                    } else {
                        // An empty or unrecognised subtype name on a mobile network falls through
                        // to "unknown".
                        retStatus = TYPE_UNKNOWN;
                    }
                } else {
                    retStatus = TYPE_UNKNOWN;
                }
            }
        }
        return retStatus;
    }

    /**
     * Classify network type given a {@link NetworkInfo}.
     *
     * @param networkInfo networkInfo
     * @return network type
     */
    private static String classifyNetworkInfo(NetworkInfo networkInfo) {
        // Unlike classifyNetwork, this never consults isConnected, so a disconnected wifi network
        // still classifies as "wifi"; only a null argument gives "none".
        if (networkInfo != null) {
            String typeName = networkInfo.getTypeName().toLowerCase(Locale.US);
            if (typeName.equals(WIFI_NAME)) {
                return TYPE_WIFI;
            } else if (typeName.toLowerCase().equals(TYPE_ETHERNET)
                    || typeName.toLowerCase().startsWith(ETHERNET_PREFIX)) {
                return TYPE_ETHERNET;
            } else if (typeName.equals(TYPE_MOBILE) || typeName.equals(TYPE_CELLULAR)) {
                String subtypeName = networkInfo.getSubtypeName().toLowerCase(Locale.US);
                if (subtypeName.equals(SUBTYPE_GSM) || subtypeName.equals(SUBTYPE_GPRS)
                        || subtypeName.equals(SUBTYPE_EDGE) || subtypeName.equals(SUBTYPE_2G)) {
                    return GENERATION_2G;
                } else if (subtypeName.startsWith(SUBTYPE_CDMA) || subtypeName.equals(SUBTYPE_UMTS)
                        || subtypeName.equals(SUBTYPE_1XRTT) || subtypeName.equals(SUBTYPE_EHRPD)
                        || subtypeName.equals(SUBTYPE_HSUPA) || subtypeName.equals(SUBTYPE_HSDPA)
                        || subtypeName.equals(SUBTYPE_HSPA) || subtypeName.equals(SUBTYPE_3G)) {
                    return GENERATION_3G;
                } else if (subtypeName.equals(SUBTYPE_LTE) || subtypeName.equals(SUBTYPE_UMB)
                        || subtypeName.equals(SUBTYPE_HSPA_PLUS) || subtypeName.equals(SUBTYPE_4G)) {
                    return SUBTYPE_4G;
                } else {
                    return TYPE_UNKNOWN;
                }
            } else {
                return TYPE_UNKNOWN;
            }
        }
        return TYPE_NONE;
    }

}
