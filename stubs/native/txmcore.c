/* Stand-in for the vendor's libtxmcore (JNI side of com.alronor.txmcore.TXMCore).
 * The white-box parts answer nothing: init loads no tables, cbcEnc / cbcDec and getConfig return
 * null. sign() does the plain work for real when it is given a key:
 *     signature = lower-case hex of HMAC-SHA256(key = key_data[0..key_length),
 *                                             message = salt[0..salt_length) followed by text[0..text_length))
 * and returns the byte 0 followed by the 64 ASCII hex characters. Without a key (the tourist call,
 * key_data null or key_length < 0) there is no key to sign with: it returns the status byte 1.
 * Bad lengths give status 2. HMAC-SHA256 comes from the platform's javax.crypto.Mac via JNI. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jbyteArray status(JNIEnv *env, int code) {
    jbyteArray out = (*env)->NewByteArray(env, 1);
    jbyte b = (jbyte) code;
    (*env)->SetByteArrayRegion(env, out, 0, 1, &b);
    return out;
}

static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static jstring helloJNI(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "txmcore stand-in");
}

static void init(JNIEnv *env, jclass cls, jobject assets, jobject context, jboolean flag) {
}

static jbyteArray cbcCrypt(JNIEnv *env, jclass cls, jbyteArray data, jint length, jboolean flag) {
    return NULL;
}

static jbyteArray getConfig(JNIEnv *env, jclass cls, jint index) {
    return NULL;
}

/* A copy of array[0..length) as a new byte[], or NULL when length does not fit the array. */
static jbyteArray slice(JNIEnv *env, jbyteArray array, jint length) {
    if (array == NULL || length < 0 || length > (*env)->GetArrayLength(env, array)) return NULL;
    jbyteArray out = (*env)->NewByteArray(env, length);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, length, bytes);
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
    return out;
}

static jbyteArray sign(JNIEnv *env, jclass cls, jobject context, jbyteArray keyData, jint keyLength,
                       jbyteArray salt, jint saltLength, jbyteArray text, jint textLength) {
    if (keyData == NULL || keyLength < 0) return status(env, 1);
    jbyteArray key = slice(env, keyData, keyLength);
    jbyteArray saltPart = salt == NULL && saltLength <= 0 ? (*env)->NewByteArray(env, 0) : slice(env, salt, saltLength);
    jbyteArray textPart = slice(env, text, textLength);
    if (key == NULL || keyLength == 0 || saltPart == NULL || textPart == NULL) return status(env, 2);

    jclass macClass = (*env)->FindClass(env, "javax/crypto/Mac");
    jstring alg = (*env)->NewStringUTF(env, "HmacSHA256");
    jobject mac = (*env)->CallStaticObjectMethod(env, macClass,
            (*env)->GetStaticMethodID(env, macClass, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Mac;"), alg);
    if (failed(env) || mac == NULL) return status(env, 3);
    jclass specClass = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject spec = (*env)->NewObject(env, specClass,
            (*env)->GetMethodID(env, specClass, "<init>", "([BLjava/lang/String;)V"), key, alg);
    if (failed(env)) return status(env, 3);
    (*env)->CallVoidMethod(env, mac, (*env)->GetMethodID(env, macClass, "init", "(Ljava/security/Key;)V"), spec);
    jmethodID update = (*env)->GetMethodID(env, macClass, "update", "([B)V");
    (*env)->CallVoidMethod(env, mac, update, saltPart);
    (*env)->CallVoidMethod(env, mac, update, textPart);
    jbyteArray digest = (*env)->CallObjectMethod(env, mac, (*env)->GetMethodID(env, macClass, "doFinal", "()[B"));
    if (failed(env) || digest == NULL) return status(env, 3);

    unsigned char d[32];
    char out[1 + 64];
    static const char HEX[] = "0123456789abcdef";
    (*env)->GetByteArrayRegion(env, digest, 0, 32, (jbyte *) d);
    out[0] = 0;
    for (int i = 0; i < 32; i++) {
        out[1 + 2 * i] = HEX[d[i] >> 4];
        out[2 + 2 * i] = HEX[d[i] & 15];
    }
    jbyteArray result = (*env)->NewByteArray(env, sizeof out);
    (*env)->SetByteArrayRegion(env, result, 0, sizeof out, (const jbyte *) out);
    return result;
}

static const JNINativeMethod METHODS[] = {
    {"helloJNI", "()Ljava/lang/String;", (void *) helloJNI},
    {"init", "(Landroid/content/res/AssetManager;Landroid/content/Context;Z)V", (void *) init},
    {"cbcEnc", "([BIZ)[B", (void *) cbcCrypt},
    {"cbcDec", "([BIZ)[B", (void *) cbcCrypt},
    {"getConfig", "(I)[B", (void *) getConfig},
    {"sign", "(Landroid/content/Context;[BI[BI[BI)[B", (void *) sign},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "com/alronor/txmcore/TXMCore");
    if (cls == NULL) return JNI_ERR;
    if ((*env)->RegisterNatives(env, cls, METHODS, sizeof METHODS / sizeof METHODS[0]) != 0) return JNI_ERR;
    return JNI_VERSION_1_6;
}
