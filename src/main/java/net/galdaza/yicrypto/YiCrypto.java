/*
 * Provides one entry point that picks a crypto engine from an algorithm label and drives it
 * through an init, update and finish cycle. getInstance maps the label to an Algorithm constant
 * and, by the code range that constant falls in, builds a Digest, SymmetricCipher, Sm2Cipher,
 * Sm2Signer, RsaCipher, RsaSigner or Hmac and keeps it in engine. One of initForDigest,
 * initForCipher or initForSigner must then prepare that engine and set initialized; update,
 * doFinal, generateSignature and verifySignature refuse to run until it is set. Static helpers
 * convert between bytes and uppercase hex, run native MAC routines whose results start with a
 * status byte, derive a diversified key by 3DES, and forward SDK setup to native code.
 */
package net.galdaza.yicrypto;

import android.content.Context;

import java.io.ByteArrayOutputStream;

import static net.galdaza.yicrypto.YiCryptoErrorCode.*;

/**
 * Each instance owns one engine, chosen once in the constructor; the init methods may be called
 * again, and each call overwrites the engine's fields with the new key and mode.
 */
public final class YiCrypto {

    /**
     * Never replaced after construction; its concrete type decides which init method is accepted,
     * because each init method tests it with instanceof and throws ERR_ALGORITHM_INIT_FAILED for
     * any other type.
     */
    private DataProcessor engine;

    /**
     * False after construction and set true only at the end of a successful init path; an init
     * that throws part way does not reset it, so the value from an earlier successful init
     * remains.
     */
    private boolean initialized;

    /**
     * Resolved from the label in the constructor; once construction succeeds it is never UNKNOWN.
     */
    Algorithm algorithm;

    /**
     * 获取指定算法的 {@linkplain  YiCrypto} 实例
     *
     * @param algorithm 算法名称
     *                  <p>
     *                  摘要算法：
     *                  MD5
     *                  <p>
     *                  SHA1
     *                  SHA224
     *                  SHA256
     *                  SHA384
     *                  SHA512
     *                  SHA3-224
     *                  SHA3-256
     *     <p>          SHA3-384
     *                  SHA3-512
     *                  SHAKE128-128
     *                  SHAKE128-160
     *                  SHAKE128-224
     *                  SHAKE128-256
     *                  SHAKE128-384
     *                  SHAKE128-512
     *                  SHAKE256-128
     *                  SHAKE256-160
     *                  SHAKE256-224
     *                  SHAKE256-256
     *                  SHAKE256-384
     *                  SHAKE256-512
     *     <p>          RIPEMD160
     *     <p>          SM3
     *     <p>
     *     签名算法：
     *     MD5WithRSA
     *     SHA1WithRSA
     *     SHA224WithRSA
     *     SHA256WithRSA
     *     SHA384WithRSA
     *     SHA512WithRSA
     *     SHA3-224WithRSA
     *     SHA3-256WithRSA
     *     SHA3-384WithRSA
     *     SHA3-512WithRSA
     *     SM3WithRSA
     *     RIPEMD160WithRSA
     *     <p>
     *     MD5WithRSA/PSS
     *     SHA1WithRSA/PSS
     *     SHA224WithRSA/PSS
     *     SHA256WithRSA/PSS
     *     SHA384WithRSA/PSS
     *     SHA512WithRSA/PSS
     *     SHA3-224WithRSA/PSS
     *     SHA3-256WithRSA/PSS
     *     SHA3-384WithRSA/PSS
     *     SHA3-512WithRSA/PSS
     *     SM3WithRSA/PSS
     *     RIPEMD160WithRSA/PSS
     *     <p>
     *     SHAKE128-256WithSM2
     *     SHAKE256-256WithSM2
     *     SHA3-256WithSM2
     *     SHA256WithSM2
     *     SM3WithSM2
     *     <p>
     *     加密算法：
     *     RSA/None/NoPadding
     *     RSA/None/PKCS1Padding
     *     RSA/None/OAEPWithMD5AndMGF1Padding
     *     RSA/None/OAEPWithSHA224AndMGF1Padding
     *     RSA/None/OAEPWithSHA256AndMGF1Padding
     *     RSA/None/OAEPWithSHA384AndMGF1Padding
     *     RSA/None/OAEPWithSHA512AndMGF1Padding
     *     RSA/None/OAEPWithSHA3-224AndMGF1Padding
     *     RSA/None/OAEPWithSHA3-256AndMGF1Padding
     *     RSA/None/OAEPWithSHA3-384AndMGF1Padding
     *     RSA/None/OAEPWithSHA3-512AndMGF1Padding
     *     RSA/None/OAEPWithRIPEMD160AndMGF1Padding
     *     RSA/None/OAEPWithSM3AndMGF1Padding
     *     <p>
     *     SM2WithSM3/C1C2C3
     *     SM2WithSM3/C1C3C2
     *     SM2WithSHA256/C1C2C3
     *     SM2WithSHA256/C1C3C2
     *     SM2WithSHA3-256/C1C2C3
     *     SM2WithSHA3-256/C1C3C2
     *     SM2WithSHAKE128-256/C1C2C3
     *     SM2WithSHAKE128-256/C1C3C2
     *     SM2WithSHAKE256-256/C1C2C3
     *     SM2WithSHAKE256-256/C1C3C2
     *     <p>
     *     对称加密:
     *     AES/ECB/NoPadding
     *     AES/ECB/PKCS7Padding
     *     AES/CBC/NoPadding
     *     AES/CBC/PKCS7Padding
     *     <p>
     *     Aria/ECB/NoPadding
     *     Aria/ECB/PKCS7Padding
     *     Aria/CBC/NoPadding
     *     Aria/CBC/PKCS7Padding
     *     <p>
     *     Blowfish/ECB/NoPadding
     *     Blowfish/ECB/PKCS7Padding
     *     Blowfish/CBC/NoPadding
     *     Blowfish/CBC/PKCS7Padding
     *     <p>
     *     Camellia/ECB/NoPadding
     *     Camellia/ECB/PKCS7Padding
     *     Camellia/CBC/NoPadding
     *     Camellia/CBC/PKCS7Padding
     *     <p>
     *     DES/ECB/NoPadding
     *     DES/ECB/PKCS7Padding
     *     DES/CBC/NoPadding
     *     DES/CBC/PKCS7Padding
     *     <p>
     *     DESede/ECB/NoPadding
     *     DESede/ECB/PKCS7Padding
     *     DESede/CBC/NoPadding
     *     DESede/CBC/PKCS7Padding
     *     <p>
     *     SM4/ECB/NoPadding
     *     SM4/ECB/PKCS7Padding
     *     SM4/CBC/NoPadding
     *     SM4/CBC/PKCS7Padding
     *     <p>
     *     HMAC算法：
     *     HmacMD5
     *     HmacSHA1
     *     HmacSHA224
     *     HmacSHA256
     *     HmacSHA384
     *     HmacSHA512
     * @return 算法实例
     * @throws YiCryptoException 进行算法初始化失败则抛出此异常。异常信息之一：ERR_NO_SUCH_ALGORITHM。
     */
    public static YiCrypto getInstance(String algorithm) throws YiCryptoException {
        // All validation happens in the private constructor, so an unknown label surfaces here as
        // ERR_NO_SUCH_ALGORITHM and no partly built instance is returned.
        return new YiCrypto(algorithm);
    }

