package com.alronor.sanyawallet.network;

import java.util.HashMap;
import java.util.Map;

/**
 * The text shown for a failed request: the wallet server's error codes, the client's own
 * (400 bad argument, 500 no connection, 10000 unreadable reply) and the charging server's status.
 * Accepts an exception, a code, or any other failed result.
 */
public class ResponseCodes {
    private static final Map<Integer, String> TEXTS = new HashMap<Integer, String>();

    static {
        TEXTS.put(400, "请求参数错误");
        TEXTS.put(500, "网络连接失败，请稍后重试");
        TEXTS.put(1000, "请求参数错误");
        TEXTS.put(1001, "用户不存在");
        TEXTS.put(1002, "密码错误");
        TEXTS.put(1003, "没有更多数据了");
        TEXTS.put(1004, "该手机号已注册");
        TEXTS.put(1005, "请先登录");
        TEXTS.put(1006, "账号已在其他设备登录，请重新登录");
        TEXTS.put(1007, "新设备登录，请使用短信验证码登录");
        TEXTS.put(1008, "验证码错误或已过期");
        TEXTS.put(10000, "数据解析失败");
    }

    public static String responseCode(Object result) {
        if (result instanceof io.swagger.client.ApiException) {
            io.swagger.client.ApiException e = (io.swagger.client.ApiException) result;
            return textFor(e.getCode(), e.getMessage());
        }
        if (result instanceof com.alronor.sanyawallet.network.exception.ApiException) {
            com.alronor.sanyawallet.network.exception.ApiException e =
                    (com.alronor.sanyawallet.network.exception.ApiException) result;
            return e.getMessage() != null && !e.getMessage().isEmpty() ? e.getMessage() : textFor(e.getCode(), null);
        }
        if (result instanceof Integer) {
            return textFor((Integer) result, null);
        }
        if (result instanceof java.io.IOException) {
            return TEXTS.get(500);
        }
        if (result instanceof Throwable && ((Throwable) result).getMessage() != null) {
            return ((Throwable) result).getMessage();
        }
        return "请求失败，请稍后重试";
    }

    private static String textFor(int code, String message) {
        String text = TEXTS.get(code);
        if (text != null) {
            return text;
        }
        if (message != null && !message.isEmpty()) {
            return message;
        }
        return "请求失败(" + code + ")";
    }
}
