/*
 * Signs data with keys held by a YiWhiteBox loaded from an asset, exposed through one eagerly
 * built singleton. The expected order is init, then importPrivateKey and storeSessionKey, then
 * signData, which combines the SM2 private key with the decrypted session key. signTourist and
 * getConfig need only init. If init fails, the error is logged and whiteBox stays null, so the
 * other methods throw NullPointerException.
 */
package com.alronor.sanyawallet.util;

import android.content.Context;
import android.util.Base64;

import com.lms.support.log.AppLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.galdaza.yicrypto.YiCryptoException;
import net.galdaza.yicrypto.YiCryptoKey;
import net.galdaza.yicrypto.YiWhiteBox;

/**
 * 白盒加密处理模块，包括：
 * - 签名计算
 */
public class WhiteBoxCrypto {
    public static final int TYPE_DEFAULT = 4;

    private static final int FLAG_SIGN = 0x01;
    private static final int FLAG_SAFE = 0x02;

    private static WhiteBoxCrypto instance = new WhiteBoxCrypto();

    private YiWhiteBox whiteBox = null;
    private YiCryptoKey privateKey = null;

    private String encryptedKey = null;
    /**
     * Raw session key bytes passed to signing; encryptedKey is the same key re-encrypted by the
     * white box and handed out by getEncryptedKey.
     */
    private byte[] decryptedKey = null;

    private WhiteBoxCrypto() {
    }

    public static WhiteBoxCrypto getInstance() {
        return instance;
    }

    /**
     * 初始化白盒
     * 从assets中的data.bmp读取配置信息并初始化白盒
     */
    public void init(Context context) {
        try {
            whiteBox = new YiWhiteBox(context.getAssets(), "data.bmp");
            // Reached only if the white box was built without throwing.
            OssManager.getInstance();
        } catch (Exception e) {
            AppLogger.getInstance().e(e, "init walletcore failed.");
        }
    }

    /**
     * 从秘文中导入用户私钥
     *
     * @param encryptedPrivateKey 白盒加密的私钥
     * @throws YiCryptoException
     * @throws UnsupportedEncodingException
     */
    public void importPrivateKey(String encryptedPrivateKey) throws YiCryptoException, UnsupportedEncodingException {
        // The field is replaced before decryption, so a failed import leaves an uninitialized key
        // instead of the previous one.
        privateKey = new YiCryptoKey();
        privateKey.initSM2PrivateKey(whiteBox.whiteBoxDecrypt(encryptedPrivateKey));
    }

    /**
     * 使用用户私钥和会话密钥进行安全签名
     *
     * @param data 签名数据
     * @return 签名结果
     * @throws YiCryptoException
     */
    public String signData(String data) throws YiCryptoException, UnsupportedEncodingException {
        // decryptedKey is null until storeSessionKey has succeeded once.
        return whiteBox.safeSign(privateKey, data, decryptedKey, false);
    }

    /**
     * 使用游客密钥进行签名
     *
     * @param data 签名数据
     * @return 签名结果
     * @throws YiCryptoException
     */
    public String signTourist(String data) throws YiCryptoException, UnsupportedEncodingException {
        return whiteBox.safeSignTourist(data);
    }

    String getConfig(int index) throws YiCryptoException {
        // The config bytes become a String using the platform default charset.
        return new String(whiteBox.getConfig(index));
    }

    /**
     * 设置会话密钥
     *
     * @param sessionKey 白盒加密的会话密钥
     */
    public void storeSessionKey(String sessionKey) {
        try {
            decryptedKey = whiteBox.whiteBoxDecrypt(sessionKey);
            // If this step throws, decryptedKey already holds the new key while encryptedKey keeps
            // the old ciphertext.
            encryptedKey = whiteBox.whiteBoxEncrypt(decryptedKey);
        } catch (Exception e) {
            // 失败时保留原有会话密钥
        }
    }

    /**
     * 获取会话密钥密文
     */
    public String getEncryptedKey() {
        return encryptedKey;
    }

    public String encodeBase64(byte[] bytes) {
        // URL_SAFE uses - and _ instead of + and /, and NO_WRAP leaves out line breaks.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\r", "").replaceAll("\r\n", "").replaceAll("\n", "");
    }

    public byte[] decodeBase64UrlSafe(String value) throws IOException {
        // Expects the URL-safe alphabet that encodeBase64 produces; decodeBase64 below takes the
        // standard alphabet.
        return Base64.decode(value, Base64.URL_SAFE);
    }

    public byte[] decodeBase64(String value) throws IOException {
        return Base64.decode(value, Base64.DEFAULT);
    }
}
