/* Stand-in for the vendor's libyicrypto (JNI side of net.galdaza.yicrypto.NativeSupport).
 * The licence set-up always refuses; white-box (SM4 tables from .bmp assets, getConfig, safe
 * sign/verify) answers nothing. SM2 and RSA are not offered (ERR_ALGORITHM_INIT_FAILED).
 * Plain work is done for real: digests, HMAC and symmetric ciphers through the platform's
 * java.security / javax.crypto classes (called back through JNI), ANSI X9.9 / X9.19 and PBOC
 * DES MACs on top of DES, and Base64 with a caller-given alphabet in C.
 *
 * Byte-array results start with a status byte: 0 = ok (the rest is the data), otherwise one of
 * the error codes below (YiCryptoErrorCode.valuesOf must map them). int results are the code. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum {
    OK = 0,
    ERR_ALGORITHM_INIT_FAILED = 1,
    ERR_ALGORITHM_NOT_INIT = 2,
    ERR_CRYPT_FAILED = 3,
    ERR_ILLEGAL_INPUT = 4,
    ERR_ILLEGAL_KEY = 5,
    ERR_ILLEGAL_IV = 6,
    ERR_ILLEGAL_PADDING = 7,
    ERR_ILLEGAL_PARAMS = 8,
    ERR_NO_SUCH_ALGORITHM = 9,
    ERR_VERIFY_FAILED = 10
};

/* A context handle is a pointer to one of these: a global reference to the Java engine object
 * (MessageDigest, Mac or Cipher), or a Base64 alphabet. */
typedef struct {
    jobject engine;
    unsigned char table[64];
    unsigned char pad;
} Ctx;

static Ctx *ctx_of(jlong handle) { return (Ctx *) (intptr_t) handle; }

static jlong new_ctx(JNIEnv *env, jobject engine) {
    Ctx *c = calloc(1, sizeof(Ctx));
    if (c == NULL) return 0;
    c->engine = engine != NULL ? (*env)->NewGlobalRef(env, engine) : NULL;
    return (jlong) (intptr_t) c;
}

static void free_ctx(JNIEnv *env, jlong handle) {
    Ctx *c = ctx_of(handle);
    if (c == NULL) return;
    if (c->engine != NULL) (*env)->DeleteGlobalRef(env, c->engine);
    free(c);
}

/* Clears a pending Java exception; returns 1 when there was one. */
static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static jbyteArray status(JNIEnv *env, int code) {
    jbyteArray out = (*env)->NewByteArray(env, 1);
    jbyte b = (jbyte) code;
    (*env)->SetByteArrayRegion(env, out, 0, 1, &b);
    return out;
}

static jbyteArray ok_bytes(JNIEnv *env, const jbyte *data, jsize len) {
    jbyteArray out = (*env)->NewByteArray(env, len + 1);
    jbyte zero = 0;
    (*env)->SetByteArrayRegion(env, out, 0, 1, &zero);
    if (len > 0) (*env)->SetByteArrayRegion(env, out, 1, len, data);
    return out;
}

/* Status 0 followed by the contents of a Java byte[] (null counts as empty). */
static jbyteArray ok_array(JNIEnv *env, jbyteArray data) {
    if (data == NULL) return ok_bytes(env, NULL, 0);
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    jbyteArray out = ok_bytes(env, bytes, len);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return out;
}

static jobject call_static_get_instance(JNIEnv *env, const char *cls, const char *alg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) { failed(env); return NULL; }
    char sig[96];
    snprintf(sig, sizeof sig, "(Ljava/lang/String;)L%s;", cls);
    jmethodID m = (*env)->GetStaticMethodID(env, c, "getInstance", sig);
    jstring name = (*env)->NewStringUTF(env, alg);
    jobject engine = (*env)->CallStaticObjectMethod(env, c, m, name);
    if (failed(env)) return NULL;
    return engine;
}

