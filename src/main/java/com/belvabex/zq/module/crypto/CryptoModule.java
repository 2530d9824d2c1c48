/*
 * Exposes Base64 coding, digests, symmetric ciphers, MACs, RSA and SM2 key generation, encryption
 * and signing to Weex JavaScript, off the UI thread, through one callback per call. Every bridge
 * method follows the same path: it returns silently on a null callback or null params, checks
 * required keys, and decodes text inputs through getContent, getKey, getIv or getSignData into
 * decodeByTypes and decodeByType. It then runs a YiCrypto operation and encodes the bytes through
 * putResult and putEncoded. Success goes out through respond with ok true; any exception goes out
 * through respondError with ok false and the message in data. The class keeps no fields, so calls
 * share no state.
 */
package com.belvabex.zq.module.crypto;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.belvabex.mpk.loader.NavigationHelper;

import net.galdaza.yicrypto.YiBase64;
import net.galdaza.yicrypto.YiCrypto;
import net.galdaza.yicrypto.YiCryptoErrorCode;
import net.galdaza.yicrypto.YiCryptoException;
import net.galdaza.yicrypto.YiCryptoKey;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;

/**
 * Extends DestroyableModule so the Weex engine can call destroy, which has nothing to release
 * here.
 */
public class CryptoModule extends WXSDKEngine.DestroyableModule {

    /**
     * Encodes or decodes Base64, using either the built-in alphabets or a caller-supplied table;
     * forEncode and data are required.
     */
    @JSMethod(uiThread = false)
    public void base64(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "forEncode", "data");
            boolean forEncode = params.getBooleanValue("forEncode");
            // getBoolean yields null when padding is absent, so an absent flag means padding on.
            Boolean padding = params.getBoolean("padding");
            if (null == padding) padding = true;

            String customTable = params.getString("table");
            // A missing or empty table selects the built-in standard and URL-safe alphabets.
            if (TextUtils.isEmpty(customTable)) {
                if (forEncode) {
                    byte[] content = getContent(params);
                    String resultType = NavigationHelper.getStringOrDefault(params, "resultType", "base64");
                    if ("base64".equals(resultType)) {
                        if (padding)
                            response.put("data", YiBase64.toBase64String(content));
                        else
                            response.put("data", YiBase64.toBase64StringNoPadding(content));
                    } else if ("urlSafeBase64".equals(resultType)) {
                        // This branch ignores the padding flag; only the standard alphabet honours
                        // it.
                        response.put("data", YiBase64.toUrlSafeBase64String(content));
                    } else {
                        throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
                    }
                } else {
                    String resultType = NavigationHelper.getStringOrDefault(params, "resultType", "raw");
                    // contentType is read here with no default, so it must be given as "base64" or
                    // "urlSafeBase64". If it is absent, the null type matches nothing in
                    // decodeByTypes and the call fails with ERR_ILLEGAL_PARAMS; "hex" and "raw"
                    // are also rejected.
                    byte[] content = decodeByTypes(params.getString("data"), params.getString("contentType"), "base64", "urlSafeBase64");
                    if ("raw".equals(resultType)) {
                        // With the default resultType "raw", the decoded bytes are returned as
                        // UTF-8 text.
                        response.put("data", new String(content, "UTF-8"));
                    } else {
                        // Any other resultType must be hex, urlSafeBase64 or base64, or putEncoded
                        // throws ERR_ILLEGAL_PARAMS.
                        putEncoded(response, "data", resultType, content);
                    }
                }
            } else {
                // With a custom table, encoding honours padding, and decoding ignores contentType
                // and reads data directly as text in that table.
                YiBase64 base64 = new YiBase64(customTable);
                if (forEncode) {
                    byte[] content = getContent(params);
                    response.put("data", base64.encode(content, 0, content.length, padding));
                } else {
                    String resultType = NavigationHelper.getStringOrDefault(params, "resultType", "raw");
                    byte[] content = base64.decode(params.getString("data"));
                    if ("raw".equals(resultType)) {
                        response.put("data", new String(content, "UTF-8"));
                    } else {
                        putEncoded(response, "data", resultType, content);
                    }
                }
            }

