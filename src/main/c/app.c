/*
 * Native library `app`: ProjectSettings.getSecrets() returns this build's own settings, in the order
 * ProjectSettings reads them: the test and production API base URLs (the build property api.base.url,
 * the API server stand-in on this machine), then the cipher transformation, the key algorithm, the
 * certificate factory type and the certificate digest that SecurityHelper uses.
 */
#include <jni.h>

#ifndef API_BASE_URL
#define API_BASE_URL "http://127.0.0.1:8089/"
#endif

JNIEXPORT jobjectArray JNICALL
Java_com_weldarel_dsasta_constant_ProjectSettings_getSecrets(JNIEnv *env, jclass clazz) {
    const char *values[] = {
            API_BASE_URL,
            API_BASE_URL,
            "AES/CBC/PKCS5Padding",
            "AES",
            "X.509",
            "SHA-256"
    };
    int count = sizeof(values) / sizeof(values[0]);
    jobjectArray result = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < count; i++) {
        (*env)->SetObjectArrayElement(env, result, i, (*env)->NewStringUTF(env, values[i]));
    }
    return result;
}