static jobject key_spec(JNIEnv *env, const jbyte *key, jsize len, const char *alg) {
    jclass c = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V");
    jbyteArray k = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, k, 0, len, key);
    jobject spec = (*env)->NewObject(env, c, init, k, (*env)->NewStringUTF(env, alg));
    if (failed(env)) return NULL;
    return spec;
}

/* ---------- licence and white box: refused / nothing ---------- */

static jboolean setupSDK(JNIEnv *env, jclass cls, jobject context, jlong licence, jboolean sandbox) {
    return JNI_FALSE;
}

static jlong wbSetup(JNIEnv *env, jclass cls, jobject assets, jstring path, jbyteArray key) { return 0; }
static jlong wbSetupByBmp(JNIEnv *env, jclass cls, jobject assets, jstring path) { return 0; }
static void wbDestroy(JNIEnv *env, jclass cls, jlong handle) { }
static jbyteArray wbCrypt(JNIEnv *env, jclass cls, jlong handle, jbyteArray data, jboolean hex) {
    return status(env, ERR_ALGORITHM_NOT_INIT);
}
static jbyteArray wbGetConfig(JNIEnv *env, jclass cls, jlong handle, jint index) {
    return status(env, ERR_ALGORITHM_NOT_INIT);
}

/* ---------- digests ---------- */

static const char *digest_name(int id) {
    switch (id) {
        case 3: return "MD5";
        case 4: return "SHA-1";
        case 5: return "SHA-224";
        case 6: return "SHA-256";
        case 7: return "SHA-384";
        case 8: return "SHA-512";
        case 9: return "RIPEMD160";
        case 10: return "SM3";
        case 11: return "SHA3-224";
        case 12: return "SHA3-256";
        case 13: return "SHA3-384";
        case 14: return "SHA3-512";
        default: return NULL;
    }
}

static jlong createDigest(JNIEnv *env, jclass cls, jint id) {
    const char *name = digest_name(id);
    if (name == NULL) return 0;
    jobject md = call_static_get_instance(env, "java/security/MessageDigest", name);
    return md != NULL ? new_ctx(env, md) : 0;
}

static void destroyCtx(JNIEnv *env, jclass cls, jlong handle) { free_ctx(env, handle); }

static jint engineUpdate(JNIEnv *env, jlong handle, jbyteArray data, jint pos, jint len) {
    Ctx *c = ctx_of(handle);
    if (c == NULL || c->engine == NULL) return ERR_ALGORITHM_NOT_INIT;
    jclass k = (*env)->GetObjectClass(env, c->engine);
    jmethodID m = (*env)->GetMethodID(env, k, "update", "([BII)V");
    (*env)->CallVoidMethod(env, c->engine, m, data, pos, len);
    return failed(env) ? ERR_ILLEGAL_INPUT : OK;
}

static jbyteArray engineFinal(JNIEnv *env, jlong handle, const char *method) {
    Ctx *c = ctx_of(handle);
    if (c == NULL || c->engine == NULL) return status(env, ERR_ALGORITHM_NOT_INIT);
    jclass k = (*env)->GetObjectClass(env, c->engine);
    jmethodID m = (*env)->GetMethodID(env, k, method, "()[B");
    jbyteArray out = (*env)->CallObjectMethod(env, c->engine, m);
    if (failed(env)) return status(env, ERR_CRYPT_FAILED);
    return ok_array(env, out);
}

static jint digestUpdate(JNIEnv *env, jclass cls, jlong h, jbyteArray d, jint pos, jint len) {
    return engineUpdate(env, h, d, pos, len);
}
static jbyteArray digestFinal(JNIEnv *env, jclass cls, jlong h) { return engineFinal(env, h, "digest"); }

/* ---------- HMAC ---------- */