            respond(callback, response);
        } catch (Exception e) {
            // IllegalArgumentException from requireKeys lands here as well, so a missing key is
            // reported as ok false with a message such as "data must be non-null.".
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Hashes data with the named algorithm: contentType defaults to raw UTF-8 text, and the output
     * defaults to hex.
     */
    @JSMethod(uiThread = false)
    public void digest(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data");
            String alg = params.getString("algorithm");
            byte[] content = getContent(params);
            YiCrypto crypto = YiCrypto.getInstance(alg);
            putResult(params, response, crypto.initForDigest().doFinal(content));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Runs a keyed cipher in the direction given by forEncryption. The key is decoded per keyType
     * (default hex), and the IV is optional.
     */
    @JSMethod(uiThread = false)
    public void symmetric(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "key", "forEncryption");
            String alg = params.getString("algorithm");
            boolean forEncryption = params.getBooleanValue("forEncryption");
            byte[] key = getKey(params), iv = null;
            // The IV is decoded only when the key is present; otherwise initSymmetricKey receives
            // null.
            if (params.containsKey("iv")) iv = getIv(params);
            YiCryptoKey cryptoKey = new YiCryptoKey();
            cryptoKey.initSymmetricKey(key, iv);
            // The key and IV are decoded before data, so a bad key is reported even when data is
            // also bad.
            byte[] data = getContent(params);
            YiCrypto crypto = YiCrypto.getInstance(alg);
            putResult(params, response, crypto.initForCipher(forEncryption, cryptoKey).doFinal(data));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Decodes the key like symmetric but with no IV. It then runs the named algorithm through
     * initForCipher with the direction flag false and returns the output, which defaults to hex.
     */
    @JSMethod(uiThread = false)
    public void hmac(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "key");
            String alg = params.getString("algorithm");
            byte[] key = getKey(params);
            YiCryptoKey cryptoKey = new YiCryptoKey();
            cryptoKey.initSymmetricKey(key, null);
            byte[] data = getContent(params);
            YiCrypto crypto = YiCrypto.getInstance(alg);
            putResult(params, response, crypto.initForCipher(false, cryptoKey).doFinal(data));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Dispatches on algorithm to one of four static YiCrypto routines, each taking the raw key
     * bytes and data.
     */
    @JSMethod(uiThread = false)
    public void desExt(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "key");
            String alg = params.getString("algorithm");
            byte[] key = getKey(params);
            YiCryptoKey cryptoKey = new YiCryptoKey();
            cryptoKey.initSymmetricKey(key, null);
            byte[] data = getContent(params);

            byte[] bytes;
            if ("PbocDESMac".equals(alg)) {
                // Only PbocDESMac needs an IV; the other three routines ignore any iv given.
                requireKeys(params, "iv");
                byte[] iv = getIv(params);
                bytes = YiCrypto.pbocDESMac(key, iv, data);
            } else if ("AnsiX9.9Mac".equals(alg)) {
                bytes = YiCrypto.ansiX9_9Mac(key, data);
            } else if ("AnsiX9.19Mac".equals(alg)) {
                bytes = YiCrypto.ansiX9_19Mac(key, data);
            } else if ("Diversify".equals(alg)) {
                bytes = YiCrypto.diversify(key, data);
            } else {
                // An unknown algorithm fails only after key and data have been decoded, so
                // decoding errors take precedence over this one.
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
            }
            putResult(params, response, bytes);

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Generates an RSA key pair of the requested strength and returns it as PEM text plus hex
     * components.
     */
    @JSMethod(uiThread = false)
    public void genRSAKeypair(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "strength");
            String pemType = NavigationHelper.getStringOrDefault(params, "pemType", "PKCS#1");
            // pemType is validated before generation, so a bad value fails without generating a
            // key.
            if (!"PKCS#1".equals(pemType) && !"PKCS#8".equals(pemType)) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
            }
            // publicExponent defaults to 65537, and strength is read as an int.
            YiCryptoKey cryptoKey = YiCryptoKey.genRSAKeyPair(NavigationHelper.getIntOrDefault(params, "publicExponent", 65537), params.getIntValue("strength"));
            if ("PKCS#1".equals(pemType)) {
                // The flag true yields the PKCS#1 form and false the PKCS#8 form, for both keys.
                response.put("pemPublic", cryptoKey.getRSAPublicKeyToPem(true));
                response.put("pemPrivate", cryptoKey.getRSAPrivateKeyToPem(true));
            } else {
                response.put("pemPublic", cryptoKey.getRSAPublicKeyToPem(false));
                response.put("pemPrivate", cryptoKey.getRSAPrivateKeyToPem(false));
            }
            // Each RSA component is returned as a hex string of the bytes the key object reports.
            response.put("n", YiCrypto.toHexString(cryptoKey.getRSA_NBytes()));
            response.put("e", YiCrypto.toHexString(cryptoKey.getRSA_EBytes()));
            response.put("d", YiCrypto.toHexString(cryptoKey.getRSA_DBytes()));
            response.put("p", YiCrypto.toHexString(cryptoKey.getRSA_PBytes()));
            response.put("q", YiCrypto.toHexString(cryptoKey.getRSA_QBytes()));
            response.put("dp", YiCrypto.toHexString(cryptoKey.getRSA_DPBytes()));
            response.put("dq", YiCrypto.toHexString(cryptoKey.getRSA_DQBytes()));
            response.put("qinv", YiCrypto.toHexString(cryptoKey.getRSA_QInvBytes()));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Takes no parameters, although params must still be non-null to pass the guard.
     */
    @JSMethod(uiThread = false)
    public void genSM2Keypair(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            YiCryptoKey cryptoKey = YiCryptoKey.genSM2KeyPair();
            response.put("privateKey", YiCrypto.toHexString(cryptoKey.getSM2PrivateKey()));
            // The same public key is returned twice: with the flag false under publicKey, and with
            // the flag true under compressedPublicKey.
            response.put("publicKey", YiCrypto.toHexString(cryptoKey.getSM2PublicKey(false)));
            response.put("compressedPublicKey", YiCrypto.toHexString(cryptoKey.getSM2PublicKey(true)));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Parses the PEM text in "pemkey" (lower-case k) and runs the named RSA algorithm in the
     * direction given by forEncryption.
     */
    @JSMethod(uiThread = false)
    public void rsa(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "pemkey", "forEncryption");
            String alg = params.getString("algorithm");
            String pemKey = params.getString("pemkey");
            boolean forEncryption = params.getBooleanValue("forEncryption");
            YiCryptoKey cryptoKey = new YiCryptoKey();
            cryptoKey.initRSAKeyFromPEM(pemKey);
            byte[] data = getContent(params);
            YiCrypto crypto = YiCrypto.getInstance(alg);
            putResult(params, response, crypto.initForCipher(forEncryption, cryptoKey).doFinal(data));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * One "key" field serves both directions: encryption loads it as an SM2 public key, and
     * decryption as a private key.
     */
    @JSMethod(uiThread = false)
    public void sm2(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "key", "forEncryption");
            String alg = params.getString("algorithm");
            byte[] key = getKey(params);
            boolean forEncryption = params.getBooleanValue("forEncryption");
            YiCryptoKey cryptoKey = new YiCryptoKey();
            if (forEncryption) cryptoKey.initSM2PublicKey(key);
            else cryptoKey.initSM2PrivateKey(key);
            byte[] data = getContent(params);
            YiCrypto crypto = YiCrypto.getInstance(alg);
            putResult(params, response, crypto.initForCipher(forEncryption, cryptoKey).doFinal(data));

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Signs data, or verifies signData against it, with a PEM RSA key.
     */
    @JSMethod(uiThread = false)
    public void rsaSignOrVerify(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "pemkey", "forSigning");
            String alg = params.getString("algorithm");
            String pemKey = params.getString("pemkey");
            boolean forSigning = params.getBooleanValue("forSigning");
            // signData is required only when verifying, and it is checked before the PEM is
            // parsed.
            if (!forSigning) requireKeys(params, "signData");
            YiCryptoKey cryptoKey = new YiCryptoKey();
            cryptoKey.initRSAKeyFromPEM(pemKey);
            byte[] data = getContent(params);
            if (forSigning) {
                YiCrypto crypto = YiCrypto.getInstance(alg);
                putResult(params, response, crypto.initForSigner(true, cryptoKey).update(data).generateSignature());
            } else {
                YiCrypto crypto = YiCrypto.getInstance(alg);
                // Verification returns no data. Success sends only ok true, and a mismatch throws
                // ERR_VERIFY_FAILED, which reaches JS as ok false.
                boolean result = crypto.initForSigner(false, cryptoKey).update(data).verifySignature(getSignData(params));
                if (!result) throw new YiCryptoException(YiCryptoErrorCode.ERR_VERIFY_FAILED);
            }

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Mirrors rsaSignOrVerify with SM2 keys: a private key to sign, a public key to verify, both
     * decoded from "key" per keyType.
     */
    @JSMethod(uiThread = false)
    public void sm2SignOrVerify(JSONObject params, JSCallback callback) {
        if (callback == null || params == null) return;
        JSONObject response = new JSONObject();
        try {
            requireKeys(params, "algorithm", "data", "key", "forSigning");
            String alg = params.getString("algorithm");
            boolean forSigning = params.getBooleanValue("forSigning");
            if (!forSigning) requireKeys(params, "signData");
            YiCryptoKey cryptoKey = new YiCryptoKey();
            byte[] key = getKey(params);
            if (forSigning) {
                cryptoKey.initSM2PrivateKey(key);
            } else {
                cryptoKey.initSM2PublicKey(key);
            }
            byte[] data = getContent(params);
            if (forSigning) {
                YiCrypto crypto = YiCrypto.getInstance(alg);
                putResult(params, response, crypto.initForSigner(true, cryptoKey).update(data).generateSignature());
            } else {
                YiCrypto crypto = YiCrypto.getInstance(alg);
                boolean result = crypto.initForSigner(false, cryptoKey).update(data).verifySignature(getSignData(params));
                if (!result) throw new YiCryptoException(YiCryptoErrorCode.ERR_VERIFY_FAILED);
            }

            respond(callback, response);
        } catch (Exception e) {
            respondError(callback, response, e.getMessage());
        }
    }

    /**
     * Writes bytes under key in one of three text encodings; raw is not accepted, so callers
     * handle raw output first. Example: the bytes 0x01 0xFF give "Af8=" as base64.
     */
    private static void putEncoded(JSONObject response, String key, String resultType, byte[] content) throws YiCryptoException {
        if ("hex".equals(resultType)) {
            response.put(key, YiCrypto.toHexString(content));
        } else if ("urlSafeBase64".equals(resultType)) {
            response.put(key, YiBase64.toUrlSafeBase64String(content));
        } else if ("base64".equals(resultType)) {
            response.put(key, YiBase64.toBase64String(content));
        } else {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        }
    }

    /**
     * Output encoding for every crypto result defaults to hex when resultType is absent.
     */
    private static void putResult(JSONObject params, JSONObject response, byte[] content) throws YiCryptoException {
        String resultType = NavigationHelper.getStringOrDefault(params, "resultType", "hex");
        putEncoded(response, "data", resultType, content);
    }

    /**
     * Like getIv and getKey, this reads its own type field with a default of hex and rejects raw.
     */
    private static byte[] getSignData(JSONObject params) throws YiCryptoException {
        String signDataType = NavigationHelper.getStringOrDefault(params, "signDataType", "hex");
        String signDataText = params.getString("signData");
        return decodeBytes(signDataText, signDataType);
    }

    private static byte[] getIv(JSONObject params) throws YiCryptoException {
        String ivType = NavigationHelper.getStringOrDefault(params, "ivType", "hex");
        String ivText = params.getString("iv");
        return decodeBytes(ivText, ivType);
    }

    private static byte[] getKey(JSONObject params) throws YiCryptoException {
        String keyType = NavigationHelper.getStringOrDefault(params, "keyType", "hex");
        String keyText = params.getString("key");
        return decodeBytes(keyText, keyType);
    }

    /**
     * Data is the only input that accepts raw, which is also its default, meaning the UTF-8 bytes
     * of the text.
     */
    private static byte[] getContent(JSONObject params) throws YiCryptoException {
        String contentType = NavigationHelper.getStringOrDefault(params, "contentType", "raw");
        String dataText = params.getString("data");
        return decodeContent(dataText, contentType);
    }

    /**
     * Allows every encoding except raw. A keyType of "raw" therefore fails with
     * ERR_ILLEGAL_PARAMS, even though decodeByType supports it.
     */
    private static byte[] decodeBytes(String text, String type) throws YiCryptoException {
        return decodeByTypes(text, type, "base64", "urlSafeBase64", "hex");
    }

    private static byte[] decodeContent(String text, String type) throws YiCryptoException {
        return decodeByTypes(text, type, "raw", "base64", "urlSafeBase64", "hex");
    }

    /**
     * Whitelists the type before decoding, so an unlisted or null type gives ERR_ILLEGAL_PARAMS,
     * while malformed text of a listed type gives ERR_ILLEGAL_INPUT.
     */
    private static byte[] decodeByTypes(String text, String type, String... allowedTypes) throws YiCryptoException {
        for (String allowedType : allowedTypes) {
            if (allowedType.equals(type)) return decodeByType(text, allowedType);
        }
        throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
    }

    /**
     * Each decoder's own exception is replaced by ERR_ILLEGAL_INPUT, so the caller sees only that
     * error code.
     */
    private static byte[] decodeByType(String text, String type) throws YiCryptoException {
        if ("raw".equals(type)) {
            try {
                // A key present with a null value reaches here as null text; the resulting
                // NullPointerException is caught and reported as ERR_ILLEGAL_INPUT.
                return text.getBytes("UTF-8");
            } catch (Exception e) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
        } else if ("base64".equals(type)) {
            try {
                return YiBase64.fromBase64String(text);
            } catch (Exception e) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
        } else if ("urlSafeBase64".equals(type)) {
            try {
                return YiBase64.fromUrlSafeBase64String(text);
            } catch (Exception e) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
        } else if ("hex".equals(type)) {
            try {
                return YiCrypto.fromHexString(text);
            } catch (Exception e) {
                throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_INPUT);
            }
        } else {
            throw new YiCryptoException(YiCryptoErrorCode.ERR_ILLEGAL_PARAMS);
        }
    }

    /**
     * Checks only that each key is present; a key mapped to null passes and fails later during
     * decoding.
     */
    private static void requireKeys(JSONObject params, String... keys) {
        for (String key : keys) {
            if (!params.containsKey(key)) {
                throw new IllegalArgumentException(key + " must be non-null.");
            }
        }
    }

    /**
     * Sets ok to true on the same object that already holds the results, then sends it once.
     */
    private static void respond(JSCallback callback, JSONObject response) {
        response.put("ok", Boolean.TRUE);
        callback.invoke(response);
    }

    /**
     * Overwrites "data" with the message. Fields put before the failure stay in response and are sent
     * along, so genRSAKeypair can return some PEM fields with ok false.
     */
    private static void respondError(JSCallback callback, JSONObject response, String msg) {
        response.put("ok", Boolean.FALSE);
        response.put("data", msg);
        callback.invoke(response);
    }

    /**
     * The module holds no resources, so there is nothing to release on teardown.
     */
    @Override
    public void destroy() {

    }
}