    /**
     * Engine choice depends on the numeric code ranges of Algorithm, so each family of constants
     * must stay contiguous in that enum; for example SHA256WithRSA has code 28, which lies in the
     * RSA signature range 25 to 48 and yields an RsaSigner.
     */
    private YiCrypto(String algorithm) throws YiCryptoException {
        this.algorithm = Algorithm.fromLabel(algorithm);
        // fromLabel compares labels exactly and case-sensitively, so "sha256" resolves to UNKNOWN
        // and is rejected here.
        if (this.algorithm == Algorithm.UNKNOWN) {
            throw new YiCryptoException(ERR_NO_SUCH_ALGORITHM);
        }
        // Codes 1 to 24, MD5 through SHAKE256-512.
        if (this.algorithm.code >= Algorithm.MD5.code && this.algorithm.code <= Algorithm.SHAKE256_512.code) { // hash
            engine = new Digest(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.AES_ECB_NOPADDING.code && this.algorithm.code <= Algorithm.SM4_CBC_PKCS7PADDING.code) { // symmetric encryption
            engine = new SymmetricCipher(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.SM2WITHSM3_C1C2C3.code && this.algorithm.code <= Algorithm.SM2WITHSHAKE256_256_C1C3C2.code) { // sm2 encryption
            engine = new Sm2Cipher(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.SHAKE256_256WITHSM2.code && this.algorithm.code <= Algorithm.SM3WITHSM2.code) { // sm2 signature
            engine = new Sm2Signer(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.RSA_NOPADDING.code && this.algorithm.code <= Algorithm.RSA_OAEPWITHSM3_MGF1PADDING.code) { // rsa encryption
            engine = new RsaCipher(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.MD5WITHRSA.code && this.algorithm.code <= Algorithm.SM3WITHRSA_PSS.code) { // rsa signature
            engine = new RsaSigner(this.algorithm);
        } else if (this.algorithm.code >= Algorithm.HMAC_MD5.code && this.algorithm.code <= Algorithm.HMAC_SHA512.code) { // hmac
            engine = new Hmac(this.algorithm);
        }
        // Every constant except UNKNOWN lies in one of the ranges above, so the else branch is
        // reached only for a code outside all of them.
        if (engine != null) {
            initialized = false;
        } else {
            throw new YiCryptoException(ERR_NO_SUCH_ALGORITHM);
        }
    }

    /**
     * 摘要算法初始化
     *
     * @return 当前算法实例
     * @throws YiCryptoException 初始化失败则抛出此异常，异常信息之一：ERR_ALGORITHM_INIT_FAILED。
     */
    public final YiCrypto initForDigest() throws YiCryptoException {
        // Only a Digest engine is accepted; calling this on an HMAC or cipher instance throws
        // ERR_ALGORITHM_INIT_FAILED instead of hashing.
        if (engine instanceof Digest) {
            ((Digest) engine).init();
            initialized = true;
        } else {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }
        return this;
    }

    /**
     * 加/解密模式的算法、密钥初始化
     *
     * @param encrypt 是否为加密模式
     * @param key     加/解密用密钥
     * @return 当前算法实例
     * @throws YiCryptoException 初始化失败则抛出此异常，异常信息之一：ERR_ALGORITHM_INIT_FAILED；ERR_ILLEGAL_IV；ERR_ILLEGAL_KEY；
     */
    public final YiCrypto initForCipher(boolean encrypt, YiCryptoKey key) throws YiCryptoException {
        // Symmetric path: a new native context is allocated on every call, and a handle of zero
        // means native allocation failed.
        if (engine instanceof SymmetricCipher) {
            SymmetricCipher cipher = (SymmetricCipher) engine;
            cipher.cipherContext = NativeSupport._createCipherCtx();
            if (cipher.cipherContext == 0L) {
                throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
            }
            // The key must be non-empty and a multiple of 8 bytes before the per-cipher length
            // checks below narrow it further; a 12-byte key, for example, is rejected here.
            if (key == null || key.getSymmetricKey() == null || key.getSymmetricKey().length <= 0 || key.getSymmetricKey().length % 8 != 0) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            byte[] symKey = key.getSymmetricKey();
            // The IV may be null, and only a non-null IV shorter than the cipher's block size is
            // rejected; a longer IV is passed to native code unchanged.
            byte[] symIV = key.getIV();
            int cipherAlgorithm = cipher.algorithm.getCode();
            int result = 0;
            // AES: the enum's nativeId is used as is for a 16-byte key, and 24- and 32-byte keys
            // add 1 and 2; AES/CBC with a 32-byte key therefore passes 5 + 2 = 7.
            if (cipherAlgorithm >= Algorithm.AES_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.AES_CBC_PKCS7PADDING.code) { // aes
                if (symIV != null && symIV.length < 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                // The flag is true for both NoPadding modes and false for both PKCS7Padding modes;
                // it does not depend on ECB or CBC.
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.AES_CBC_NOPADDING) || cipher.algorithm.equals(Algorithm.AES_ECB_NOPADDING);
                int cipherId = cipher.algorithm.getNativeId();
                if (symKey.length == 16) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId);
                } else if (symKey.length == 24) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 1);
                } else if (symKey.length == 32) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 2);
                } else {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            } else if (cipherAlgorithm >= Algorithm.DES_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.DES_CBC_PKCS7PADDING.code) { // des
                // DES takes exactly one 8-byte key and the enum's nativeId with no offset.
                if (symKey.length != 8) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
                if (symIV != null && symIV.length < 8) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.DES_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.DES_CBC_NOPADDING);
                result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipher.algorithm.getNativeId());
            } else if (cipherAlgorithm >= Algorithm.DESEDE_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.DESEDE_CBC_PKCS7PADDING.code) { // 3des
                // DESede: a 16-byte key passes the base nativeId and a 24-byte key passes base +
                // 2, skipping base + 1; for DESede/ECB that is 34 or 36.
                if (symIV != null && symIV.length < 8) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.DESEDE_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.DESEDE_CBC_NOPADDING);
                int cipherId = cipher.algorithm.getNativeId();
                if (symKey.length == 16) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId);
                } else if (symKey.length == 24) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 2);
                } else {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            } else if (cipherAlgorithm >= Algorithm.BLOWFISH_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.BLOWFISH_CBC_PKCS7PADDING.code) { // blowfish
                // Blowfish is fixed here to a 16-byte key and an IV of at least 8 bytes.
                if (symKey.length != 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
                if (symIV != null && symIV.length < 8) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.BLOWFISH_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.BLOWFISH_CBC_NOPADDING);
                result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipher.algorithm.getNativeId());
            } else if (cipherAlgorithm >= Algorithm.SM4_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.SM4_CBC_PKCS7PADDING.code) { // sm4
                // SM4 needs exactly a 16-byte key, and a non-null IV must be at least 16 bytes.
                if (symKey.length != 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
                if (symIV != null && symIV.length < 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.SM4_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.SM4_CBC_NOPADDING);
                result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipher.algorithm.getNativeId());
            } else if (cipherAlgorithm >= Algorithm.CAMELLIA_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.CAMELLIA_CBC_PKCS7PADDING.code) { // camellia
                // Camellia follows the AES key-length offsets; Camellia/ECB with a 32-byte key
                // passes 17 + 2 = 19.
                if (symIV != null && symIV.length < 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.CAMELLIA_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.CAMELLIA_CBC_NOPADDING);
                int cipherId = cipher.algorithm.getNativeId();
                if (symKey.length == 16) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId);
                } else if (symKey.length == 24) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 1);
                } else if (symKey.length == 32) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 2);
                } else {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            } else if (cipherAlgorithm >= Algorithm.ARIA_ECB_NOPADDING.code && cipherAlgorithm <= Algorithm.ARIA_CBC_PKCS7PADDING.code) { // aria
                // Aria also follows the AES offsets; Aria/CBC with a 24-byte key passes 52 + 1 =
                // 53.
                if (symIV != null && symIV.length < 16) {
                    throw new YiCryptoException(ERR_ILLEGAL_IV);
                }
                boolean cipherCbcNopadding = cipher.algorithm.equals(Algorithm.ARIA_ECB_NOPADDING) || cipher.algorithm.equals(Algorithm.ARIA_CBC_NOPADDING);
                int cipherId = cipher.algorithm.getNativeId();
                if (symKey.length == 16) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId);
                } else if (symKey.length == 24) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 1);
                } else if (symKey.length == 32) {
                    result = NativeSupport._cipherInit(cipher.cipherContext, symKey, symIV, cipherCbcNopadding, encrypt, cipherId + 2);
                } else {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            }
            // result holds the native init status; a nonzero value is mapped to an error code by
            // valuesOf and thrown.
            if (result != 0) {
                throw new YiCryptoException(valuesOf(result));
            }
            // Reached only after native init returned 0.
            initialized = true;
        } else if (engine instanceof Sm2Cipher) {
            Sm2Cipher cipher = (Sm2Cipher) engine;
            // Encryption needs the public part and decryption the private part; no computation
            // happens here, the key and direction are only stored on the engine.
            if (encrypt) {
                if (key == null || key.lacksPublicKey()) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            } else {
                if (key == null || key.lacksPrivateKey()) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            }
            cipher.key = key;
            cipher.encrypt = encrypt;
            initialized = true;
        } else if (engine instanceof RsaCipher) {
            RsaCipher cipher = (RsaCipher) engine;
            // Encryption uses the public key whenever it is present, decryption the private key;
            // the other key is used only when the preferred one is not set, and having neither is
            // an error.
            cipher.usePublicKey = !key.lacksPublicKey() && (encrypt || key.lacksPrivateKey());
            // With usePublicKey false the private part is required, so a key holding neither part
            // throws ERR_ILLEGAL_KEY at this point.
            if (!cipher.usePublicKey && key.lacksPrivateKey()) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            if (encrypt) { // rsa加密模式，计算分包大小
                cipher.blockSize = key.getRSA_NBytes().length - 1;  // 根据模长，计算块大小
                // Each OAEP case removes twice the digest length plus one on top of the byte
                // already taken, leaving k - 2h - 2 bytes per block; a 256-byte modulus with
                // SHA-256 gives 255 - 65 = 190.
                switch (cipher.algorithm) { // 填充预留的padding大小
                    case RSA_OAEPWITHMD5_MGF1PADDING:
                        cipher.blockSize -= 32 + 1;
                        break;
                    case RSA_OAEPWITHSHA1_MGF1PADDING:
                        cipher.blockSize -= 40 + 1;
                        break;
                    case RSA_OAEPWITHRIPEMD160_MGF1PADDING:
                        cipher.blockSize -= 40 + 1;
                        break;
                    case RSA_OAEPWITHSHA224_MGF1PADDING:
                        cipher.blockSize -= 56 + 1;
                        break;
                    case RSA_OAEPWITHSHA3_224_MGF1PADDING:
                        cipher.blockSize -= 56 + 1;
                        break;
                    case RSA_OAEPWITHSHA256_MGF1PADDING:
                        cipher.blockSize -= 64 + 1;
                        break;
                    case RSA_OAEPWITHSHA3_256_MGF1PADDING:
                        cipher.blockSize -= 64 + 1;
                        break;
                    case RSA_OAEPWITHSM3_MGF1PADDING:
                        cipher.blockSize -= 64 + 1;
                        break;
                    case RSA_OAEPWITHSHA384_MGF1PADDING:
                        cipher.blockSize -= 96 + 1;
                        break;
                    case RSA_OAEPWITHSHA3_384_MGF1PADDING:
                        cipher.blockSize -= 96 + 1;
                        break;
                    case RSA_OAEPWITHSHA512_MGF1PADDING:
                        cipher.blockSize -= 128 + 1;
                        break;
                    case RSA_OAEPWITHSHA3_512_MGF1PADDING:
                        cipher.blockSize -= 128 + 1;
                        break;
                    // Subtracting 11 - 1 = 10 after the byte already taken leaves k - 11 bytes; a
                    // 256-byte modulus gives 245.
                    case RSA_PKCS1PADDING:
                        cipher.blockSize -= 11 - 1;
                        break;
                    // NoPadding keeps k - 1 bytes, so each block is one byte shorter than the
                    // modulus.
                    default:
                        break;
                }
            } else {
                // Decryption works on whole ciphertext blocks of exactly the modulus length.
                cipher.blockSize = key.getRSA_NBytes().length;
            }
            // A modulus too small for the padding makes the size negative; a 64-byte modulus with
            // SHA-512 OAEP gives 63 - 129 = -66 and is rejected, while zero is let through.
            if (cipher.blockSize < 0) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            cipher.encrypt = encrypt;
            cipher.key = key;
            // A new buffer is assigned on every init, so data buffered before a re-init is
            // discarded; its starting capacity is the modulus length plus 8.
            cipher.buffer = new ByteArrayOutputStream(8 + key.getRSA_NBytes().length);
            initialized = true;
        } else if (engine instanceof Hmac) {
            Hmac hmac = (Hmac) engine;
            // HMAC accepts a key of any non-empty length, unlike the block ciphers; the native
            // context is keyed when created, and zero means creation failed.
            if (key == null || key.getSymmetricKey() == null || key.getSymmetricKey().length <= 0) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            hmac.hmacContext = NativeSupport._createHmacCtx(hmac.algorithm, key.getSymmetricKey());
            if (hmac.hmacContext == 0L) {
                throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
            }
            initialized = true;
        } else {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }
        return this;
    }

    /**
     * 签名、验签模式的算法、密钥初始化
     *
     * @param sign 是否为签名模式
     * @param key  签名、验签密钥
     * @return 当前算法实例
     * @throws YiCryptoException 初始化失败，则抛出此异常
     */
    public final YiCrypto initForSigner(boolean sign, YiCryptoKey key) throws YiCryptoException {
        // SM2 signing: the digest is rebuilt from the signer's nativeId on every call, so a
        // re-init starts hashing from nothing.
        if (engine instanceof Sm2Signer) {
            Sm2Signer signer = (Sm2Signer) engine;
            signer.digest = new Digest(signer.algorithm.getNativeId());
            signer.digest.init();
            // Signing needs the private part and verifying the public part.
            if (sign) {
                if (key == null || key.lacksPrivateKey()) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            } else {
                if (key == null || key.lacksPublicKey()) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            }
            // An absent or empty user id is replaced with Sm2Signer.EMPTY before Z is computed.
            byte[] userId = key.getSM2UserId();
            if (userId == null || userId.length <= 0) {
                userId = Sm2Signer.EMPTY;
            }
            // The native result is a status byte followed by Z; a nonzero first byte becomes the
            // thrown error code.
            byte[] z = NativeSupport._sm2GetZ(key.nativeHandle, signer.digest.algorithm, userId);
            if (z[0] != 0) {
                throw new YiCryptoException(valuesOf(z[0]));
            }
            // ZA || Message
            signer.digest.feed(z, 1, 32);
            // The feed above hashes the 32 bytes after the status byte, so every later update
            // appends the message to Z in the same digest.
            signer.signing = sign;
            signer.key = key;
            initialized = true;
        } else if (engine instanceof RsaSigner) {
            // Signing prefers the private part and verifying the public part, and each falls back
            // to the other part when the preferred one is missing; with neither part this throws
            // ERR_ILLEGAL_KEY.
            RsaSigner signer = (RsaSigner) engine;
            signer.usePublicKey = !key.lacksPublicKey() && (!sign || key.lacksPrivateKey());
            if (!signer.usePublicKey && key.lacksPrivateKey()) {
                throw new YiCryptoException(ERR_ILLEGAL_KEY);
            }
            // The modulus-size check runs only when the signer's padding field is 1; padding and
            // digest are fields of RsaSigner that this method reads but does not set.
            if (signer.padding == 1) {
                // value is the modulus bit length minus one; a 128-byte modulus gives 1024 - 1 =
                // 1023.
                int nBit = key.getRSA_NBytes().length * 8;
                int value = nBit - 1;
                int digestLen;
                // The digest output length in bytes is chosen from the digest's nativeId; each
                // SHAKE variant maps to its fixed output size, so SHAKE256-256 gives 32.
                if (signer.digest.algorithm == Algorithm.MD5.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_128.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_128.getNativeId()) {
                    digestLen = 16;
                } else if (signer.digest.algorithm == Algorithm.SHA1.getNativeId() || signer.digest.algorithm == Algorithm.RIPEMD160.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_160.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_160.getNativeId()) {
                    digestLen = 20;
                } else if (signer.digest.algorithm == Algorithm.SHA224.getNativeId() || signer.digest.algorithm == Algorithm.SHA3_224.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_224.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_224.getNativeId()) {
                    digestLen = 28;
                } else if (signer.digest.algorithm == Algorithm.SHA256.getNativeId() || signer.digest.algorithm == Algorithm.SHA3_256.getNativeId() || signer.digest.algorithm == Algorithm.SM3.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_256.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_256.getNativeId()) {
                    digestLen = 32;
                } else if (signer.digest.algorithm == Algorithm.SHA384.getNativeId() || signer.digest.algorithm == Algorithm.SHA3_384.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_384.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_384.getNativeId()) {
                    digestLen = 48;
                } else if (signer.digest.algorithm == Algorithm.SHA512.getNativeId() || signer.digest.algorithm == Algorithm.SHA3_512.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE128_512.getNativeId() || signer.digest.algorithm == Algorithm.SHAKE256_512.getNativeId()) {
                    digestLen = 64;
                } else {
                    throw new YiCryptoException(ERR_NO_SUCH_ALGORITHM);
                }
                // 模长位数不足以容纳编码时报错
                if (value < digestLen * 16 + 9) {
                    throw new YiCryptoException(ERR_ILLEGAL_KEY);
                }
            }
            // The digest is reset only after the key checks pass, so a rejected key leaves the
            // earlier digest state as it was.
            signer.digest.init();
            signer.key = key;
            // verifyMode receives the sign argument unchanged, so it is true when signing.
            signer.verifyMode = sign;
            initialized = true;
        } else {
            throw new YiCryptoException(ERR_ALGORITHM_INIT_FAILED);
        }
        return this;
    }

    /**
     * 摘要、加/解密模式的分包流式更新
     *
     * @param input 待处理数据
     * @return 当前算法实例
     * @throws YiCryptoException 处理过程出错时，则抛出此异常
     */
    public final YiCrypto update(byte[] input) throws YiCryptoException {
        // The shared guard for every streaming method; this overload passes the whole array, and a
        // null input throws NullPointerException on input.length before reaching the engine.
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        engine.update(input, 0, input.length);
        return this;
    }

    /**
     * 摘要、加/解密模式的分包流式更新
     *
     * @param input  待处理数据
     * @param offset 处理起始位置
     * @param len    处理长度
     * @return 当前算法实例
     * @throws YiCryptoException 处理过程出错时，则抛出此异常
     */
    public final YiCrypto update(byte[] input, int offset, int len) throws YiCryptoException {
        // offset and len go to the engine unchecked; any bounds checking happens there.
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        engine.update(input, offset, len);
        return this;
    }

    /**
     * 摘要、加/解密模式的计算结果输出
     *
     * @return 摘要、加/解密模式的计算结果
     * @throws YiCryptoException 计算过程出错时，则抛出此异常
     */
    public final byte[] doFinal() throws YiCryptoException {
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        // Completes whatever update calls have fed; signer engines use this same call to produce a
        // signature, which generateSignature relies on.
        return engine.doFinal();
    }

    /**
     * 摘要、加/解密模式的计算结果输出
     *
     * @param input 待处理数据
     * @return 摘要、加/解密模式的计算结果
     * @throws YiCryptoException 计算过程出错时，则抛出此异常
     */
    public final byte[] doFinal(byte[] input) throws YiCryptoException {
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        // Uses the engine's one-shot process with the whole array instead of update followed by
        // doFinal.
        return engine.process(input, 0, input.length);
    }

    /**
     * 摘要、加/解密模式的计算结果输出
     *
     * @param input  待处理数据
     * @param offset 处理起始位置
     * @param len    处理长度
     * @return 摘要、加/解密模式的计算结果
     * @throws YiCryptoException 计算过程出错时，则抛出此异常
     */
    public final byte[] doFinal(byte[] input, int offset, int len) throws YiCryptoException {
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        // Same one-shot path as the single-array overload, limited to the given slice.
        return engine.process(input, offset, len);
    }

    /**
     * 签名算法的签名结果输出
     *
     * @return 签名输出数据
     * @throws YiCryptoException 计算过程出错时，则抛出此异常
     */
    public final byte[] generateSignature() throws YiCryptoException {
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        // Signing shares the doFinal path with digests and ciphers; the instanceof test only keeps
        // engines that are not a Signer out of this call.
        if (engine instanceof Signer) {
            return engine.doFinal();
        } else {
            throw new YiCryptoException(ERR_ILLEGAL_ALGORITHM);
        }
    }

    /**
     * 验签算法的验签结果输出
     *
     * @param signature 签名数据
     * @return 签名验证结果，如果验签成功返回true，失败返回false。
     * @throws YiCryptoException 计算过程出错时，则抛出此异常
     */
    public final boolean verifySignature(byte[] signature) throws YiCryptoException {
        if (!initialized) {
            throw new YiCryptoException(ERR_ALGORITHM_NOT_INIT);
        }
        if (engine instanceof Signer) {
            // Verification calls verify on the engine as a Signer instead of doFinal, and returns
            // its boolean result directly.
            return ((Signer) engine).verify(signature);
        } else {
            throw new YiCryptoException(ERR_ILLEGAL_ALGORITHM);
        }
    }

    /**
     * 获取数据的十六进制字符串表示
     *
     * @param src byte[] 一个表示数据的字节数组
     * @return 数据的十六进制字符串表示
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_PARAMS；ERR_ILLEGAL_INPUT。
     */
    public static String toHexString(byte[] src) throws YiCryptoException {
        // A null src throws NullPointerException here on src.length, before the null check of the
        // three-argument overload; an empty array fails there with ERR_ILLEGAL_PARAMS because len
        // is 0.
        return toHexString(src, 0, src.length);
    }

    /**
     * 获取数据的十六进制字符串表示
     *
     * @param src   byte[] 一个表示数据的字节数组
     * @param start 需要转换为字符串的起始位置
     * @param len   需要转换为字符串的长度
     * @return 数据的十六进制字符串表示
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_PARAMS；ERR_ILLEGAL_INPUT。
     */
    public static String toHexString(byte[] src, int start, int len) throws YiCryptoException {
        // start must be non-negative, len positive, and start + len within src; a 4-byte src with
        // start 2 and len 3 fails because 3 > 4 - 2.
        if (start < 0 || len <= 0 || (src != null && len > src.length - start)) {
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);
        }
        // A null src is reported here as ERR_ILLEGAL_INPUT, not ERR_ILLEGAL_PARAMS.
        if (src == null || src.length < len) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        char[] dst = new char[len * 2];
        // i walks src from start while j fills dst from 0, two characters per byte.
        for (int i = start, j = 0; i < len + start; i++) {
            // High nibble first: 0 to 9 map to '0'-'9' as 0x30 + n and 10 to 15 to 'A'-'F' as 0x41
            // + n - 10; the byte 0x3C gives '3' then 'C'.
            dst[j++] = (char) ((((char) ((src[i] & 0xf0) >> 4)) + 0x30) > 0x39 ? (((char) ((src[i] & 0xf0) >> 4)) + 0x41 - 0xa) : (((char) ((src[i] & 0xf0) >> 4)) + 0x30));
            dst[j++] = (char) ((((char) (src[i] & 0xf)) + 0x30) > 0x39 ? (((char) (src[i] & 0xf)) + 0x41 - 0xa) : (((char) (src[i] & 0xf)) + 0x30));
        }
        return new String(dst);
    }

    /**
     * 由hex编码表示的字符串转换为 byte[] 表示
     *
     * @param hex 十六进制字符串
     * @return byte[]
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_PARAMS；ERR_ILLEGAL_INPUT；
     */
    public static byte[] fromHexString(String hex) throws YiCryptoException {
        // An odd-length string is padded to the next even length, so "ABC" is read as "0ABC" and
        // yields {0x0A, 0xBC}; a null hex throws NullPointerException here before the null check
        // of the two-argument overload.
        if (hex.length() % 2 == 0) {
            return fromHexString(hex, hex.length());
        } else {
            return fromHexString(hex, hex.length() + 1);
        }
    }

    /**
     * 由hex编码表示的字符串转换为 byte[] 表示
     *
     * @param hex 十六进制字符串
     * @param len 左侧补零后的字符串长度（偶数）
     * @return byte[]
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_PARAMS；ERR_ILLEGAL_INPUT；
     */
    public static byte[] fromHexString(String hex, int len) throws YiCryptoException {
        // len is the target character count and must be even and non-negative; a len shorter than
        // hex does not cut from the left, the loop simply reads the first len characters.
        if (len < 0 || len % 2 != 0) {
            throw new YiCryptoException(ERR_ILLEGAL_PARAMS);
        }
        if (hex == null || hex.isEmpty()) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        StringBuilder temp = new StringBuilder(hex);
        // Left-pads with '0' characters, up to 32 at a time, until the length reaches len; "F"
        // with len 4 becomes "000F".
        while (temp.length() < len) {
            temp.insert(0, "00000000000000000000000000000000".substring(0, Math.min(32, len - temp.length())));
        }
        // getBytes uses the platform default charset; the indexing below assumes one byte per
        // character, which holds for ASCII hex digits.
        byte[] src = temp.toString().getBytes();
        // len 0 gives an empty array, otherwise every two characters make one byte.
        byte[] dst = new byte[len >= 2 ? len / 2 : len];
        for (int i = 0; i < dst.length; i++) {
            // Each character maps by range: '0'-'9' to 0 to 9, 'a'-'z' to c - 'a' + 10, anything
            // else to c - 'A' + 10, and no character is rejected; the high nibble is then shifted
            // left by 4 and the low one added, so "7f" gives 0x70 + 15 = 0x7F.
            dst[i] = (byte) ((src[i * 2] >= 0x30 && src[i * 2] <= 0x39) ? src[i * 2] - 0x30 : (src[i * 2] >= 0x61 && src[i * 2] <= 0x7a) ? src[i * 2] - 0x61 + 0xa : src[i * 2] - 0x41 + 0xa);
            dst[i] <<= 4;
            dst[i] += (byte) ((src[i * 2 + 1] >= 0x30 && src[i * 2 + 1] <= 0x39) ? src[i * 2 + 1] - 0x30 : (src[i * 2 + 1] >= 0x61 && src[i * 2 + 1] <= 0x7a) ? src[i * 2 + 1] - 0x61 + 0xa : src[i * 2 + 1] - 0x41 + 0xa);
        }
        return dst;
    }

    /**
     * Native helpers return a status byte before the payload; a nonzero status becomes the
     * exception code, otherwise the payload is copied without it, so {0, 0xAA, 0xBB} becomes
     * {0xAA, 0xBB}. An empty src throws ArrayIndexOutOfBoundsException on src[0].
     */
    static byte[] checkResult(byte[] src) throws YiCryptoException {
        if (src[0] != 0) {
            throw new YiCryptoException(valuesOf(src[0]));
        }
        byte[] result = new byte[src.length - 1];
        System.arraycopy(src, 1, result, 0, result.length);
        return result;
    }

    /**
     * pboc des-mac 计算摘要
     *
     * @param initKey  des 密钥（8 or 16 or 24 字节）
     * @param initOdb  随机数（8 字节）
     * @param sendData 需要计算des-mac的数据
     * @return des-mac结果
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_KEY；ERR_ILLEGAL_IV；ERR_ILLEGAL_INPUT；
     */
    public static byte[] pbocDESMac(byte[] initKey, byte[] initOdb, byte[] sendData) throws YiCryptoException {
        // All inputs are checked in Java before the native call, and the native result goes
        // through checkResult to drop its status byte.
        if (initKey == null || (initKey.length != 8 && initKey.length != 16 && initKey.length != 24)) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }
        if (initOdb == null || initOdb.length != 8) {
            throw new YiCryptoException(ERR_ILLEGAL_IV);
        }
        if (sendData == null || sendData.length <= 0) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        byte[] result = NativeSupport._pbocDESMac(initKey, initOdb, sendData);
        return checkResult(result);
    }

    /**
     * 计算ansi-x9.9-mac  摘要
     *
     * @param initKey  初始密钥（8 字节）
     * @param sendData 需要计算MAC的数据
     * @return x9.9-mac值
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_KEY；ERR_ILLEGAL_INPUT；
     */
    public static byte[] ansiX9_9Mac(byte[] initKey, byte[] sendData) throws YiCryptoException {
        // Only an 8-byte key is accepted; the result is passed through checkResult like the other
        // MAC helpers.
        if (initKey == null || initKey.length != 8) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }
        if (sendData == null || sendData.length <= 0) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        byte[] result = NativeSupport._ansiX9_9Mac(initKey, sendData);
        return checkResult(result);
    }

    /**
     * 计算ansi-x9.19-mac  摘要
     *
     * @param initKey  16字节
     * @param sendData 需要计算MAC的数据
     * @return x9.19-mac值
     * @throws YiCryptoException 转换过程中出错抛出此异常，异常信息之一：ERR_ILLEGAL_KEY；ERR_ILLEGAL_INPUT；
     */
    public static byte[] ansiX9_19Mac(byte[] initKey, byte[] sendData) throws YiCryptoException {
        // Only a 16-byte key is accepted; the result is passed through checkResult like the other
        // MAC helpers.
        if (initKey == null || initKey.length != 16) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }
        if (sendData == null || sendData.length <= 0) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        byte[] result = NativeSupport._ansiX9_19Mac(initKey, sendData);
        return checkResult(result);
    }

    /**
     * 双离散密钥分散
     *
     * @param masterKey 主密钥
     * @param cardId    卡号CardId
     * @return 分散密钥
     */
    public static byte[] diversify(byte[] masterKey, byte[] cardId) throws YiCryptoException {
        // Builds the 16-byte block cardId followed by its bitwise complement and encrypts it with
        // DESede/ECB/NoPadding under the 16-byte master key; the card byte 0x12 contributes 0x12
        // to the first half and 0xED to the second.
        if (masterKey == null || masterKey.length != 16) {
            throw new YiCryptoException(ERR_ILLEGAL_KEY);
        }
        if (cardId == null || cardId.length != 8) {
            throw new YiCryptoException(ERR_ILLEGAL_INPUT);
        }
        try {
            // s collects the original card id first; the complemented copy is appended after it.
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            s.write(cardId);
            // 取反写入副本，不改动调用方传入的数组
            cardId = cardId.clone();
            for (int i = 0; i < cardId.length; i++) {
                cardId[i] = (byte) (~cardId[i] & 0xff);
            }
            s.write(cardId);
            YiCryptoKey key = new YiCryptoKey();
            key.initSymmetricKey(masterKey, null);
            YiCrypto div = YiCrypto.getInstance("DESede/ECB/NoPadding");
            // Runs the full public cycle on a new DESede instance with no IV: init for encryption,
            // one update with the whole block, then doFinal.
            return div.initForCipher(true, key).update(s.toByteArray()).doFinal();
        } catch (Exception e) {
            // Any failure from the steps above, including key and engine errors, is replaced by
            // ERR_DES_DIVERSIFY_FAILED, so callers never see the original error code.
            throw new YiCryptoException(ERR_DES_DIVERSIFY_FAILED);
        }
    }

    /**
     * 加入白盒的基本初始化
     *
     * @param context android上下文Context
     * @param withWb  是否使用白盒
     */
    public static boolean setupSDK(Context context, YiWhiteBox wb, boolean withWb) {
        // Passes the white-box's native handle straight to native code; a null wb throws
        // NullPointerException when nativeHandle is read.
        return NativeSupport._setupSDK(context, wb.nativeHandle, withWb);
    }

    /**
     * 算法类型枚举
     */
    enum Algorithm {
        /**
         * code selects the engine by range in the constructor, and UNKNOWN's -1 lies outside every
         * range; nativeId is what native calls receive, and constants built on the same digest
         * share it, so MD5, MD5WithRSA and HmacMD5 all carry 3.
         */
        UNKNOWN(-1, 0, "no such algorithm"), // no such algorithm

        // digest
        MD5(1, 3, "MD5"),
        SHA1(2, 4, "SHA1"),
        SHA224(3, 5, "SHA224"),
        SHA256(4, 6, "SHA256"),
        SHA384(5, 7, "SHA384"),
        SHA512(6, 8, "SHA512"),
        RIPEMD160(7, 9, "RIPEMD160"),
        SM3(8, 10, "SM3"),
        SHA3_224(9, 11, "SHA3-224"),
        SHA3_256(10, 12, "SHA3-256"),
        SHA3_384(11, 13, "SHA3-384"),
        SHA3_512(12, 14, "SHA3-512"),
        SHAKE128_128(13, 15, "SHAKE128-128"),
        SHAKE128_160(14, 16, "SHAKE128-160"),
        SHAKE128_224(15, 17, "SHAKE128-224"),
        SHAKE128_256(16, 18, "SHAKE128-256"),
        SHAKE128_384(17, 19, "SHAKE128-384"),
        SHAKE128_512(18, 20, "SHAKE128-512"),
        SHAKE256_128(19, 21, "SHAKE256-128"),
        SHAKE256_160(20, 22, "SHAKE256-160"),
        SHAKE256_224(21, 23, "SHAKE256-224"),
        SHAKE256_256(22, 24, "SHAKE256-256"),
        SHAKE256_384(23, 25, "SHAKE256-384"),
        SHAKE256_512(24, 26, "SHAKE256-512"),

        // rsa signature
        MD5WITHRSA(25, 3, "MD5WithRSA"),
        /**
         * The second value of each RSA signature constant equals the nativeId of its digest
         * constant; SHA3-256WithRSA and SHA3-256 both carry 12.
         */
        SHA1WITHRSA(26, 4, "SHA1WithRSA"),
        SHA224WITHRSA(27, 5, "SHA224WithRSA"),
        SHA256WITHRSA(28, 6, "SHA256WithRSA"),
        SHA384WITHRSA(29, 7, "SHA384WithRSA"),
        SHA512WITHRSA(30, 8, "SHA512WithRSA"),
        SHA3_224WITHRSA(31, 11, "SHA3-224WithRSA"),
        SHA3_256WITHRSA(32, 12, "SHA3-256WithRSA"),
        SHA3_384WITHRSA(33, 13, "SHA3-384WithRSA"),
        SHA3_512WITHRSA(34, 14, "SHA3-512WithRSA"),
        RIPEMD160WITHRSA(35, 9, "RIPEMD160WithRSA"),
        SM3WITHRSA(36, 10, "SM3WithRSA"),
        MD5WITHRSA_PSS(37, 3, "MD5WithRSA/PSS"),
        SHA1WITHRSA_PSS(38, 4, "SHA1WithRSA/PSS"),
        SHA224WITHRSA_PSS(39, 5, "SHA224WithRSA/PSS"),
        SHA256WITHRSA_PSS(40, 6, "SHA256WithRSA/PSS"),
        SHA384WITHRSA_PSS(41, 7, "SHA384WithRSA/PSS"),
        SHA512WITHRSA_PSS(42, 8, "SHA512WithRSA/PSS"),
        SHA3_224WITHRSA_PSS(43, 11, "SHA3-224WithRSA/PSS"),
        SHA3_256WITHRSA_PSS(44, 12, "SHA3-256WithRSA/PSS"),
        SHA3_384WITHRSA_PSS(45, 13, "SHA3-384WithRSA/PSS"),
        SHA3_512WITHRSA_PSS(46, 14, "SHA3-512WithRSA/PSS"),
        RIPEMD160WITHRSA_PSS(47, 9, "RIPEMD160WithRSA/PSS"),
        SM3WITHRSA_PSS(48, 10, "SM3WithRSA/PSS"),

        // rsa encryption
        RSA_NOPADDING(49, 3, "RSA/None/NoPadding"),
        /**
         * NoPadding and PKCS1Padding both carry nativeId 3, like MD5, although neither label names
         * a digest.
         */
        RSA_PKCS1PADDING(50, 3, "RSA/None/PKCS1Padding"),
        RSA_OAEPWITHMD5_MGF1PADDING(51, 3, "RSA/None/OAEPWithMD5AndMGF1Padding"),
        RSA_OAEPWITHSHA1_MGF1PADDING(52, 4, "RSA/None/OAEPWithSHA1AndMGF1Padding"),
        RSA_OAEPWITHSHA224_MGF1PADDING(53, 5, "RSA/None/OAEPWithSHA224AndMGF1Padding"),
        RSA_OAEPWITHSHA256_MGF1PADDING(54, 6, "RSA/None/OAEPWithSHA256AndMGF1Padding"),
        RSA_OAEPWITHSHA384_MGF1PADDING(55, 7, "RSA/None/OAEPWithSHA384AndMGF1Padding"),
        RSA_OAEPWITHSHA512_MGF1PADDING(56, 8, "RSA/None/OAEPWithSHA512AndMGF1Padding"),
        RSA_OAEPWITHSHA3_224_MGF1PADDING(57, 11, "RSA/None/OAEPWithSHA3-224AndMGF1Padding"),
        RSA_OAEPWITHSHA3_256_MGF1PADDING(58, 12, "RSA/None/OAEPWithSHA3-256AndMGF1Padding"),
        RSA_OAEPWITHSHA3_384_MGF1PADDING(59, 13, "RSA/None/OAEPWithSHA3-384AndMGF1Padding"),
        RSA_OAEPWITHSHA3_512_MGF1PADDING(60, 14, "RSA/None/OAEPWithSHA3-512AndMGF1Padding"),
        RSA_OAEPWITHRIPEMD160_MGF1PADDING(61, 9, "RSA/None/OAEPWithRIPEMD160AndMGF1Padding"),
        RSA_OAEPWITHSM3_MGF1PADDING(62, 10, "RSA/None/OAEPWithSM3AndMGF1Padding"),

        // sm2 signature
        SHAKE256_256WITHSM2(63, 24, "SHAKE256-256WithSM2"),
        /**
         * SM2 signature codes 63 to 67 come just before SM2 encryption codes 68 to 77, and the
         * constructor tests the two ranges separately.
         */
        SHAKE128_256WITHSM2(64, 18, "SHAKE128-256WithSM2"),
        SHA3_256WITHSM2(65, 12, "SHA3-256WithSM2"),
        SHA256WITHSM2(66, 6, "SHA256WithSM2"),
        SM3WITHSM2(67, 10, "SM3WithSM2"),

        // sm2 encryption
        SM2WITHSM3_C1C2C3(68, 10, "SM2WithSM3/C1C2C3"),
        /**
         * Each C1C2C3 and C1C3C2 pair shares one nativeId, so only the constant itself tells the
         * two ciphertext orders apart.
         */
        SM2WITHSM3_C1C3C2(69, 10, "SM2WithSM3/C1C3C2"),
        SM2WITHSHA256_C1C2C3(70, 6, "SM2WithSHA256/C1C2C3"),
        SM2WITHSHA256_C1C3C2(71, 6, "SM2WithSHA256/C1C3C2"),
        SM2WITHSHA3_256_C1C2C3(72, 12, "SM2WithSHA3-256/C1C2C3"),
        SM2WITHSHA3_256_C1C3C2(73, 12, "SM2WithSHA3-256/C1C3C2"),
        SM2WITHSHAKE128_256_C1C2C3(74, 18, "SM2WithSHAKE128-256/C1C2C3"),
        SM2WITHSHAKE128_256_C1C3C2(75, 18, "SM2WithSHAKE128-256/C1C3C2"),
        SM2WITHSHAKE256_256_C1C2C3(76, 24, "SM2WithSHAKE256-256/C1C2C3"),
        SM2WITHSHAKE256_256_C1C3C2(77, 24, "SM2WithSHAKE256-256/C1C3C2"),

        // hmac
        HMAC_MD5(78, 3, "HmacMD5"),
        /**
         * HMAC constants reuse the plain digest nativeIds 3 to 8.
         */
        HMAC_SHA1(79, 4, "HmacSHA1"),
        HMAC_SHA224(80, 5, "HmacSHA224"),
        HMAC_SHA256(81, 6, "HmacSHA256"),
        HMAC_SHA384(82, 7, "HmacSHA384"),
        HMAC_SHA512(83, 8, "HmacSHA512"),

        // aes
        AES_ECB_NOPADDING(90, 2, "AES/ECB/NoPadding"),
        /**
         * Symmetric nativeIds are base values for _cipherInit; ECB and PKCS7 variants of one
         * cipher share an id, and padding is chosen by the separate NoPadding flag in
         * initForCipher.
         */
        AES_CBC_NOPADDING(91, 5, "AES/CBC/NoPadding"),
        AES_ECB_PKCS7PADDING(92, 2, "AES/ECB/PKCS7Padding"),
        AES_CBC_PKCS7PADDING(93, 5, "AES/CBC/PKCS7Padding"),

        // des
        DES_ECB_NOPADDING(94, 32, "DES/ECB/NoPadding"),
        /**
         * Codes alternate ECB, CBC, ECB, CBC, so one range test in initForCipher covers all four
         * modes of a cipher.
         */
        DES_CBC_NOPADDING(95, 33, "DES/CBC/NoPadding"),
        DES_ECB_PKCS7PADDING(96, 32, "DES/ECB/PKCS7Padding"),
        DES_CBC_PKCS7PADDING(97, 33, "DES/CBC/PKCS7Padding"),

        // 3des
        DESEDE_ECB_NOPADDING(98, 34, "DESede/ECB/NoPadding"),
        /**
         * DESede ids 34 and 35 are the bases for a 16-byte key; a 24-byte key adds 2, giving 36 or
         * 37.
         */
        DESEDE_CBC_NOPADDING(99, 35, "DESede/CBC/NoPadding"),
        DESEDE_ECB_PKCS7PADDING(100, 34, "DESede/ECB/PKCS7Padding"),
        DESEDE_CBC_PKCS7PADDING(101, 35, "DESede/CBC/PKCS7Padding"),

        // blowfish
        BLOWFISH_ECB_NOPADDING(102, 38, "Blowfish/ECB/NoPadding"),
        BLOWFISH_CBC_NOPADDING(103, 39, "Blowfish/CBC/NoPadding"),
        BLOWFISH_ECB_PKCS7PADDING(104, 38, "Blowfish/ECB/PKCS7Padding"),
        BLOWFISH_CBC_PKCS7PADDING(105, 39, "Blowfish/CBC/PKCS7Padding"),

        // camellia
        CAMELLIA_ECB_NOPADDING(106, 17, "Camellia/ECB/NoPadding"),
        CAMELLIA_CBC_NOPADDING(107, 20, "Camellia/CBC/NoPadding"),
        CAMELLIA_ECB_PKCS7PADDING(108, 17, "Camellia/ECB/PKCS7Padding"),
        CAMELLIA_CBC_PKCS7PADDING(109, 20, "Camellia/CBC/PKCS7Padding"),

        // aria
        ARIA_ECB_NOPADDING(110, 49, "Aria/ECB/NoPadding"),
        ARIA_CBC_NOPADDING(111, 52, "Aria/CBC/NoPadding"),
        ARIA_ECB_PKCS7PADDING(112, 49, "Aria/ECB/PKCS7Padding"),
        ARIA_CBC_PKCS7PADDING(113, 52, "Aria/CBC/PKCS7Padding"),

        // sm4
        SM4_ECB_NOPADDING(114, 74, "SM4/ECB/NoPadding"),
        SM4_CBC_NOPADDING(115, 75, "SM4/CBC/NoPadding"),
        SM4_ECB_PKCS7PADDING(116, 74, "SM4/ECB/PKCS7Padding"),
        SM4_CBC_PKCS7PADDING(117, 75, "SM4/CBC/PKCS7Padding");

        /**
         * Package-visible, so YiCrypto reads them directly as well as through the private getters.
         */
        int code, nativeId;
        private String label;

        Algorithm(int code, int nativeId, String label) {
            this.label = label;
            this.code = code;
            this.nativeId = nativeId;
        }

        /**
         * Private, yet callable from YiCrypto because a nested enum's private members are visible
         * to its enclosing class.
         */
        private int getCode() {
            return code;
        }

        private int getNativeId() {
            return nativeId;
        }

        private String getLabel() {
            return this.label;
        }

        public static Algorithm fromLabel(String label) {
            // Linear exact-match search over all constants; a null label matches nothing because
            // equals(null) is false, and "no such algorithm" resolves to UNKNOWN, which the
            // constructor still rejects.
            for (Algorithm label2Enum : values()) {
                if (label2Enum.getLabel().equals(label)) {
                    return label2Enum;
                }
            }
            return UNKNOWN;
        }
    }
}