static jlong createHmac(JNIEnv *env, jclass cls, jint id, jbyteArray key) {
    const char *names[] = {"HmacMD5", "HmacSHA1", "HmacSHA224", "HmacSHA256", "HmacSHA384", "HmacSHA512"};
    if (id < 3 || id > 8 || key == NULL) return 0;
    jobject mac = call_static_get_instance(env, "javax/crypto/Mac", names[id - 3]);
    if (mac == NULL) return 0;
    jsize len = (*env)->GetArrayLength(env, key);
    jbyte *k = (*env)->GetByteArrayElements(env, key, NULL);
    jobject spec = len > 0 ? key_spec(env, k, len, names[id - 3]) : NULL;
    (*env)->ReleaseByteArrayElements(env, key, k, JNI_ABORT);
    if (spec == NULL) return 0;
    jmethodID init = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, mac), "init", "(Ljava/security/Key;)V");
    (*env)->CallVoidMethod(env, mac, init, spec);
    if (failed(env)) return 0;
    return new_ctx(env, mac);
}

static jint hmacUpdate(JNIEnv *env, jclass cls, jlong h, jbyteArray d, jint pos, jint len) {
    return engineUpdate(env, h, d, pos, len);
}
static jbyteArray hmacFinal(JNIEnv *env, jclass cls, jlong h) { return engineFinal(env, h, "doFinal"); }

/* ---------- Base64 with a caller-given alphabet (64 characters, optional 65th = pad) ---------- */

static jlong createBase64(JNIEnv *env, jclass cls, jbyteArray alphabet) {
    if (alphabet == NULL || (*env)->GetArrayLength(env, alphabet) < 64) return 0;
    jlong h = new_ctx(env, NULL);
    Ctx *c = ctx_of(h);
    if (c == NULL) return 0;
    (*env)->GetByteArrayRegion(env, alphabet, 0, 64, (jbyte *) c->table);
    c->pad = '=';
    if ((*env)->GetArrayLength(env, alphabet) > 64) {
        (*env)->GetByteArrayRegion(env, alphabet, 64, 1, (jbyte *) &c->pad);
    }
    return h;
}

static jbyteArray base64Final(JNIEnv *env, jclass cls, jlong h, jboolean encode, jbyteArray input, jint pos, jint len) {
    Ctx *c = ctx_of(h);
    if (c == NULL) return status(env, ERR_ALGORITHM_NOT_INIT);
    if (input == NULL || pos < 0 || len < 0 || pos + len > (*env)->GetArrayLength(env, input)) {
        return status(env, ERR_ILLEGAL_PARAMS);
    }
    unsigned char *in = malloc(len + 1);
    unsigned char *out = malloc(len / 3 * 4 + 8);
    jsize n = 0;
    (*env)->GetByteArrayRegion(env, input, pos, len, (jbyte *) in);
    if (encode) {
        for (jint i = 0; i < len; i += 3) {
            unsigned v = in[i] << 16 | (i + 1 < len ? in[i + 1] << 8 : 0) | (i + 2 < len ? in[i + 2] : 0);
            out[n++] = c->table[v >> 18 & 63];
            out[n++] = c->table[v >> 12 & 63];
            out[n++] = i + 1 < len ? c->table[v >> 6 & 63] : c->pad;
            out[n++] = i + 2 < len ? c->table[v & 63] : c->pad;
        }
    } else {
        unsigned v = 0;
        int bits = 0;
        for (jint i = 0; i < len; i++) {
            unsigned char ch = in[i];
            if (ch == c->pad) break;
            if (ch == '\r' || ch == '\n' || ch == ' ' || ch == '\t') continue;
            const unsigned char *p = memchr(c->table, ch, 64);
            if (p == NULL) {
                free(in);
                free(out);
                return status(env, ERR_ILLEGAL_INPUT);
            }
            v = v << 6 | (unsigned) (p - c->table);
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[n++] = (unsigned char) (v >> bits);
            }
        }
    }
    jbyteArray result = ok_bytes(env, (const jbyte *) out, n);
    free(in);
    free(out);
    return result;
}

/* ---------- symmetric ciphers ---------- */

static jlong createCipher(JNIEnv *env, jclass cls) { return new_ctx(env, NULL); }

/* id: the cipher id the Java side passes (AES-ECB 2..4, AES-CBC 5..7, Camellia-ECB 17..19,
 * Camellia-CBC 20..22, DES-ECB 32, DES-CBC 33, 2-key DESede ECB/CBC 34/35, 3-key 36/37,
 * Blowfish ECB/CBC 38/39, ARIA ECB 49..51, CBC 52..54, SM4 ECB/CBC 74/75). */
