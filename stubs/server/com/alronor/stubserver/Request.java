// Stand-in server: one HTTP request as the handlers read it (query, form fields, headers, body).
package com.alronor.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Request {
    /** An error reply: HTTP status, the app's error code and its message. */
    public static class Failure extends Exception {
        final int status;
        final int code;

        public Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        public Failure(int code, String message) {
            this(400, code, message);
        }
    }

    private final String method;
    private final String path;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, String> headers = new HashMap<String, String>();
    private final String body;

    Request(String method, String path, String query, Map<String, String> headers, String body, String contentType) {
        this.method = method;
        this.path = path;
        this.headers.putAll(headers);
        this.body = body;
        parseForm(query, params);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
    }

    static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), headers, out.toString("UTF-8"), headers.get("content-type"));
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String part : text.split("&")) {
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
        }
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public String body() {
        return body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** Whether the query or form holds the field, empty or not. */
    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** A query or form field, or null when absent or empty. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String require(String name) throws Failure {
        String v = param(name);
        if (v == null) {
            throw new Failure(1000, "缺少参数 " + name);
        }
        return v;
    }

    public int intParam(String name, int fallback) throws Failure {
        String v = param(name);
        if (v == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Failure(1000, "参数格式错误 " + name);
        }
    }

    public int requireInt(String name) throws Failure {
        require(name);
        return intParam(name, 0);
    }
}
