package net.galdaza.yicrypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64: the standard and URL-safe forms, and a caller's own 64-character alphabet (optionally
 * followed by its pad character), which the native library applies.
 */
public class YiBase64 {
    private final byte[] table;

    public YiBase64(String table) {
        try {
            this.table = table.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encode(byte[] data, int offset, int length, boolean padding) throws YiCryptoException {
        String text = new String(run(true, data, offset, length));
        if (!padding) {
            char pad = table.length > 64 ? (char) table[64] : '=';
            int end = text.length();
            while (end > 0 && text.charAt(end - 1) == pad) {
                end--;
            }
            text = text.substring(0, end);
        }
        return text;
    }

    public byte[] decode(String text) throws YiCryptoException {
        byte[] input = text.getBytes();
        return run(false, input, 0, input.length);
    }

    private byte[] run(boolean encode, byte[] data, int offset, int length) throws YiCryptoException {
        long ctx = NativeSupport._createBase64Ctx(table);
        if (ctx == 0) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        }
        try {
            return YiCrypto.checkResult(NativeSupport._base64Final(ctx, encode, data, offset, length));
        } finally {
            NativeSupport._destroyBase64Ctx(ctx);
        }
    }

    public static String toBase64String(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String toBase64StringNoPadding(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String toUrlSafeBase64String(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }

    public static byte[] fromBase64String(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] fromUrlSafeBase64String(String text) {
        return Base64.decode(text, Base64.URL_SAFE);
    }
}
