// Stand-in for the Weex SDK's default HTTP hook: HttpURLConnection on a small thread pool.
package org.apache.weex.adapter;

import android.text.TextUtils;

import org.apache.weex.common.WXRequest;
import org.apache.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WXResponse response = new WXResponse();
                try {
                    HttpURLConnection connection = open(request);
                    if (!TextUtils.isEmpty(request.body)) {
                        byte[] body = request.body.getBytes("UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                        if (listener != null) {
                            listener.onHttpUploadProgress(100);
                        }
                    }
                    int code = connection.getResponseCode();
                    Map<String, List<String>> headers = connection.getHeaderFields();
                    if (listener != null) {
                        listener.onHeadersReceived(code, headers);
                    }
                    response.statusCode = String.valueOf(code);
                    if (code >= 200 && code <= 299) {
                        response.originalData = readAll(connection.getInputStream(), listener);
                    } else {
                        InputStream error = connection.getErrorStream();
                        byte[] data = error == null ? new byte[0] : readAll(error, null);
                        response.originalData = data;
                        response.errorCode = String.valueOf(code);
                        response.errorMsg = new String(data, "UTF-8");
                    }
                    connection.disconnect();
                } catch (IOException | RuntimeException e) {
                    response.statusCode = "-1";
                    response.errorCode = "-1";
                    response.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(response);
                }
            }
        });
    }

    private static HttpURLConnection open(WXRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(request.timeoutMs);
        connection.setReadTimeout(request.timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        if (request.paramMap != null) {
            for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        String method = TextUtils.isEmpty(request.method) ? "GET" : request.method.toUpperCase();
        connection.setRequestMethod(method);
        if (!TextUtils.isEmpty(request.body)) {
            connection.setDoOutput(true);
        }
        return connection;
    }

    private static byte[] readAll(InputStream in, OnHttpListener listener) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (listener != null) {
                    listener.onHttpResponseProgress(out.size());
                }
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
