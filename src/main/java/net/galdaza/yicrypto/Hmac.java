/*
 * Computes an HMAC through a native context keyed with the symmetric bytes of a YiCryptoKey. The
 * private init checks the key and creates the context. After that, update feeds input slices and
 * doFinal returns the result through YiCrypto.checkResult, while process combines one feed with
 * doFinal. finalize destroys the context once the object is collected.
 */
package net.galdaza.yicrypto;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

/**
 * Hmac摘要算法，续摘要
 *
 */
final class Hmac implements DataProcessor {

    long hmacContext;

    int algorithm;

    private Hmac(int algorithm) {
        this.hmacContext = 0;
        this.algorithm = algorithm;
    }

    Hmac(YiCrypto.Algorithm algorithm) {
        this.hmacContext = 0;
        this.algorithm = algorithm.nativeId;
    }

    @Override
    protected final void finalize() throws Throwable {
        //清理本地摘要上下文
        if (hmacContext != 0) {
            // Release the native context only if init created it.
            NativeSupport._destroyHmacCtx(hmacContext);
            hmacContext = 0;
        }
        super.finalize();
    }

    /**
     * Hmac初始化
     */
    private Hmac init(YiCryptoKey key) throws YiCryptoException {

        // 创建本地上下文
        if (null == key || null == key.getSymmetricKey() || key.getSymmetricKey().length <= 0) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }

        // The key is checked before any native context exists, so a null or empty symmetric key
        // leaves the handle at 0.
        hmacContext = NativeSupport._createHmacCtx(this.algorithm, key.getSymmetricKey());
        if (hmacContext == 0) {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }
        return this;
    }

    /**
     * 续摘要计算
     */
    private Hmac feed(byte[] input, int offset, int inputLen) throws YiCryptoException {
        // Same slice rules as Digest.feed: a negative offset, a non-positive length or an overrun
        // gives ERR_ILLEGAL_PARAMS, and a null array gives ERR_ILLEGAL_INPUT.
        if (offset < 0 || inputLen <= 0 || (input != null && inputLen > (input.length - offset)))
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);

        if (input == null || input.length < inputLen) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }

        int err = NativeSupport._hmacUpdate(hmacContext, input, offset, inputLen);
        if (err != 0) {
            throw new YiCryptoException(valuesOf(err));
        } else {
            return this;
        }
    }

    @Override
    public final DataProcessor update(byte[] input, int offset, int inputLen) throws YiCryptoException {
        return feed(input, offset, inputLen);
    }

    /**
     * 完成摘要计算，输出计算结果
     */
    @Override
    public final byte[] doFinal() throws YiCryptoException {
        return YiCrypto.checkResult(NativeSupport._hmacFinal(hmacContext));
    }

    /**
     * 计算摘要，输出结果
     */
    @Override
    public final byte[] process(byte[] input, int offset, int inputLen) throws YiCryptoException {
        this.feed(input, offset, inputLen);
        return this.doFinal();
    }

}
