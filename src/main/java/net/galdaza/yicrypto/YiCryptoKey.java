package net.galdaza.yicrypto;

import java.io.UnsupportedEncodingException;

/**
 * A key for the library: a symmetric key (with its IV), or an SM2 or RSA key held in a native
 * key context. A native key-pair result is, after its status byte, the key's parts, each as a
 * 2-byte big-endian length and its bytes (SM2: private, public; RSA: n, e, d, p, q, dp, dq, qinv).
 */
public class YiCryptoKey {
    /** SM2 user id used when none is given (the standard's default). */
    private static final byte[] DEFAULT_SM2_USER_ID = "1234567812345678".getBytes();

    /** The native key context, 0 until an SM2 or RSA key is set. */
    long nativeHandle;

    private byte[] symmetricKey;
    private byte[] iv;
    private byte[] sm2UserId = DEFAULT_SM2_USER_ID;
    private byte[] sm2PrivateKey;
    private byte[] sm2PublicKey;
    /** n, e, d, p, q, dp, dq, qinv; the private ones stay null for a public key. */
    private byte[][] rsaParts = new byte[8][];
    private boolean hasPrivateKey;
    private boolean hasPublicKey;

    public YiCryptoKey() {
    }

    public static YiCryptoKey genRSAKeyPair(int exponent, int bits) throws YiCryptoException {
        YiCryptoKey key = new YiCryptoKey();
        byte[][] parts = splitParts(YiCrypto.checkResult(NativeSupport._rsaGenKeypair(key.context(), bits, exponent)), 8);
        key.rsaParts = parts;
        key.hasPrivateKey = true;
        key.hasPublicKey = true;
        return key;
    }

    public static YiCryptoKey genSM2KeyPair() throws YiCryptoException {
        YiCryptoKey key = new YiCryptoKey();
        byte[][] parts = splitParts(YiCrypto.checkResult(NativeSupport._sm2GenKeypair(key.context())), 2);
        key.sm2PrivateKey = parts[0];
        key.sm2PublicKey = parts[1];
        key.hasPrivateKey = true;
        key.hasPublicKey = true;
        return key;
    }

    public void initSymmetricKey(byte[] key, byte[] iv) {
        this.symmetricKey = key;
        this.iv = iv;
    }

    public void initSM2PrivateKey(byte[] key) throws YiCryptoException {
        YiCrypto.checkResult(NativeSupport._sm2CtxInit(context(), true, key));
        this.sm2PrivateKey = key;
        this.hasPrivateKey = true;
    }

    public void initSM2PublicKey(byte[] key) throws YiCryptoException {
        YiCrypto.checkResult(NativeSupport._sm2CtxInit(context(), false, key));
        this.sm2PublicKey = key;
        this.hasPublicKey = true;
    }

    /** A PEM private key ("PRIVATE KEY" in its header) or public key. */
    public void initRSAKeyFromPEM(String pem) throws YiCryptoException {
        if (pem == null) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
        }
        boolean isPrivate = pem.contains("PRIVATE KEY");
        rsaParts = splitParts(YiCrypto.checkResult(NativeSupport._rsaCtxInitFromPem(context(), isPrivate, pem)), 8);
        hasPrivateKey = isPrivate;
        hasPublicKey = true;
    }

    public byte[] getSymmetricKey() {
        return symmetricKey;
    }

    public byte[] getIV() {
        return iv;
    }

    public byte[] getSM2UserId() {
        return sm2UserId;
    }

    public byte[] getSM2PrivateKey() {
        return sm2PrivateKey;
    }

    /** The public key, uncompressed (04|x|y) or compressed (02/03|x). */
    public byte[] getSM2PublicKey(boolean compressed) {
        if (!compressed || sm2PublicKey == null || sm2PublicKey.length != 65) {
            return sm2PublicKey;
        }
        byte[] out = new byte[33];
        out[0] = (byte) ((sm2PublicKey[64] & 1) == 0 ? 0x02 : 0x03);
        System.arraycopy(sm2PublicKey, 1, out, 1, 32);
        return out;
    }

    public byte[] getRSA_NBytes() { return rsaParts[0]; }
    public byte[] getRSA_EBytes() { return rsaParts[1]; }
    public byte[] getRSA_DBytes() { return rsaParts[2]; }
    public byte[] getRSA_PBytes() { return rsaParts[3]; }
    public byte[] getRSA_QBytes() { return rsaParts[4]; }
    public byte[] getRSA_DPBytes() { return rsaParts[5]; }
    public byte[] getRSA_DQBytes() { return rsaParts[6]; }
    public byte[] getRSA_QInvBytes() { return rsaParts[7]; }

    /** @param raw true for the PKCS#1 form, false for PKCS#8 / SubjectPublicKeyInfo */
    public String getRSAPrivateKeyToPem(boolean raw) throws YiCryptoException, UnsupportedEncodingException {
        return new String(YiCrypto.checkResult(NativeSupport._rsaCtxToPem(context(), true, raw)), "ASCII");
    }

    public String getRSAPublicKeyToPem(boolean raw) throws YiCryptoException, UnsupportedEncodingException {
        return new String(YiCrypto.checkResult(NativeSupport._rsaCtxToPem(context(), false, raw)), "ASCII");
    }

    public boolean lacksPrivateKey() {
        return !hasPrivateKey;
    }

    public boolean lacksPublicKey() {
        return !hasPublicKey;
    }

    private long context() {
        if (nativeHandle == 0) {
            nativeHandle = NativeSupport._createPKCtx();
        }
        return nativeHandle;
    }

    private static byte[][] splitParts(byte[] data, int count) throws YiCryptoException {
        byte[][] parts = new byte[count][];
        int pos = 0;
        for (int i = 0; i < count && pos < data.length; i++) {
            if (pos + 2 > data.length) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
            int len = ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
            pos += 2;
            if (pos + len > data.length) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
            parts[i] = new byte[len];
            System.arraycopy(data, pos, parts[i], 0, len);
            pos += len;
        }
        return parts;
    }
}