static jint cipherInit(JNIEnv *env, jclass cls, jlong h, jbyteArray key, jbyteArray iv,
                       jboolean noPadding, jboolean encrypt, jint id) {
    Ctx *c = ctx_of(h);
    if (c == NULL) return ERR_ALGORITHM_NOT_INIT;
    const char *alg;
    int cbc, block = 16;
    if (id >= 2 && id <= 7) { alg = "AES"; cbc = id >= 5; }
    else if (id >= 17 && id <= 22) { alg = "Camellia"; cbc = id >= 20; }
    else if (id == 32 || id == 33) { alg = "DES"; cbc = id == 33; block = 8; }
    else if (id >= 34 && id <= 37) { alg = "DESede"; cbc = id == 35 || id == 37; block = 8; }
    else if (id == 38 || id == 39) { alg = "Blowfish"; cbc = id == 39; block = 8; }
    else if (id >= 49 && id <= 54) { alg = "ARIA"; cbc = id >= 52; }
    else if (id == 74 || id == 75) { alg = "SM4"; cbc = id == 75; }
    else return ERR_NO_SUCH_ALGORITHM;

    char transformation[64];
    snprintf(transformation, sizeof transformation, "%s/%s/%s", alg, cbc ? "CBC" : "ECB",
             noPadding ? "NoPadding" : "PKCS5Padding");
    jobject cipher = call_static_get_instance(env, "javax/crypto/Cipher", transformation);
    if (cipher == NULL) return ERR_ALGORITHM_INIT_FAILED;

    if (key == NULL) return ERR_ILLEGAL_KEY;
    jbyte k[32];
    jsize klen = (*env)->GetArrayLength(env, key);
    if (klen > 32) return ERR_ILLEGAL_KEY;
    (*env)->GetByteArrayRegion(env, key, 0, klen, k);
    if (strcmp(alg, "DESede") == 0 && klen == 16) { /* two-key triple DES: K1 K2 K1 */
        memcpy(k + 16, k, 8);
        klen = 24;
    }
    jobject spec = key_spec(env, k, klen, alg);
    if (spec == NULL) return ERR_ILLEGAL_KEY;

    jclass cc = (*env)->GetObjectClass(env, cipher);
    jint mode = encrypt ? 1 : 2; /* Cipher.ENCRYPT_MODE / DECRYPT_MODE */
    if (cbc) {
        jbyte ivb[16] = {0};
        if (iv != NULL) {
            if ((*env)->GetArrayLength(env, iv) < block) return ERR_ILLEGAL_IV;
            (*env)->GetByteArrayRegion(env, iv, 0, block, ivb);
        }
        jbyteArray ivArray = (*env)->NewByteArray(env, block);
        (*env)->SetByteArrayRegion(env, ivArray, 0, block, ivb);
        jclass ic = (*env)->FindClass(env, "javax/crypto/spec/IvParameterSpec");
        jobject ivSpec = (*env)->NewObject(env, ic, (*env)->GetMethodID(env, ic, "<init>", "([B)V"), ivArray);
        jmethodID init = (*env)->GetMethodID(env, cc, "init",
                "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V");
        (*env)->CallVoidMethod(env, cipher, init, mode, spec, ivSpec);
    } else {
        jmethodID init = (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;)V");
        (*env)->CallVoidMethod(env, cipher, init, mode, spec);
    }
    if (failed(env)) return ERR_ILLEGAL_KEY;
    if (c->engine != NULL) (*env)->DeleteGlobalRef(env, c->engine);
    c->engine = (*env)->NewGlobalRef(env, cipher);
    return OK;
}

