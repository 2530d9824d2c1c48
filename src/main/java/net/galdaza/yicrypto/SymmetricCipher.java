/*
 * Runs a block cipher from the AES, DES, DESEDE, Blowfish, SM4, CAMELLIA or ARIA family through a
 * native context. The private init creates the context, checks the key and IV for the family
 * chosen by the algorithm's code, and selects a native cipher id from the key length. update
 * passes each slice to the native side and collects the returned output in a buffer. doFinal adds
 * the final output, returns everything gathered since the last doFinal, and clears the buffer.
 * finalize destroys the context once the object is collected.
 */
package net.galdaza.yicrypto;

import java.io.ByteArrayOutputStream;

import net.galdaza.yicrypto.YiCrypto.Algorithm;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

/**
 * 对称加/解密算法，续加密/解密
 *
 */
final class SymmetricCipher implements DataProcessor {

    /**
     * 加/解密结果缓存
     */
    private ByteArrayOutputStream buffer;

    /**
     * Native context handle; 0 until init creates it.
     */
    long cipherContext;

    /**
     * Algorithm whose code range picks the family in init and whose nativeId is the base for the
     * native cipher id.
     */
    YiCrypto.Algorithm algorithm;

    SymmetricCipher(YiCrypto.Algorithm algorithm) {
        this.cipherContext = 0;
        this.algorithm = algorithm;
        // Default-sized buffer that grows as update and doFinal append output.
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    protected final void finalize() throws Throwable {
        //清理本地加/解密上下文
        if (this.cipherContext != 0) {
            // Release the context only if one was created.
            NativeSupport._destroyCipherCtx(this.cipherContext);
            cipherContext = 0;
        }
        super.finalize();
    }

    private SymmetricCipher init(boolean forEncryption, YiCryptoKey key) throws YiCryptoException {

        //创建加/解密上下文
        cipherContext = NativeSupport._createCipherCtx();
        // The context is created before the key is checked, so a rejected key still leaves a
        // handle that finalize releases.
        if (cipherContext == 0) {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }

        // The key must be non-empty, with a length that is a multiple of 8; each family below
        // narrows this further.
        if (null == key || null == key.getSymmetricKey() || key.getSymmetricKey().length <= 0 || key.getSymmetricKey().length % 8 != 0) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }
        byte[] symmetricKey = key.getSymmetricKey();
        // A null IV passes every family's check below and is handed to the native call as is.
        byte[] iv = key.getIV();
        //选择初始化加/解密算法
        int result = 0;
        int code = algorithm.code;
        // Each family is matched by comparing the code with the codes of its ECB_NOPADDING and
        // CBC_PKCS7PADDING members, relying on the family's other codes lying between them.
        if (code >= Algorithm.AES_ECB_NOPADDING.code && code <= Algorithm.AES_CBC_PKCS7PADDING.code) {
            // AES
            if (iv != null && iv.length < 16) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }
            boolean noPadding = false;
            // Both NOPADDING variants turn padding off; every other mode of the family keeps it
            // on.
            if (algorithm.equals(Algorithm.AES_CBC_NOPADDING) || algorithm.equals(Algorithm.AES_ECB_NOPADDING)) {
                noPadding = true;
            }
            int cipherId = algorithm.nativeId;
            // Key length picks the native id: 16 bytes uses nativeId, 24 uses nativeId + 1, 32
            // uses nativeId + 2, and any other length raises ERR_ILLEGAL_KEY.
            if (symmetricKey.length == 16) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId);
            } else if (symmetricKey.length == 24) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 1);
            } else if (symmetricKey.length == 32) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 2);
            } else {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
        } else if (code >= Algorithm.DES_ECB_NOPADDING.code && code <= Algorithm.DES_CBC_PKCS7PADDING.code) {
            // DES
            if (symmetricKey.length != 8) {
                // DES accepts exactly 8 key bytes.
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            if (iv != null && iv.length < 8) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }
            boolean noPadding = false;
            if (algorithm.equals(Algorithm.DES_ECB_NOPADDING) || algorithm.equals(Algorithm.DES_CBC_NOPADDING)) {
                noPadding = true;
            }
            result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, algorithm.nativeId);
        } else if (code >= Algorithm.DESEDE_ECB_NOPADDING.code && code <= Algorithm.DESEDE_CBC_PKCS7PADDING.code) {
            // DESEDE
            if (iv != null && iv.length < 8) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }
            boolean noPadding = false;
            if (algorithm.equals(Algorithm.DESEDE_ECB_NOPADDING) || algorithm.equals(Algorithm.DESEDE_CBC_NOPADDING)) {
                noPadding = true;
            }
            int cipherId = algorithm.nativeId;
            // A 16-byte key uses nativeId and a 24-byte key uses nativeId + 2, so nativeId + 1 is
            // never chosen here; other lengths raise ERR_ILLEGAL_KEY.
            if (symmetricKey.length == 16) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId);
            } else if (symmetricKey.length == 24) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 2);
            } else {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
        } else if (code >= Algorithm.BLOWFISH_ECB_NOPADDING.code && code <= Algorithm.BLOWFISH_CBC_PKCS7PADDING.code) {
            // Blowfish
            if (symmetricKey.length != 16) {
                // Blowfish here accepts only a 16-byte key, with an IV of at least 8 bytes when
                // one is given.
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            if (iv != null && iv.length < 8) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }

            boolean noPadding = false;
            if (algorithm.equals(Algorithm.BLOWFISH_ECB_NOPADDING) || algorithm.equals(Algorithm.BLOWFISH_CBC_NOPADDING)) {
                noPadding = true;
            }
            result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, algorithm.nativeId);
        } else if (code >= Algorithm.SM4_ECB_NOPADDING.code && code <= Algorithm.SM4_CBC_PKCS7PADDING.code) {
            // SM4
            if (symmetricKey.length != 16) {
                // SM4 needs exactly 16 key bytes and, when an IV is given, an IV of at least 16
                // bytes.
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            if (iv != null && iv.length < 16) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }

            boolean noPadding = false;
            if (algorithm.equals(Algorithm.SM4_ECB_NOPADDING) || algorithm.equals(Algorithm.SM4_CBC_NOPADDING)) {
                noPadding = true;
            }
            result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, algorithm.nativeId);
        } else if (code >= Algorithm.CAMELLIA_ECB_NOPADDING.code && code <= Algorithm.CAMELLIA_CBC_PKCS7PADDING.code) {
            // CAMELLIA
            if (iv != null && iv.length < 16) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }
            boolean noPadding = false;
            if (algorithm.equals(Algorithm.CAMELLIA_ECB_NOPADDING) || algorithm.equals(Algorithm.CAMELLIA_CBC_NOPADDING)) {
                noPadding = true;
            }
            int cipherId = algorithm.nativeId;
            // Same mapping as AES: 16-, 24- and 32-byte keys select nativeId, nativeId + 1 and
            // nativeId + 2.
            if (symmetricKey.length == 16) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId);
            } else if (symmetricKey.length == 24) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 1);
            } else if (symmetricKey.length == 32) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 2);
            } else {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }

        } else if (code >= Algorithm.ARIA_ECB_NOPADDING.code && code <= Algorithm.ARIA_CBC_PKCS7PADDING.code) {
            // ARIA
            if (iv != null && iv.length < 16) {
                throw new YiCryptoException(ERR_ILLEGAL_IV);
            }
            boolean noPadding = false;
            if (algorithm.equals(Algorithm.ARIA_ECB_NOPADDING) || algorithm.equals(Algorithm.ARIA_CBC_NOPADDING)) {
                noPadding = true;
            }
            int cipherId = algorithm.nativeId;
            // As with AES and CAMELLIA, a 32-byte key selects nativeId + 2.
            if (symmetricKey.length == 16) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId);
            } else if (symmetricKey.length == 24) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 1);
            } else if (symmetricKey.length == 32) {
                result = NativeSupport._cipherInit(this.cipherContext, symmetricKey, iv, noPadding, forEncryption, cipherId + 2);
            } else {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }

        }

        // A nonzero native status from _cipherInit is reported as its error code.
        if (result != 0) {
            throw new YiCryptoException(valuesOf(result));
        }

        return this;

    }

    @Override
    public final DataProcessor update(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        // Offsets are not checked here; the native result holds a status byte at index 0, followed
        // by any output produced for this slice.
        byte[] encrypted = NativeSupport._cipherUpdate(this.cipherContext, input, inputOffset, inputLength);
        if (encrypted[0] != 0) {
            throw new YiCryptoException(valuesOf(encrypted[0]));
        }
        // Only bytes after the status byte are buffered; a result of length 1 carries no output.
        if (encrypted.length > 1) {
            buffer.write(encrypted, 1, encrypted.length - 1);
        }

        return this;
    }

    @Override
    public final byte[] doFinal() throws YiCryptoException {
        byte[] encrypted = NativeSupport._cipherFinal(this.cipherContext);
        if (encrypted[0] != 0) {
            throw new YiCryptoException(valuesOf(encrypted[0]));
        }
        if (encrypted.length > 1) {
            buffer.write(encrypted, 1, encrypted.length - 1);
        }
        // Returns the output of every update since the last doFinal together with the final
        // output, then resets the buffer for the next message.
        byte[] result = buffer.toByteArray();
        buffer.reset();
        return result;
    }

    @Override
    public final byte[] process(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        // Output from earlier update calls not yet collected by doFinal is returned together with
        // this slice's output.
        this.update(input, inputOffset, inputLength);
        return this.doFinal();
    }

}
