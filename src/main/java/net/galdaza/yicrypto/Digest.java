/*
 * Computes a message digest through a native context. init creates the context for the algorithm
 * id, feed or update pass input slices to it, and doFinal returns the result through
 * YiCrypto.checkResult. init must run first, because both constructors leave the context handle at
 * 0. process is one feed followed by doFinal, and finalize destroys the native context once the
 * object is collected.
 */
package net.galdaza.yicrypto;

import net.galdaza.yicrypto.YiCrypto.Algorithm;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

/**
 * 摘要算法，续摘要
 *
 */
final class Digest implements DataProcessor {

    /**
     * Native algorithm id handed to the context factory; Sm2Signer also reads it to pass the same
     * id to its own native calls.
     */
    int algorithm;

    /**
     * Native context handle; 0 means none has been created yet or it has been destroyed.
     */
    long digestContext;

    Digest(int algorithm) {
        this.digestContext = 0;
        this.algorithm = algorithm;
    }

    Digest(YiCrypto.Algorithm algorithm) {
        this.digestContext = 0;
        this.algorithm = algorithm.nativeId;
    }

    @Override
    protected final void finalize() throws Throwable {
        //清理摘要上下文
        if (this.digestContext != 0) {
            // Destroys only a created context, and zeroes the handle so it is not released a
            // second time.
            NativeSupport._destroyDigestCtx(this.digestContext);
            this.digestContext = 0;
        }
        super.finalize();
    }

    /**
     * 摘要计算初始化
     */
    public final Digest init() throws YiCryptoException {
        this.digestContext = NativeSupport._createDigestCtx(this.algorithm);
        // A zero handle means the native side could not create a context for this algorithm id.
        if (this.digestContext == 0) {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }
        return this;
    }

    /**
     * 摘要计算
     */
    public final Digest feed(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        // Rejects a negative offset, a zero or negative length, or a slice running past the array
        // end. For example, an array of length 10 with offset 4 and length 7 fails because 7 > 6.
        // A null array skips the range test here and is caught by the next check.
        if (inputOffset < 0 || inputLength <= 0 || (input != null && inputLength > (input.length - inputOffset)))
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);

        if (input == null || input.length < inputLength) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }

        // A nonzero native status is turned into the matching error code.
        int err = NativeSupport._digestUpdate(this.digestContext, input, inputOffset, inputLength);
        if (err != 0) {
            throw new YiCryptoException(valuesOf(err));
        } else {
            return this;
        }
    }

    @Override
    public final DataProcessor update(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        return feed(input, inputOffset, inputLength);
    }

    /**
     * 完成摘要计算
     */
    @Override
    public final byte[] doFinal() throws YiCryptoException {
        return YiCrypto.checkResult(NativeSupport._digestFinal(this.digestContext));
    }

    @Override
    public final byte[] process(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        this.feed(input, inputOffset, inputLength);
        return this.doFinal();
    }

    /**
     * 获取摘要算法输出大小
     */
    private static int digestSize(int algo) throws YiCryptoException {
        // Maps an algorithm id to its output size in bytes by grouping ids of equal length; for
        // example, SM3 and SHA256 both give 32. Ids outside these groups raise
        // ERR_NO_SUCH_ALGORITHM.
        int size;
        if (algo == Algorithm.MD5.nativeId || algo == Algorithm.SHAKE256_128.nativeId || algo == Algorithm.SHAKE128_128.nativeId) {
            size = 16;
        } else if (algo == Algorithm.SHA1.nativeId || algo == Algorithm.RIPEMD160.nativeId || algo == Algorithm.SHAKE128_160.nativeId || algo == Algorithm.SHAKE256_160.nativeId) {
            size = 20;
        } else if (algo == Algorithm.SHA224.nativeId || algo == Algorithm.SHA3_224.nativeId || algo == Algorithm.SHAKE128_224.nativeId || algo == Algorithm.SHAKE256_224.nativeId) {
            size = 28;
        } else if (algo == Algorithm.SHA256.nativeId || algo == Algorithm.SHA3_256.nativeId || algo == Algorithm.SM3.nativeId || algo == Algorithm.SHAKE128_256.nativeId || algo == Algorithm.SHAKE256_256.nativeId) {
            size = 32;
        } else if (algo == Algorithm.SHA384.nativeId || algo == Algorithm.SHA3_384.nativeId || algo == Algorithm.SHAKE128_384.nativeId || algo == Algorithm.SHAKE256_384.nativeId) {
            size = 48;
        } else if (algo == Algorithm.SHA512.nativeId || algo == Algorithm.SHA3_512.nativeId || algo == Algorithm.SHAKE128_512.nativeId || algo == Algorithm.SHAKE256_512.nativeId) {
            size = 64;
        } else {
            throw new YiCryptoException(ERR_NO_SUCH_ALGORITHM);
        }
        return size;
    }

}