static jbyteArray cipherUpdate(JNIEnv *env, jclass cls, jlong h, jbyteArray data, jint pos, jint len) {
    Ctx *c = ctx_of(h);
    if (c == NULL || c->engine == NULL) return status(env, ERR_ALGORITHM_NOT_INIT);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, c->engine), "update", "([BII)[B");
    jbyteArray out = (*env)->CallObjectMethod(env, c->engine, m, data, pos, len);
    if (failed(env)) return status(env, ERR_ILLEGAL_INPUT);
    return ok_array(env, out);
}

static jbyteArray cipherFinal(JNIEnv *env, jclass cls, jlong h) {
    Ctx *c = ctx_of(h);
    if (c == NULL || c->engine == NULL) return status(env, ERR_ALGORITHM_NOT_INIT);
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, c->engine), "doFinal", "()[B");
    jbyteArray out = (*env)->CallObjectMethod(env, c->engine, m);
    jthrowable e = (*env)->ExceptionOccurred(env);
    if (e != NULL) {
        (*env)->ExceptionClear(env);
        jclass bad = (*env)->FindClass(env, "javax/crypto/BadPaddingException");
        return status(env, (*env)->IsInstanceOf(env, e, bad) ? ERR_ILLEGAL_PADDING : ERR_ILLEGAL_INPUT);
    }
    return ok_array(env, out);
}

/* ---------- DES MACs ---------- */

/* One DES block operation (ECB, no padding) through javax.crypto; returns 0 on success. */
static int des_block(JNIEnv *env, const unsigned char *key, unsigned char *block, int encrypt) {
    int rc = -1;
    if ((*env)->PushLocalFrame(env, 16) != 0) return -1;
    jobject cipher = call_static_get_instance(env, "javax/crypto/Cipher", "DES/ECB/NoPadding");
    jobject spec = cipher != NULL ? key_spec(env, (const jbyte *) key, 8, "DES") : NULL;
    if (spec != NULL) {
        jclass cc = (*env)->GetObjectClass(env, cipher);
        (*env)->CallVoidMethod(env, cipher, (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;)V"),
                               encrypt ? 1 : 2, spec);
        jbyteArray in = (*env)->NewByteArray(env, 8);
        (*env)->SetByteArrayRegion(env, in, 0, 8, (const jbyte *) block);
        jbyteArray out = failed(env) ? NULL : (*env)->CallObjectMethod(env, cipher,
                (*env)->GetMethodID(env, cc, "doFinal", "([B)[B"), in);
        if (!failed(env) && out != NULL) {
            (*env)->GetByteArrayRegion(env, out, 0, 8, (jbyte *) block);
            rc = 0;
        }
    }
    (*env)->PopLocalFrame(env, NULL);
    return rc;
}

/* CBC-MAC with single DES under the first 8 key bytes, starting from iv; the data is padded with
 * zeros (iso80 = 0) or with 0x80 and zeros (iso80 = 1) to whole blocks. With a 16- or 24-byte
 * key the last block is then decrypted with the second key part and encrypted with the third
 * (or again the first): the retail MAC. */
static jbyteArray des_mac(JNIEnv *env, jbyteArray key, const unsigned char *iv, jbyteArray data, int iso80) {
    unsigned char k[24], mac[8], block[8];
    jsize klen = (*env)->GetArrayLength(env, key);
    jsize len = (*env)->GetArrayLength(env, data);
    if (klen != 8 && klen != 16 && klen != 24) return status(env, ERR_ILLEGAL_KEY);
    if (len <= 0) return status(env, ERR_ILLEGAL_INPUT);
    (*env)->GetByteArrayRegion(env, key, 0, klen, (jbyte *) k);
    unsigned char *d = calloc(len + 16, 1);
    (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) d);
    jsize total = len;
    if (iso80) d[total++] = 0x80;
    total = (total + 7) / 8 * 8;
    memcpy(mac, iv, 8);
    for (jsize off = 0; off < total; off += 8) {
        for (int i = 0; i < 8; i++) block[i] = mac[i] ^ d[off + i];
        if (des_block(env, k, block, 1) != 0) { free(d); return status(env, ERR_CRYPT_FAILED); }
        memcpy(mac, block, 8);
    }
    free(d);
    if (klen > 8) {
        if (des_block(env, k + 8, mac, 0) != 0 || des_block(env, klen == 24 ? k + 16 : k, mac, 1) != 0) {
            return status(env, ERR_CRYPT_FAILED);
        }
    }
    return ok_bytes(env, (const jbyte *) mac, 8);
}

