/*
 * Declares the Java entry points of the native "yicrypto" library, which is loaded once when the
 * class is initialised. Every method is static synchronized, so each call locks the NativeSupport
 * class object: only one native call runs at a time across all threads, and a slow call blocks
 * every other one. Native state travels as long handles. The _create and _wbsms4Setup methods
 * return one, the matching methods take it as their first argument, and each handle kind has its
 * own _destroy method. The class is package-private, so only code in this package can reach these
 * methods.
 */
package net.galdaza.yicrypto;

import android.content.Context;
import android.content.res.AssetManager;

class NativeSupport{
	static{
		// If the library cannot be found, this throws UnsatisfiedLinkError and class
		// initialisation fails, so later uses of the class raise NoClassDefFoundError.
		System.loadLibrary("yicrypto");
	}

	static synchronized native boolean _setupSDK(Context context, long licenceAddr, boolean isSandbox);
	/**
	 * Both setup variants return a handle that the other _wbsms4 methods take and that
	 * _wbsms4Destroy accepts.
	 */
	static synchronized native long _wbsms4Setup(AssetManager assetManager, String dataPath, byte[] key);
	static synchronized native long _wbsms4SetupByBmp(AssetManager assetManager, String bmpPath);
	static synchronized native void _wbsms4Destroy(long sms4Ctx);
	static synchronized native byte[] _wbsms4Encrypt(long sms4Ctx, byte[] data, boolean covertHex);
	static synchronized native byte[] _wbsms4Decrypt(long sms4Ctx, byte[] data, boolean covertHex);
	static synchronized native byte[] _wbsms4GetConfig(long sms4Ctx, int configIdx);

	static synchronized native long _createDigestCtx(int digestIdx);
	static synchronized native void _destroyDigestCtx(long digestCtx);
	/**
	 * The position and length let a caller feed a sub-range of a larger array, and update may be
	 * called repeatedly before _digestFinal.
	 */
	static synchronized native int _digestUpdate(long digestCtx, byte[] data, int dataPos, int dataLen);
	static synchronized native byte[] _digestFinal(long digestCtx);

	/**
	 * The SM2 methods take a public-key handle from _createPKCtx, the same handle type the RSA
	 * methods use.
	 */
	static synchronized native byte[] _sm2GenKeypair(long pkCtx);
	static synchronized native byte[] _sm2CtxInit(long pkCtx, boolean isPrivate, byte[] k);
	static synchronized native byte[] _sm2GetZ(long pkCtx, int idType, byte[] userId);
	static synchronized native byte[] _sm2SignOrVerify(long pkCtx, int isSign, byte[] md, byte[] sig);
	/**
	 * Safe sign and verify take both a public-key handle and a digest handle from
	 * _createDigestCtx, so both must exist before the call.
	 */
	static synchronized native byte[] _sm2SafeSign(long pkCtx, long digestCtx, byte[] userId, byte[] data, boolean covertHex);
	static synchronized native int _sm2SafeVerify(long pkCtx, long digestCtx, byte[] userId, byte[] data, boolean covertHex, byte[] sig);
	static synchronized native byte[] _sm2Crypt(long pkCtx, boolean isEncrypt, int idType, byte[] data);

	static synchronized native long _createPKCtx();
	static synchronized native void _destroyPKCtx(long pkCtx);
	static synchronized native byte[] _rsaGenKeypair(long pkCtx, int bits, int exp);
	static synchronized native byte[] _rsaCtxInit(long pkCtx, boolean isPrivate, byte[] n, byte[] p, byte[] q, byte[] dp, byte[] dq);
	static synchronized native byte[] _rsaCrypt(long pkCtx, boolean isPrivate, boolean isEncrypt, int padding, int idType, byte[] data);
	static synchronized native byte[] _rsaCtxToPem(long pkCtx, boolean isPrivate, boolean isRaw);
	static synchronized native byte[] _rsaCtxInitFromPem(long pkCtx, boolean isPrivate, String pem);
	static synchronized native byte[] _rsaSignOrVerify(long pkCtx, boolean isSign, int padding, int digestIdx, byte[] md, byte[] in);

	static synchronized native long _createHmacCtx(int digestIdx, byte[] key);
	static synchronized native void _destroyHmacCtx(long hmacCtx);
	static synchronized native int _hmacUpdate(long hmacCtx, byte[] data, int dataPos, int dataLen);
	static synchronized native byte[] _hmacFinal(long hmacCtx);

	static synchronized native long _createBase64Ctx(byte[] inf);
	static synchronized native void _destroyBase64Ctx(long b64Ctx);
	static synchronized native byte[] _base64Final(long b64Ctx, boolean isEncode, byte[] input, int dataPos, int dataLen);

	static synchronized native long _createCipherCtx();
	static synchronized native void _destroyCipherCtx(long cipherCtx);
	/**
	 * A cipher handle is configured here with key, IV, direction and algorithm flag before
	 * _cipherUpdate and _cipherFinal are used on it.
	 */
	static synchronized native int _cipherInit(long cipherCtx, byte[] key, byte[] iv, boolean isEncrypt, boolean isSM4, int intParam);
	static synchronized native byte[] _cipherUpdate(long cipherCtx, byte[] data, int dataPos, int dataLen);
	static synchronized native byte[] _cipherFinal(long cipherCtx);
	static synchronized native byte[] _cbcEncypt(long cipherCtx, byte[] data, boolean isEncode);
	static synchronized native byte[] _cbcDecrypt(long cipherCtx, byte[] data, boolean isDecode);

	/**
	 * These MAC functions take their keys and data directly and need no context handle.
	 */
	static synchronized native byte[] _ansiX9_19Mac(byte[] data, byte[] key);
	static synchronized native byte[] _ansiX9_9Mac(byte[] data, byte[] key);
	static synchronized native byte[] _pbocDESMac(byte[] data, byte[] mKey, byte[] key);
}
