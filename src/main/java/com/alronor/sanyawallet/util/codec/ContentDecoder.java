package com.alronor.sanyawallet.util.codec;

import com.alronor.sanyawallet.util.Base64Codec;

import java.io.IOException;

/**
 * Reads the ride QR payload as the server sends it (QrcodeModel.qrcodeurl): the code's bytes in
 * Base64. The bytes are what the QR image carries.
 */
public class ContentDecoder {
    private static final ContentDecoder INSTANCE = new ContentDecoder();

    public static ContentDecoder getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String payload) throws IOException {
        byte[] bytes = payload == null ? null : Base64Codec.decode(payload);
        if (bytes == null) {
            throw new IOException("QR payload is not Base64");
        }
        return bytes;
    }

    public byte[] fetchBytes(String payload) throws IOException {
        return decode(payload);
    }
}