static const unsigned char ZERO_IV[8] = {0};

static jbyteArray x9_9Mac(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray data) {
    if (key == NULL || (*env)->GetArrayLength(env, key) != 8) return status(env, ERR_ILLEGAL_KEY);
    return des_mac(env, key, ZERO_IV, data, 0);
}

static jbyteArray x9_19Mac(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray data) {
    if (key == NULL || (*env)->GetArrayLength(env, key) != 16) return status(env, ERR_ILLEGAL_KEY);
    return des_mac(env, key, ZERO_IV, data, 0);
}

/* Called as (key, 8-byte initial value, data). */
static jbyteArray pbocMac(JNIEnv *env, jclass cls, jbyteArray key, jbyteArray initValue, jbyteArray data) {
    unsigned char iv[8];
    if (key == NULL) return status(env, ERR_ILLEGAL_KEY);
    if (initValue == NULL || (*env)->GetArrayLength(env, initValue) != 8) return status(env, ERR_ILLEGAL_IV);
    (*env)->GetByteArrayRegion(env, initValue, 0, 8, (jbyte *) iv);
    return des_mac(env, key, iv, data, 1);
}

/* ---------- SM2 / RSA: not offered by this stand-in ---------- */

static jlong createPK(JNIEnv *env, jclass cls) { return 0; }
static void destroyNothing(JNIEnv *env, jclass cls, jlong h) { }
static jbyteArray pkUnavailable(JNIEnv *env) { return status(env, ERR_ALGORITHM_INIT_FAILED); }
static jbyteArray sm2GenKeypair(JNIEnv *env, jclass c, jlong h) { return pkUnavailable(env); }
static jbyteArray sm2CtxInit(JNIEnv *env, jclass c, jlong h, jboolean p, jbyteArray k) { return pkUnavailable(env); }
static jbyteArray sm2GetZ(JNIEnv *env, jclass c, jlong h, jint t, jbyteArray u) { return pkUnavailable(env); }
static jbyteArray sm2SignOrVerify(JNIEnv *env, jclass c, jlong h, jint s, jbyteArray m, jbyteArray g) { return pkUnavailable(env); }
static jbyteArray sm2SafeSign(JNIEnv *env, jclass c, jlong h, jlong w, jbyteArray u, jbyteArray d, jboolean x) {
    return status(env, ERR_ALGORITHM_NOT_INIT);
}
static jint sm2SafeVerify(JNIEnv *env, jclass c, jlong h, jlong w, jbyteArray u, jbyteArray d, jboolean x, jbyteArray s) {
    return ERR_ALGORITHM_NOT_INIT;
}
static jbyteArray sm2Crypt(JNIEnv *env, jclass c, jlong h, jboolean e, jint t, jbyteArray d) { return pkUnavailable(env); }
static jbyteArray rsaGenKeypair(JNIEnv *env, jclass c, jlong h, jint b, jint e) { return pkUnavailable(env); }
static jbyteArray rsaCtxInit(JNIEnv *env, jclass c, jlong h, jboolean p, jbyteArray n, jbyteArray a,
                             jbyteArray b, jbyteArray d, jbyteArray e) { return pkUnavailable(env); }
static jbyteArray rsaCrypt(JNIEnv *env, jclass c, jlong h, jboolean p, jboolean e, jint pad, jint t, jbyteArray d) {
    return pkUnavailable(env);
}
static jbyteArray rsaCtxToPem(JNIEnv *env, jclass c, jlong h, jboolean p, jboolean r) { return pkUnavailable(env); }
static jbyteArray rsaCtxInitFromPem(JNIEnv *env, jclass c, jlong h, jboolean p, jstring pem) { return pkUnavailable(env); }
static jbyteArray rsaSignOrVerify(JNIEnv *env, jclass c, jlong h, jboolean s, jint pad, jint id, jbyteArray m, jbyteArray i) {
    return pkUnavailable(env);
}

