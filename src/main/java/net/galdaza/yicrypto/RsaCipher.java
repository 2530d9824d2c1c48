/*
 * Encrypts or decrypts data with RSA by cutting the input into blocks sized from the key modulus
 * and sending each full block to native code. The constructor fixes the padding mode and digest
 * id; init then chooses the key half and block size, and resets the buffers. update and doFinal
 * buffer the bytes and run them through processBlock, collecting the results in output. init must
 * run before update, because buffer is only created there.
 */
package net.galdaza.yicrypto;

import java.io.ByteArrayOutputStream;

/**
 * RSA cipher
 */
final class RsaCipher implements DataProcessor {
    /**
     * Padding codes passed unchanged to NativeSupport._rsaCrypt.
     */
    private static final int RSA_PKCS1_PADDING = 0;
    private static final int RSA_PKCS1_OAEP_PADDING = 1;
    private static final int RSA_NO_PADDING = 2;

    YiCryptoKey key;
    boolean encrypt;
    boolean usePublicKey = false;
    /**
     * Bytes of input per native call; it is smaller than the modulus length when encrypting, to
     * leave room for padding.
     */
    int blockSize = 0;
    /**
     * Holds input bytes that do not yet fill a block, between update calls.
     */
    ByteArrayOutputStream buffer;
    YiCrypto.Algorithm algorithm;
    /**
     * Collects every processed block until doFinal returns it and clears it.
     */
    private ByteArrayOutputStream output;
    private int padding;
    private int digestId;

    /**
     * RSA_NOPADDING and RSA_PKCS1PADDING carry MD5's native id as digestId. Any other algorithm is
     * treated as OAEP and passes its own nativeId.
     */
    RsaCipher(YiCrypto.Algorithm algorithm) throws YiCryptoException {
        this.algorithm = algorithm;
        if (algorithm.equals(YiCrypto.Algorithm.RSA_NOPADDING)) {
            padding = RSA_NO_PADDING;
            digestId = YiCrypto.Algorithm.MD5.nativeId;
        } else if (algorithm.equals(YiCrypto.Algorithm.RSA_PKCS1PADDING)) {
            padding = RSA_PKCS1_PADDING;
            digestId = YiCrypto.Algorithm.MD5.nativeId;
        } else {
            padding = RSA_PKCS1_OAEP_PADDING;
            digestId = algorithm.nativeId;
        }
        output = new ByteArrayOutputStream(1024);
    }

