/*
 * Turns a string into its MD5 digest written as 32 lowercase hex characters; hash just delegates
 * to md5.
 */
package com.alronor.sanyawallet.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String hash(String text) {
        return Md5Util.md5(text);
    }

    public static String md5(String string) {
        String resultString = string;
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            md.update(resultString.getBytes());
            byte[] bytes = md.digest();
            // 把数组每一字节换成16进制连成md5字符串
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < bytes.length; offset++) {
                // Java bytes are signed, so -1 becomes -1 + 256 = 255, written "ff"; values below
                // 16 get a leading zero so each byte takes exactly two characters, e.g. 10 gives
                // "0a".
                i = bytes[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            resultString = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the input itself is returned, lowercased, in place of a
            // digest.
            e.printStackTrace();
        }
        return resultString.toLowerCase();
    }

}
