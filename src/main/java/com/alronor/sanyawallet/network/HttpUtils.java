/*
 * Sends a string body by blocking HTTP POST and returns the response text. post opens the
 * connection with 5-second connect and read timeouts, writes the body bytes, then hands either the
 * success stream or the error stream to readStream, which drains it in 1 KB chunks and closes it.
 * post returns the body only on HTTP 200; any other status yields an empty string and any
 * exception yields null.
 */
package com.alronor.sanyawallet.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static String post(String path, String body) {
        String result = "";
        HttpURLConnection connection = null;
        DataOutputStream outStream = null;
        try {
            // getBytes() with no argument encodes with the platform default charset.
            byte[] data = body.getBytes();
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            //设置连接超时为5秒
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");

            connection.connect();
            //自定义字符串写到服务端
            outStream = new DataOutputStream(connection.getOutputStream());
            outStream.write(data);
            outStream.flush();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                result = readStream(is);
                System.out.println(result);
            } else {
                // The error body is read only to drain and close the stream; its text is
                // discarded, so result stays the empty string.
                readStream(connection.getErrorStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
            // Runs on every path, including the early null return from the catch block.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;


    }

    public static String readStream(InputStream inStream) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            inStream.close();
            byte[] data = outStream.toByteArray();
            // Decodes with the platform default charset; any read failure, including a null
            // stream, returns null instead of throwing.
            return new String(data);
        } catch (Exception e) {
            return null;
        }

    }
}