    private DataProcessor init(boolean encrypt, YiCryptoKey k)
            throws YiCryptoException {
        // The public key is used whenever the key has one; the private key is used only when the
        // public half is absent.
        usePublicKey = !k.lacksPublicKey();
        if (!usePublicKey && k.lacksPrivateKey()) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
        }
        if (encrypt) {
            // Example with a 256-byte modulus: the base is 255, so PKCS1 gives 255 - 10 = 245 and
            // OAEP with SHA-256 gives 255 - 65 = 190.
            blockSize = k.getRSA_NBytes().length - 1;
            switch (algorithm) {
            // PKCS1, need 11 bytes padding
            case RSA_PKCS1PADDING:
                blockSize -= 11 - 1;
                break;
            // OAEP, one byte plus twice the hash length in bytes
            case RSA_OAEPWITHMD5_MGF1PADDING:
                blockSize -= 1 + 32;
                break;
            case RSA_OAEPWITHSHA1_MGF1PADDING:
                blockSize -= 1 + 40;
                break;
            case RSA_OAEPWITHSHA224_MGF1PADDING:
                blockSize -= 1 + 56;
                break;
            case RSA_OAEPWITHSHA256_MGF1PADDING:
                blockSize -= 1 + 64;
                break;
            case RSA_OAEPWITHSHA384_MGF1PADDING:
                blockSize -= 1 + 96;
                break;
            case RSA_OAEPWITHSHA512_MGF1PADDING:
                blockSize -= 1 + 128;
                break;
            case RSA_OAEPWITHSHA3_224_MGF1PADDING:
                blockSize -= 1 + 56;
                break;
            case RSA_OAEPWITHSHA3_256_MGF1PADDING:
                blockSize -= 1 + 64;
                break;
            case RSA_OAEPWITHSHA3_384_MGF1PADDING:
                blockSize -= 1 + 96;
                break;
            case RSA_OAEPWITHSHA3_512_MGF1PADDING:
                blockSize -= 1 + 128;
                break;
            case RSA_OAEPWITHRIPEMD160_MGF1PADDING:
                blockSize -= 1 + 40;
                break;
            case RSA_OAEPWITHSM3_MGF1PADDING:
                blockSize -= 1 + 64;
                break;
            default:
                // do nothing, no padding for RSA_NOPADDING
                break;
            }
        } else {
            // Ciphertext blocks are always a full modulus long.
            blockSize = k.getRSA_NBytes().length;
        }
        // A modulus too short for the padding overhead makes blockSize negative and is rejected as
        // an illegal key.
        if (blockSize < 0) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
        }
        this.encrypt = encrypt;
        this.key = k;
        buffer = new ByteArrayOutputStream(key.getRSA_NBytes().length + 8);
        // Clears output so that results from an earlier init cannot leak into the next message.
        output.reset();
        return this;
    }

    /**
     * Passes the inverse of usePublicKey to native code, along with the direction, padding and
     * digest id; checkResult turns a native error into an exception.
     */
    private byte[] processBlock(byte[] data) throws YiCryptoException {
        return YiCrypto.checkResult(NativeSupport
                ._rsaCrypt(key.nativeHandle, !usePublicKey, encrypt,
                        padding, digestId, data));
    }

    @Override
    public final DataProcessor update(byte[] data, int offset, int length)
            throws YiCryptoException {
        try {
            // total counts the buffered bytes plus the new ones. Trace with blockSize 245, 100
            // buffered and 400 new: the first pass adds 145 and processes a block, leaving total
            // 255; the second takes 245, leaving total 10.
            int total = buffer.size() + length;
            while (total >= blockSize) {
                if (buffer.size() < blockSize) {
                    int need = blockSize - buffer.size();
                    if (need > 0) {
                        int min = Math.min(need, length);
                        buffer.write(data, offset, min);
                        offset += min;
                        length -= min;
                    }
                }
                if (buffer.size() == blockSize) {
                    byte[] block = buffer.toByteArray();
                    output.write(processBlock(block));
                    buffer.reset();
                    total -= blockSize;
                }
            }
            // Bytes left after the last full block stay buffered for the next update or for
            // doFinal.
            if (length > 0) {
                buffer.write(data, offset, length);
            }
            return this;
        } catch (Exception ex) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_CRYPT_FAILED);
        }
    }

    @Override
    public final byte[] doFinal() throws YiCryptoException {
        try {
            // A short final block is allowed only when encrypting with padding. NOPADDING and
            // decryption need an empty or full buffer, otherwise ERR_ILLEGAL_PADDING is thrown.
            if (encrypt) {
                if (algorithm.equals(YiCrypto.Algorithm.RSA_NOPADDING)
                        && buffer.size() > 0 && buffer.size() != blockSize) {
                    throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PADDING);
                }
            } else {
                if (buffer.size() > 0 && buffer.size() != blockSize) {
                    throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PADDING);
                }
            }
            
            // An empty buffer adds nothing, so doFinal with no pending input returns only what
            // update already processed.
            if (buffer.size() > 0) {
                byte[] block = buffer.toByteArray();
                output.write(processBlock(block));
                buffer.reset();
            }
            byte[] result = output.toByteArray();
            output.reset();
            return result;
        } catch (YiCryptoException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_CRYPT_FAILED);
        }
    }

    @Override
    public final byte[] process(byte[] data, int offset, int length)
            throws YiCryptoException {
        // One-shot form: all input goes through update, then the last block is flushed.
        update(data, offset, length);
        return doFinal();
    }
}
