/*
 * Validates a list of recipient addresses and opens a mail composer with an ACTION_SENDTO mailto
 * intent, optionally prefilled with a subject and body. Validation stops at the first bad address.
 * Every error and the success case are reported through the callback as a map with a result key,
 * and a null callback simply skips reporting.
 */
package com.belvabex.zq.module.communication;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

/**
 * 打开发送邮件
 */
public class EmailModule extends WXModule {

    @JSMethod
    public void invoke(String[] to, HashMap<String, String> options, JSCallback callback) {
        // 收件人
        if (to != null && to.length > 0) {
            for (String address : to) {
                if (!isValidEmail(address)) {
                    if (callback != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("result", "error");
                        params.put("message", "illegal email address");
                        callback.invoke(params);
                    }
                    return;
                }
            }
        } else {
            if (callback != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "error");
                params.put("message", "non-to");
                callback.invoke(params);
            }
            return;
        }
        String toStr = "";
        for (int i = 0; i < to.length; i++) {
            toStr += to[i] + (i == to.length - 1 ? "" : ";");
        }
        String uri = "mailto:" + toStr;
        Uri uriObj = Uri.parse(uri);
        Intent it = new Intent(Intent.ACTION_SENDTO, uriObj);
        // 处理选参「主题」和「内容」
        if (options != null) {
            // A missing key becomes an empty string, so both extras are always set once options is
            // non-null.
            String subject = options.containsKey("subject") ? options.get("subject") : "";
            String content = options.containsKey("body") ? options.get("body") : "";
            it.putExtra(Intent.EXTRA_SUBJECT, subject);
            it.putExtra(Intent.EXTRA_TEXT, content);
        }
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mWXSDKInstance.getContext().startActivity(it);
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "success");
            callback.invoke(params);
        }
    }

    /**
     * 检查地址是否为邮箱地址
     */
    private static boolean isValidEmail(String address) {
        String regEx = "^(\\w)+([\\.\\-\\_]\\w+)*@(\\w)+(([\\.\\-\\_]\\w+)+)$";
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(address);
        return matcher.matches();
    }
}
