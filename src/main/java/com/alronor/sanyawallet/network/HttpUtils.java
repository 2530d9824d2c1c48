package com.alronor.sanyawallet.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    public static String post(String path, String inputStr) {
        String result = "";
        HttpURLConnection hc = null;
        DataOutputStream outStream = null;
        try {
            byte[] data = inputStr.getBytes();
            URL url = new URL(path);
            hc = (HttpURLConnection) url.openConnection();
            //设置连接超时为5秒
            hc.setConnectTimeout(5000);
            hc.setReadTimeout(5000);
            hc.setDoOutput(true);
            hc.setDoInput(true);
            hc.setRequestMethod("POST");
            hc.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");

            hc.connect();
            //自定义字符串写到服务端
            outStream = new DataOutputStream(hc.getOutputStream());
            outStream.write(data);
            outStream.flush();

            if (hc.getResponseCode() == 200) {
                InputStream is = hc.getInputStream();
                result = readStream(is);
                System.out.println(result);
            } else {
                readStream(hc.getErrorStream());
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
            if (hc != null) {
                hc.disconnect();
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
            return new String(data);
        } catch (Exception e) {
            return null;
        }

    }
}
