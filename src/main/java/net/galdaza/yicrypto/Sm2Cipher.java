/*
 * Performs SM2 encryption or decryption in one native call over all buffered input. The
 * constructor picks the digest and the ciphertext byte order from the algorithm, init records the
 * key and direction, and update and process append to a shared buffer. Before decrypting, doFinal
 * rearranges C1C3C2 input into C1C2C3; after encrypting, it rearranges the native C1C2C3 output
 * into C1C3C2. It then clears the buffer, so the object can be reused.
 */
package net.galdaza.yicrypto;

import java.io.ByteArrayOutputStream;

import net.galdaza.yicrypto.YiCrypto.Algorithm;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

final class Sm2Cipher implements DataProcessor {

    /**
     * Identifiers for the two byte orders of the ciphertext parts; codes hands out a copy, so
     * callers cannot alter the shared array.
     */
    final static class CipherOrder {
        public static final int C1C2C3 = 1;
        public static final int C1C3C2 = 2;

        private static final int[] codeArray = new int[]{
                C1C2C3,
                C1C3C2
        };

        private static int[] codes() {
            return codeArray.clone();
        }
    }

    /**
     * 数据缓存
     */
    private ByteArrayOutputStream buffer;

    /**
     * 摘要算法
     */
    private Algorithm digest;

    boolean encrypt;

    private int order;

    YiCryptoKey key;

    Sm2Cipher(Algorithm algo) throws YiCryptoException {
        // Each supported algorithm fixes one of five digests and one of two orders; any other
        // algorithm raises ERR_NO_SUCH_ALGORITHM.
        switch (algo) {
            case SM2WITHSM3_C1C2C3:
                digest = Algorithm.SM3;
                order = CipherOrder.C1C2C3;
                break;
            case SM2WITHSM3_C1C3C2:
                digest = Algorithm.SM3;
                order = CipherOrder.C1C3C2;
                break;
            case SM2WITHSHA256_C1C2C3:
                digest = Algorithm.SHA256;
                order = CipherOrder.C1C2C3;
                break;
            case SM2WITHSHA256_C1C3C2:
                digest = Algorithm.SHA256;
                order = CipherOrder.C1C3C2;
                break;
            case SM2WITHSHA3_256_C1C2C3:
                digest = Algorithm.SHA3_256;
                order = CipherOrder.C1C2C3;
                break;
            case SM2WITHSHA3_256_C1C3C2:
                digest = Algorithm.SHA3_256;
                order = CipherOrder.C1C3C2;
                break;
            case SM2WITHSHAKE128_256_C1C2C3:
                digest = Algorithm.SHAKE128_256;
                order = CipherOrder.C1C2C3;
                break;
            case SM2WITHSHAKE128_256_C1C3C2:
                digest = Algorithm.SHAKE128_256;
                order = CipherOrder.C1C3C2;
                break;
            case SM2WITHSHAKE256_256_C1C2C3:
                digest = Algorithm.SHAKE256_256;
                order = CipherOrder.C1C2C3;
                break;
            case SM2WITHSHAKE256_256_C1C3C2:
                digest = Algorithm.SHAKE256_256;
                order = CipherOrder.C1C3C2;
                break;
            default:
                throw new YiCryptoException(ERR_NO_SUCH_ALGORITHM);
        }
        buffer = new ByteArrayOutputStream(512);
    }

    private Sm2Cipher init(boolean forEncryption, YiCryptoKey key) throws YiCryptoException {

        // Encryption needs the public key, and decryption needs the private key.
        if (forEncryption) {
            if (key == null || key.lacksPublicKey())
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
        } else {
            if (key == null || key.lacksPrivateKey())
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }

        this.key = key;
        this.encrypt = forEncryption;

        return this;
    }

    /**
     * Only buffers the slice; nothing reaches the native side until doFinal.
     */
    private Sm2Cipher append(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        this.buffer.write(input, inputOffset, inputLength);
        return this;
    }

    @Override
    public final byte[] doFinal() throws YiCryptoException {
        // An empty buffer, such as doFinal with no prior update, raises ERR_ILLEGAL_INPUT.
        if (this.buffer.size() <= 0)
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);

        // 解密时将C1C3C2密文重排为C1C2C3
        if (this.order == CipherOrder.C1C3C2 && !this.encrypt) {
            // Treats bytes 0-64 as C1, bytes 65-96 as C3 and the rest as C2, so the input must
            // hold at least 97 bytes. A 107-byte input is rewritten as C1, then the 10-byte C2
            // taken from index 97, then C3.
            byte[] doCrypt = this.buffer.toByteArray();
            this.buffer.reset();
            this.buffer.write(doCrypt, 0, 65);
            this.buffer.write(doCrypt, 97, doCrypt.length - 97);
            this.buffer.write(doCrypt, 65, 32);
        }

        byte[] encrypted = NativeSupport._sm2Crypt(key.nativeHandle, encrypt, this.digest.nativeId, this.buffer.toByteArray());
        // The buffer is cleared right after the call, so later input starts fresh even if the call
        // reports an error.
        this.buffer.reset();

        // Byte 0 of the native result is a status code; the payload follows from index 1.
        if (encrypted[0] != 0) {
            throw new YiCryptoException(valuesOf(encrypted[0]));
        }
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream(encrypted.length);
            // The native payload lays out C1 at indexes 1-65, then C2, then C3 in the last 32
            // bytes. For a 108-byte result, C2 is 108 - 1 - 65 - 32 = 10 bytes taken from index
            // 66.
            if (this.order == CipherOrder.C1C3C2 && this.encrypt) {
                //c1
                output.write(encrypted, 1, 65);
                //c3
                output.write(encrypted, encrypted.length - 32, 32);
                //c2
                output.write(encrypted, 66, encrypted.length - 1 - 65 - 32);
            } else {
                output.write(encrypted, 1, encrypted.length - 1);
            }
            return output.toByteArray();
        } catch (Exception e) {
            throw new YiCryptoException(ERR_CRYPT_FAILED);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public final byte[] process(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        this.append(input, inputOffset, inputLength);
        return this.doFinal();
    }

    @Override
    public final DataProcessor update(byte[] input, int inputOffset, int inputLength) throws YiCryptoException {
        return this.append(input, inputOffset, inputLength);
    }
}
