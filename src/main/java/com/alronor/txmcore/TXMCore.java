/*
 * Wraps a native library with Java-side encryption, decryption and request signing. initCore must
 * run first: it stores the context, calls the native init, then creates or loads an AES key in the
 * Android keystore. encrypt and decrypt use that key when the keystore loaded, and otherwise fall
 * back to the native cbcEnc and cbcDec, so both ends of a round trip must take the same branch.
 * Salt and key strings pass through the native decryptor into byte fields that sign later hands to
 * the native sign, together with the text's UTF-8 bytes.
 */
package com.alronor.txmcore;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class TXMCore {
    static {
        // Must load before any native method below is called; if the library is missing, class
        // initialization fails.
        System.loadLibrary("txmcore");
    }
    public static native String helloJNI();

    /**
     * Set by initCore and passed to the native sign; sign and signTourist see null until initCore
     * has run.
     */
    private static Context context;

    public static void initCore(AssetManager assetManager, Context context, boolean flag) {
        TXMCore.context = context;
        init(assetManager, context, flag);
        // Runs after the native init; on failure it leaves keyStore null, which sends encrypt and
        // decrypt down the native path.
        initKeystore();
    }

    private static KeyStore keyStore;
    private static final String ALIAS = "TXMCoreAES";

    @TargetApi(Build.VERSION_CODES.M)
    private static void initKeystore() {
        try {
            // Below API 23 nothing is set up, so keyStore stays null and the native path is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (keyStore == null) {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                }
                // The key is generated only once; later calls reuse the stored alias, so data
                // encrypted earlier stays decryptable.
                if (!keyStore.containsAlias(ALIAS)) {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    KeyGenParameterSpec.Builder keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                            ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                    keyGenParameterSpec.setUserAuthenticationRequired(false);
                    keyGenParameterSpec.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
                    keyGenParameterSpec.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    keyGenerator.init(keyGenParameterSpec.build());
                    keyGenerator.generateKey();
                }
            }
        } catch (Exception e) {
            Log.d(TXMCore.class.getSimpleName(), "init keystore failed.", e);
            // Dropping the half-loaded keystore makes encrypt and decrypt fall back to the native
            // cipher instead of failing on every call.
            keyStore = null;
        }
    }

    /**
     * Passes true as the native flag, whereas the fallback paths in encrypt and decrypt pass
     * false.
     */
    private static String whiteBoxEncrypt(byte[] text) throws UnsupportedEncodingException {
        return new String(cbcEnc(text, text.length, true), "US-ASCII");
    }

    private static byte[] whiteBoxDecrypt(String text) throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("US-ASCII");
        return cbcDec(bytes, bytes.length, true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static String encrypt(byte[] text) {
        try {
            if (keyStore != null) {
                SecretKey secretKey = (SecretKey) keyStore.getKey(ALIAS, null);
                if (secretKey == null) return null;
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] encrypted = cipher.doFinal(text);
                // The cipher picks the IV during init, so it has to be read back here and stored
                // with the output for decrypt to use.
                byte[] iv = cipher.getIV();
                // Output layout: IV followed by the ciphertext
                byte[] encode = new byte[encrypted.length + iv.length];
                System.arraycopy(iv, 0, encode, 0, iv.length);
                System.arraycopy(encrypted, 0, encode, iv.length, encrypted.length);
                // Example: a 20-byte input pads to 32 bytes of ciphertext; adding the 16-byte IV
                // gives 48 bytes, which Base64 turns into 64 characters.
                return base64Encode(encode);
            } else {
                return new String(cbcEnc(text, text.length, false), "US-ASCII");
            }
        } catch (Exception e) {
            Log.e(TXMCore.class.getSimpleName(), "encrypt failed.", e);
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static byte[] decrypt(String text) {
        try {
            if (keyStore != null) {
                // Decoded with URL_SAFE to match base64Encode. Input shorter than 16 bytes makes
                // the IV copy throw, and the catch turns that into null.
                byte[] decode = base64Decode(text);
                SecretKey secretKey = (SecretKey) keyStore.getKey(ALIAS, null);
                if (secretKey == null) return null;
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // The first 16 bytes hold the IV
                byte[] iv = new byte[16];
                System.arraycopy(decode, 0, iv, 0, 16);
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
                // Decrypts only the bytes after the IV. A wrong key or damaged text can throw
                // during unpadding, which returns null.
                return cipher.doFinal(decode, 16, decode.length - 16);
            } else {
                byte[] bytes = text.getBytes("US-ASCII");
                return cbcDec(bytes, bytes.length, false);
            }
        } catch (Exception e) {
            Log.e(TXMCore.class.getSimpleName(), "decrypt failed.", e);
        }
        return null;
    }

    private static String base64Encode(byte[] bytes) throws Exception {
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE)
                .replaceAll("\r", "")
                .replaceAll("\r\n", "")
                .replaceAll("\n", "");
    }

    private static byte[] base64Decode(String text) throws Exception {
        return Base64.decode(text, Base64.URL_SAFE);
    }

    public static native byte[] getConfig(int index);

    private static String signSalt;

    /**
     * Returns null until setSignSalt has run.
     */
    public static String getSignSalt() {
        return signSalt;
    }

    private static byte [] signSaltBytes;

    public static void setSignSalt(String salt) throws UnsupportedEncodingException {
        signSaltBytes = whiteBoxDecrypt(salt);
        // The stored salt is the decrypted bytes re-encrypted through the native path, so it may
        // differ from the string passed in.
        signSalt = whiteBoxEncrypt(signSaltBytes);
    }

    private static byte [] signKeyBytes;

    public static void setSignKey(String key) throws UnsupportedEncodingException {
        signKeyBytes = whiteBoxDecrypt(key);
    }

    // The native result starts with a status byte; 0 means the rest is the signature
    public static String sign(String text) throws UnsupportedEncodingException {
        // setSignKey and setSignSalt must both run first; otherwise reading their lengths throws a
        // NullPointerException.
        byte[] signBytes = sign(context, signKeyBytes, signKeyBytes.length, signSaltBytes, signSaltBytes.length, text.getBytes("UTF-8"), text.getBytes("UTF-8").length);
        if (signBytes[0] == 0)
            return new String(signBytes, 1, signBytes.length - 1, "US-ASCII");
        return null;
    }

    public static String signTourist(String text) throws UnsupportedEncodingException {
        // Passes null data with length -1 for both key and salt, so this path does not read the
        // fields set by setSignKey or setSignSalt.
        byte[] signBytes = sign(context, null, -1, null, -1, text.getBytes("UTF-8"), text.getBytes("UTF-8").length);
        // A status byte other than 0 yields null, as in sign.
        if (signBytes[0] == 0)
            return new String(signBytes, 1, signBytes.length - 1, "US-ASCII");
        return null;
    }

    static native void init(AssetManager assetManager, Context context, boolean flag);
    static native byte [] cbcEnc(byte [] key, int key_length, boolean flag);
    static native byte [] cbcDec(byte [] key, int key_length, boolean flag);
    static native byte [] sign(Context context, byte [] key_data, int key_length, byte [] salt, int salt_length, byte [] text, int text_length);
}