#define M(name, sig, fn) {name, sig, (void *) fn}

static const JNINativeMethod METHODS[] = {
    M("_setupSDK", "(Landroid/content/Context;JZ)Z", setupSDK),
    M("_wbsms4Setup", "(Landroid/content/res/AssetManager;Ljava/lang/String;[B)J", wbSetup),
    M("_wbsms4SetupByBmp", "(Landroid/content/res/AssetManager;Ljava/lang/String;)J", wbSetupByBmp),
    M("_wbsms4Destroy", "(J)V", wbDestroy),
    M("_wbsms4Encrypt", "(J[BZ)[B", wbCrypt),
    M("_wbsms4Decrypt", "(J[BZ)[B", wbCrypt),
    M("_wbsms4GetConfig", "(JI)[B", wbGetConfig),
    M("_createDigestCtx", "(I)J", createDigest),
    M("_destroyDigestCtx", "(J)V", destroyCtx),
    M("_digestUpdate", "(J[BII)I", digestUpdate),
    M("_digestFinal", "(J)[B", digestFinal),
    M("_sm2GenKeypair", "(J)[B", sm2GenKeypair),
    M("_sm2CtxInit", "(JZ[B)[B", sm2CtxInit),
    M("_sm2GetZ", "(JI[B)[B", sm2GetZ),
    M("_sm2SignOrVerify", "(JI[B[B)[B", sm2SignOrVerify),
    M("_sm2SafeSign", "(JJ[B[BZ)[B", sm2SafeSign),
    M("_sm2SafeVerify", "(JJ[B[BZ[B)I", sm2SafeVerify),
    M("_sm2Crypt", "(JZI[B)[B", sm2Crypt),
    M("_createPKCtx", "()J", createPK),
    M("_destroyPKCtx", "(J)V", destroyNothing),
    M("_rsaGenKeypair", "(JII)[B", rsaGenKeypair),
    M("_rsaCtxInit", "(JZ[B[B[B[B[B)[B", rsaCtxInit),
    M("_rsaCrypt", "(JZZII[B)[B", rsaCrypt),
    M("_rsaCtxToPem", "(JZZ)[B", rsaCtxToPem),
    M("_rsaCtxInitFromPem", "(JZLjava/lang/String;)[B", rsaCtxInitFromPem),
    M("_rsaSignOrVerify", "(JZII[B[B)[B", rsaSignOrVerify),
    M("_createHmacCtx", "(I[B)J", createHmac),
    M("_destroyHmacCtx", "(J)V", destroyCtx),
    M("_hmacUpdate", "(J[BII)I", hmacUpdate),
    M("_hmacFinal", "(J)[B", hmacFinal),
    M("_createBase64Ctx", "([B)J", createBase64),
    M("_destroyBase64Ctx", "(J)V", destroyCtx),
    M("_base64Final", "(JZ[BII)[B", base64Final),
    M("_createCipherCtx", "()J", createCipher),
    M("_destroyCipherCtx", "(J)V", destroyCtx),
    M("_cipherInit", "(J[B[BZZI)I", cipherInit),
    M("_cipherUpdate", "(J[BII)[B", cipherUpdate),
    M("_cipherFinal", "(J)[B", cipherFinal),
    M("_cbcEncypt", "(J[BZ)[B", wbCrypt),
    M("_cbcDecrypt", "(J[BZ)[B", wbCrypt),
    M("_ansiX9_19Mac", "([B[B)[B", x9_19Mac),
    M("_ansiX9_9Mac", "([B[B)[B", x9_9Mac),
    M("_pbocDESMac", "([B[B[B)[B", pbocMac),
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "net/galdaza/yicrypto/NativeSupport");
    if (cls == NULL) return JNI_ERR;
    if ((*env)->RegisterNatives(env, cls, METHODS, sizeof METHODS / sizeof METHODS[0]) != 0) return JNI_ERR;
    return JNI_VERSION_1_6;
}
