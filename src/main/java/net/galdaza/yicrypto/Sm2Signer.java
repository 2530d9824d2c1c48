/*
 * Signs or verifies with SM2 by hashing a Z value followed by the message and passing that hash to
 * one native call. init builds the Digest from the algorithm's native id, checks the key, and
 * feeds the Z value before any message bytes, so update must come after init. sign and doFinal
 * produce a signature only in signing mode, and verify works only in verifying mode.
 */
package net.galdaza.yicrypto;

import net.galdaza.yicrypto.YiCrypto.Algorithm;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

final class Sm2Signer implements Signer {

    static final byte[] EMPTY = {};

    boolean signing;

    Algorithm algorithm;

    Digest digest;

    YiCryptoKey key = null;

    Sm2Signer(Algorithm algo) throws YiCryptoException {
        algorithm = algo;
    }

    private Sm2Signer init(boolean forSigning, YiCryptoKey key) throws YiCryptoException {

        digest = new Digest(algorithm.nativeId);
        digest.init();

        if (forSigning) {
            if (key == null || key.lacksPrivateKey()) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
        } else {
            if (key == null || key.lacksPublicKey()) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
        }

        byte[] userId = key.getSM2UserId();

        // A null or empty user id is replaced by the shared empty array before computing Z.
        if (userId == null || userId.length <= 0)
            userId = EMPTY;

        byte[] result = NativeSupport._sm2GetZ(key.nativeHandle, digest.algorithm, userId);

        if (result[0] != 0) {
            throw new YiCryptoException(valuesOf(result[0]));
        }

        // Skips the status byte and feeds the 32 bytes that follow it.
        digest.feed(result, 1, 32);

        signing = forSigning;
        this.key = key;
        return this;
    }

    @Override
    public final DataProcessor update(byte[] input, int offset, int inputLen) throws YiCryptoException {
        digest.feed(input, offset, inputLen);
        return this;
    }

    @Override
    public final byte[] sign() throws YiCryptoException {
        if (!signing) {
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);
        }
        byte[] input = digest.doFinal();
        // sign passes null as the signature argument, whereas verify passes the caller's
        // signature.
        return YiCrypto.checkResult(NativeSupport._sm2SignOrVerify(key.nativeHandle, digest.algorithm, input, null));
    }

    @Override
    public final boolean verify(byte[] signature) throws YiCryptoException {
        if (signing || signature == null || signature.length <= 0) {
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);
        }
        byte[] input = digest.doFinal();
        byte[] result = NativeSupport._sm2SignOrVerify(key.nativeHandle, digest.algorithm, input, signature);
        // A nonzero status throws, so this method either throws or returns true; it never returns
        // false.
        if (result[0] != 0)
            throw new YiCryptoException(valuesOf(result[0]));
        return true;
    }

    @Override
    public final byte[] doFinal() throws YiCryptoException {
        return this.sign();
    }


    @Override
    public final byte[] process(byte[] input, int offset, int inputLen) throws YiCryptoException {
        this.update(input, offset, inputLen);
        return this.sign();
    }
}
