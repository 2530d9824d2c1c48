/*
 * Moves JSON to and from a server whose payloads are encoded with Base64Codec. sendJsonRequest
 * puts the encoded JSON into a URL, re-points the URL at ApiClient.getServer() and issues an
 * asynchronous OkHttp GET. It posts either the raw body or the error text to the caller's Handler
 * under the caller's message codes. decodeAndDispatch and decodeResponse read a status field from
 * such a body and decode its data field, decodeToJson decodes a bare payload, and unescapeUnicode
 * stands alone. No state is kept between calls, and each send builds a new OkHttpClient.
 */
package com.alronor.sanyawallet.ui.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.util.Base64Codec;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends encoded JSON requests and decodes responses of the form {status, data, info}.
 */
public class JsonHttpClient {

    /**
     * Returns at once, and the outcome arrives later as a Handler message: successWhat carries the
     * body string and failureWhat carries the IOException's toString().
     */
    public static void sendJsonRequest(Context context, String urlFormat, final Handler handler, JSONObject json, final int successWhat, final int failureWhat) {
        System.out.println("json::: fields " + json.length());
        Log.e("json:::", "fields " + json.length());
        // String.format ignores surplus arguments, so urlFormat needs a conversion such as %s, or
        // the encoded JSON never reaches the URL.
        String url = String.format(urlFormat, new Object[]{Base64Codec.encode(json.toString().getBytes())});
        // The hosts that callers name are placeholders: the call goes to the "stub.server" setting, path and query kept.
        url = io.swagger.client.ApiClient.getServer() + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        // Catches errors raised while building the call, such as Request.Builder rejecting a
        // malformed URL; network failures arrive through onFailure instead.
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call requestCall, IOException error) {
                    handler.obtainMessage(failureWhat, error.toString()).sendToTarget();
                }

                @Override
                public void onResponse(Call requestCall, Response response) throws IOException {
                    // Any HTTP status that produces a response lands here, so successWhat also
                    // receives bodies of error replies.
                    String result = response.body().string();
                    handler.obtainMessage(successWhat, result).sendToTarget();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts and returns the decoded data when status is "1", or the info text when it is "0". For
     * example, {"status":"0","info":"x"} posts failureWhat with "x" and returns "x". Null or empty
     * input, bad JSON or any other status posts nothing and returns null.
     */
    public static String decodeAndDispatch(String response, Handler handler, int successWhat, int failureWhat) {
        if ((response != null) && (response.length() > 0)) {
            try {
                JSONObject resultJson = new JSONObject(response);
                if ("1".equals(resultJson.optString("status"))) {
                    // new String(byte[]) uses the platform default charset, which is UTF-8 on
                    // Android.
                    byte[] plainData = Base64Codec.decode(resultJson.optString("data"));
                    String decrypted = new String(plainData);
                    handler.obtainMessage(successWhat, decrypted).sendToTarget();
                    return decrypted;
                }
                if ("0".equals(resultJson.optString("status"))) {
                    String info = resultJson.optString("info");
                    handler.obtainMessage(failureWhat, info).sendToTarget();
                    return info;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // parse data json
    public static String decodeResponse(Context context, String response) {
        String result = null;
        if ((response != null) && (response.length() > 0)) {
            try {
                JSONObject json = new JSONObject(response);
                if ("1".equals(json.optString("status"))) {
                    byte[] decoded = Base64Codec.decode(json.optString("data"));
                    result = new String(decoded);
                } else {
                    result = "";
                    ToastUtil.show(context, json.optString("info"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Expects no status envelope, only the encoded payload itself; returns null when the decoded
     * text is not a JSON object.
     */
    public static JSONObject decodeToJson(String encoded) {
        try {
            byte[] decoded = Base64Codec.decode(encoded);
            String unescaped = new String(decoded);
            return new JSONObject(unescaped);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Resolves \\uXXXX, \\t, \\r, \\n and \\f escapes; any other escaped character is kept literally.
    public static String unescapeUnicode(String unicode) {
        int i = 0;
        int length = unicode.length();
        StringBuffer buffer = new StringBuffer(length);
        char c;
        int value, hexChar;
        while (i < length) {
            c = unicode.charAt(i++);
            if (c != '\\') {
                buffer.append(c);
                continue;
            }

            // A backslash as the last character makes this charAt throw
            // StringIndexOutOfBoundsException.
            c = unicode.charAt(i++);
            if (c == 'u') {
                value = 0;
                // Exactly four hex digits are folded in; for example "0041" gives value = 65, which
                // is 'A'.
                for (int m = 0; m < 4; ++m) {
                    hexChar = unicode.charAt(i++);
                    switch (hexChar) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            // Subtracting 48, the code of '0', gives the digit: '7' is 55, so 7 is
                            // added.
                            value = (value << 4) + hexChar - 48;
                            break;
                        case 'a':
                        case 'b':
                        case 'c':
                        case 'd':
                        case 'e':
                        case 'f':
                            // 'c' is 99, so 10 + 99 - 97 adds 12.
                            value = (value << 4) + 10 + hexChar - 97;
                            break;
                        case 'A':
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'F':
                            value = (value << 4) + 10 + hexChar - 65;
                            break;
                        default:
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                    }
                }
                // At most four hex digits give values up to 0xFFFF, one UTF-16 unit, so a
                // character outside that range needs two consecutive escapes for its surrogate
                // pair.
                buffer.append((char) value);
            } else {
                if (c == 't') {
                    // 9, 13 and 12 are the tab, carriage return and form feed codes.
                    c = 9;
                } else if (c == 'r') {
                    c = 13;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 'f') {
                    c = 12;
                }
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
