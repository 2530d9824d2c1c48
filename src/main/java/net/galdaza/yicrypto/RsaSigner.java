/*
 * Signs data or verifies signatures with RSA using PKCS#1 or PSS padding. Input is hashed
 * incrementally by a Digest, and the final hash goes to native code. The constructor picks the
 * digest and padding; init chooses the key half, checks that the key is large enough for PSS and
 * resets the digest. After that, update feeds the data, and sign or verify completes the
 * operation.
 */
package net.galdaza.yicrypto;

import net.galdaza.yicrypto.YiCrypto.Algorithm;

/**
 * RSA signer
 */
final class RsaSigner implements Signer {
    private static final int RSA_PKCS1_PADDING = 0;
    private static final int RSA_PKCS1_PSS_PADDING = 1;

    boolean verifyMode;
    boolean usePublicKey = false;
    Digest digest;
    YiCryptoKey key;
    int padding;

    /**
     * The padding choice depends on the algorithm codes being ordered so that every PSS variant
     * has a code at or above MD5WITHRSA_PSS.
     */
    RsaSigner(Algorithm algorithm) {
        digest = new Digest(algorithm.nativeId);
        if (algorithm.code >= Algorithm.MD5WITHRSA_PSS.code) {
            padding = RSA_PKCS1_PSS_PADDING;
        } else {
            padding = RSA_PKCS1_PADDING;
        }
    }

    private DataProcessor init(boolean verifyMode, YiCryptoKey k)
            throws YiCryptoException {
        // With both halves present, the private key is used when verifyMode is true and the public
        // key when it is false. A key with only one half uses that half.
        usePublicKey = !k.lacksPublicKey() && (!verifyMode || k.lacksPrivateKey());
        if (!usePublicKey && k.lacksPrivateKey()) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
        }
        if (padding == RSA_PKCS1_PSS_PADDING) {
            // The modulus bit length minus one; a 128-byte modulus gives 1023.
            int keyLength = (k.getRSA_NBytes().length * 8) - 1;
            int digestLength = 0;
            int digestId = digest.algorithm;
            if (digestId == Algorithm.MD5.nativeId
                    || digestId == Algorithm.SHAKE256_128.nativeId
                    || digestId == Algorithm.SHAKE128_128.nativeId) {
                digestLength = 16;
            } else if (digestId == Algorithm.SHA1.nativeId
                    || digestId == Algorithm.RIPEMD160.nativeId
                    || digestId == Algorithm.SHAKE128_160.nativeId
                    || digestId == Algorithm.SHAKE256_160.nativeId) {
                digestLength = 20;
            } else if (digestId == Algorithm.SHA224.nativeId
                    || digestId == Algorithm.SHA3_224.nativeId
                    || digestId == Algorithm.SHAKE128_224.nativeId
                    || digestId == Algorithm.SHAKE256_224.nativeId) {
                digestLength = 28;
            } else if (digestId == Algorithm.SHA256.nativeId
                    || digestId == Algorithm.SHA3_256.nativeId
                    || digestId == Algorithm.SM3.nativeId
                    || digestId == Algorithm.SHAKE128_256.nativeId
                    || digestId == Algorithm.SHAKE256_256.nativeId) {
                digestLength = 32;
            } else if (digestId == Algorithm.SHA384.nativeId
                    || digestId == Algorithm.SHA3_384.nativeId
                    || digestId == Algorithm.SHAKE128_384.nativeId
                    || digestId == Algorithm.SHAKE256_384.nativeId) {
                digestLength = 48;
            } else if (digestId == Algorithm.SHA512.nativeId
                    || digestId == Algorithm.SHA3_512.nativeId
                    || digestId == Algorithm.SHAKE128_512.nativeId
                    || digestId == Algorithm.SHAKE256_512.nativeId) {
                digestLength = 64;
            } else {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_NO_SUCH_ALGORITHM);
            }
            // the key needs at least 16 bits per digest byte plus 9 bits
            if (keyLength >= (digestLength * 16) + 2 + 7) {
                // key is large enough
            } else {
                // Example: 1023 bits passes with SHA-256 (32*16 + 9 = 521) but fails with SHA-512
                // (64*16 + 9 = 1033).
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
            }
        }
        // Restarts the hash so that data from an earlier use is not included.
        digest.init();
        this.key = k;
        this.verifyMode = verifyMode;
        return this;
    }

    @Override
    public final byte[] sign() throws YiCryptoException {
        if (!verifyMode) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        }
        // Completing the digest consumes the data fed so far; the native call signs the hash and
        // passes null in place of a signature.
        byte[] hash = digest.doFinal();
        return YiCrypto.checkResult(NativeSupport.
                _rsaSignOrVerify(key.nativeHandle, usePublicKey, padding,
                        digest.algorithm, hash, null));
    }

    @Override
    public final boolean verify(byte[] hash) throws YiCryptoException {
        if (verifyMode || hash == null || hash.length <= 0) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        }
        byte[] md = digest.doFinal();
        // Native code gets the computed hash and the supplied signature, and its first result byte
        // carries a status code.
        byte[] result = NativeSupport.
                _rsaSignOrVerify(key.nativeHandle, usePublicKey, padding,
                        digest.algorithm, md, hash);
        // A nonzero status becomes an exception with the matching error code, so a mismatch is
        // reported by throwing and the method only ever returns true.
        if (result[0] != 0) {
            throw new YiCryptoException(YiCryptoErrorCode.valuesOf(result[0]));
        }
        return true;
    }

    @Override
    public final DataProcessor update(byte[] data, int offset, int length)
            throws YiCryptoException {
        // Data is only hashed here; no RSA work happens until sign or verify.
        digest.feed(data, offset, length);
        return this;
    }

    @Override
    public final byte[] doFinal() throws YiCryptoException {
        // Finishing a signer always produces a signature, the same as calling sign.
        return sign();
    }

    @Override
    public final byte[] process(byte[] data, int offset, int length)
            throws YiCryptoException {
        update(data, offset, length);
        return sign();
    }
}
