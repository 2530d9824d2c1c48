/*
 * Wraps one native handle and sends the calling object's encryption, decryption, config and
 * signing work through NativeSupport functions that all receive that handle. A constructor builds
 * the handle from an asset bitmap path, with or without a 256-byte key, and finalize frees it.
 * Each public method checks its arguments and the handle, then calls one native function. Byte
 * results go through YiCrypto.checkResult and are returned either raw or as ASCII text.
 * Verification results are native ints, read as true only when they are 0.
 */
package net.galdaza.yicrypto;

import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

/**
 * 白盒密码加密辅助类
 *
 */
public class YiWhiteBox {


	/**
	 * handle
	 */
	protected long nativeHandle = 0;

	/**
	 * Builds the handle from the bitmap asset alone. A null manager or an empty path throws before
	 * any native call is made.
	 */
	public YiWhiteBox(AssetManager assetManager, String bmpPath) throws YiCryptoException {
		if (assetManager == null || TextUtils.isEmpty(bmpPath)) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}
		nativeHandle = NativeSupport._wbsms4SetupByBmp(assetManager, bmpPath);
		// A zero handle means native setup failed. This constructor either stores a nonzero handle
		// or throws, so a built object never holds 0.
		if (nativeHandle == 0) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ALGORITHM_INIT_FAILED);
		}
	}

	public YiWhiteBox(AssetManager assetManager, String bmpPath, byte[] aesKey) throws YiCryptoException {
		// The key must be exactly 256 bytes. For example, a 255-byte key throws ERR_ILLEGAL_PARAMS
		// before setup runs.
		if (assetManager == null || TextUtils.isEmpty(bmpPath) || aesKey == null || aesKey.length != 256) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}
		nativeHandle = NativeSupport._wbsms4Setup(assetManager, bmpPath, aesKey);
		if (nativeHandle == 0) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ALGORITHM_INIT_FAILED);
		}
	}


	@Override
	protected void finalize() throws Throwable {
		// Frees the native handle only when it is nonzero. Native resources stay allocated until
		// the garbage collector finalizes this object.
		if (nativeHandle != 0) {
			NativeSupport._wbsms4Destroy(nativeHandle);
		}
		super.finalize();
	}

	/**
	 * 白盒sms4加密
	 *
	 * @param isWhiteBox 是否使用白盒加密
	 * @param src        被加密的字节
	 * @throws YiCryptoException
	 */
	public byte[] wbsms4Encrypt(boolean isWhiteBox, byte[] src) throws YiCryptoException {


		// An empty or null input throws, and so does a handle equal to -1.
		if (src == null || src.length <= 0 || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Only the non-white-box path needs whole 16-byte blocks. With isWhiteBox false, 20 bytes
		// leaves 20 % 16 = 4 and throws ERR_ILLEGAL_INPUT. With isWhiteBox true, the same 20 bytes
		// reach native code.
		if (!isWhiteBox && src.length % 16 != 0) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		byte[] result = NativeSupport._wbsms4Encrypt(nativeHandle, src, isWhiteBox);

		return YiCrypto.checkResult(result);
	}


	/**
	 * 白盒sms4解密
	 *
	 * @param isWhiteBox 是否使用白盒解密
	 * @param src        被加密的字节
	 * @throws YiCryptoException
	 */
	public byte[] wbsms4Decrypt(boolean isWhiteBox, byte[] src) throws YiCryptoException {

		if (src == null || src.length <= 0 || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Unlike encryption, decryption needs whole 16-byte blocks in both modes. A 32-byte input
		// passes this check, and a 33-byte input throws.
		if (src.length % 16 != 0) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		byte[] result = NativeSupport._wbsms4Decrypt(nativeHandle, src, isWhiteBox);

		return YiCrypto.checkResult(result);
	}

	/**
	 * 白盒加密
	 *
	 * @param src 被加密的字节
	 * @return 返回加密数据的ASCII字符串
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public String whiteBoxEncrypt(byte[] src) throws UnsupportedEncodingException, YiCryptoException {
		if (src == null || src.length <= 0 || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Passing true selects the white-box variant of the shared native routine. blackBoxEncrypt
		// calls the same routine with false.
		byte[] result = NativeSupport._cbcEncypt(nativeHandle, src, true);
		result = YiCrypto.checkResult(result);
		// The checked bytes are read as ASCII. The matching decrypt methods turn their string back
		// into bytes with the same charset.
		return new String(result, "ASCII");
	}


	/**
	 * 白盒解密
	 *
	 * @param src 加密数据的ASCII字符串
	 * @return 返回解密后的结果
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public byte[] whiteBoxDecrypt(String src) throws UnsupportedEncodingException, YiCryptoException {
		if (TextUtils.isEmpty(src) || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Encodes the ciphertext string as ASCII so the bytes match what whiteBoxEncrypt returned.
		byte[] srcBytes = src.getBytes("ASCII");

		byte[] result = NativeSupport._cbcDecrypt(nativeHandle, srcBytes, true);
		return YiCrypto.checkResult(result);
	}

	/**
	 * 黑匣子加密
	 *
	 * @param src 被加密的字节
	 * @return 返回加密数据的ASCII字符串
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public String blackBoxEncrypt(byte[] src) throws UnsupportedEncodingException, YiCryptoException {
		if (src == null || src.length <= 0 || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Same flow as whiteBoxEncrypt, but with the flag set to false.
		byte[] result = NativeSupport._cbcEncypt(nativeHandle, src, false);
		result = YiCrypto.checkResult(result);
		return new String(result, "ASCII");
	}


	/**
	 * 黑匣子解密
	 *
	 * @param src 加密数据的ASCII字符串
	 * @return 返回解密后的结果
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public byte[] blackBoxDecrypt(String src) throws UnsupportedEncodingException, YiCryptoException {
		if (TextUtils.isEmpty(src) || nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Uses the ASCII charset, as blackBoxEncrypt does when it builds its string.
		byte[] srcBytes = src.getBytes("ASCII");

		byte[] result = NativeSupport._cbcDecrypt(nativeHandle, srcBytes, false);
		return YiCrypto.checkResult(result);
	}


	/**
	 * Reads native config text of the requested size. Only a -1 handle is checked before the
	 * native call.
	 */
	public String getConfig(int size) throws YiCryptoException {
		if (nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}
		try {
			byte[] result = NativeSupport._wbsms4GetConfig(nativeHandle, size);
			result = YiCrypto.checkResult(result);
			return new String(result, "ASCII");
		}
		catch (Exception e) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}
	}


	/**
	 * sm2安全签名
	 *
	 * @param isContainUserId 是否使用用户信息
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public String safeSign(YiCryptoKey key, String msg, byte[] userId, boolean isContainUserId) throws UnsupportedEncodingException, YiCryptoException {

		// The key check runs before the message check. A null key with an empty message therefore
		// reports ERR_ILLEGAL_KEY.
		if (key == null || key.lacksPrivateKey()) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
		}

		if (TextUtils.isEmpty(msg)) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		if (nativeHandle == -1 || userId == null) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Passes both the key's own handle and this object's handle. The message is encoded as
		// UTF-8, while the signature comes back as ASCII text.
		byte[] result = NativeSupport._sm2SafeSign(key.nativeHandle, nativeHandle, msg.getBytes("UTF-8"), userId, isContainUserId);
		result = YiCrypto.checkResult(result);
		return new String(result, "ASCII");
	}

	/**
	 * 使用临时的白盒密钥，进行安全签名。
	 *
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public String safeSignTourist(String msg) throws UnsupportedEncodingException, YiCryptoException {

		if (TextUtils.isEmpty(msg)) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		if (nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// Passes -1 in place of a key handle, with a null userId and false for the user-id flag.
		// This is the path that signs without a caller key.
		byte[] result = NativeSupport._sm2SafeSign(-1, nativeHandle, msg.getBytes("UTF-8"), null, false);
		result = YiCrypto.checkResult(result);
		return new String(result, "ASCII");
	}


	/**
	 * sm2安全校验
	 *
	 * @param key      必须公钥
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public boolean safeVerify(YiCryptoKey key, String msg, byte[] userId, boolean isSign, String signData) throws UnsupportedEncodingException, YiCryptoException {

		if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(signData)) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		if (key == null || key.lacksPublicKey()) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_KEY);
		}

		if (nativeHandle == -1 || userId == null) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		// The signature string is read as ASCII, matching the text safeSign returns.
		byte[] signBytes = signData.getBytes("ASCII");

		int result = NativeSupport._sm2SafeVerify(key.nativeHandle, nativeHandle, msg.getBytes("UTF-8"), userId, isSign, signBytes);
		// Only a native result of 0 counts as valid. Any other value, error codes included,
		// returns false instead of throwing.
		if (result == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 使用临时的白盒密钥，去校验数据
	 *
	 * @throws UnsupportedEncodingException
	 * @throws YiCryptoException
	 */
	public boolean safeVerifyTourist(String msg, String signData) throws UnsupportedEncodingException, YiCryptoException {

		if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(signData)) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
		}

		if (nativeHandle == -1) {
			throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
		}

		byte[] signBytes = signData.getBytes("ASCII");

		// Uses the same -1 key handle, null userId and false flag as safeSignTourist, so it checks
		// signatures made by that method.
		int result = NativeSupport._sm2SafeVerify(-1, nativeHandle, msg.getBytes("UTF-8"), null, false, signBytes);
		if (result == 0) {
			return true;
		}
		else {
			return false;
		}
	}
}
