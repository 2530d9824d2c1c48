/*
 * Builds an object key by Base64-encoding 14 bytes, the user id, the current milliseconds, a
 * sequence byte and a fixed 1, optionally prefixed TMP_; synchronized so callers share the
 * sequence counter without racing.
 */
package com.alronor.sanyawallet.util;

import java.nio.ByteBuffer;

/**
 * 图片名称产生器
 *
 */
public class UniqueIdGenerator {

    private static byte sequence;

    /**
     * 产生图片名称：uid(4) + time(8) + seq(1) + 标志(1)
     */
    public static synchronized String generate(int uid, boolean tmp) {
        String key = "";
        ByteBuffer bb = ByteBuffer.allocate(14);
        long nowMillis = System.currentTimeMillis();
        if (sequence > 200) {
            sequence = 0;
        }

        bb.putInt(uid);
        bb.putLong(nowMillis);
        bb.put(sequence);
        bb.put((byte) 1);

        key = Base64Codec.encode(bb.array());
        if (tmp) {
            key = "TMP_" + key;
        }
        // Base64's / and + are replaced by _ and - so the key can sit in a path or URL; e.g.
        // "a+b/" becomes "a-b_".
        key = key.replaceAll("/", "_").replaceAll("\\+", "-");
        // Advanced after every key, so two keys made in the same millisecond for the same uid
        // differ in their sequence byte.
        sequence++;

        return key;
    }

}
