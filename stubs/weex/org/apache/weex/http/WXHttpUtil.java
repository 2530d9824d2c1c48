// Stand-in for the Weex SDK's HTTP helper: builds the User-Agent sent with requests.
package org.apache.weex.http;

import android.content.Context;
import android.os.Build;

import java.util.Map;

public final class WXHttpUtil {
    private WXHttpUtil() {
    }

    /** "<app group>/<app name>/<version code> (Android <release>; <model>) Weex/<sdk version>". */
    public static String assembleUserAgent(Context context, Map<String, String> config) {
        StringBuilder builder = new StringBuilder();
        if (config != null) {
            builder.append(value(config, "appGroup")).append('/')
                    .append(value(config, "appName")).append('/')
                    .append(value(config, "appVersionCode")).append(' ');
        }
        builder.append("(Android ").append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(')');
        builder.append(" Weex/").append(config == null ? "" : value(config, "weexVersion"));
        if (context != null) {
            builder.append(' ').append(context.getPackageName());
        }
        return builder.toString();
    }

    private static String value(Map<String, String> config, String key) {
        String v = config.get(key);
        return v == null ? "" : v;
    }
}
