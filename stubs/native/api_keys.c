/*
 * Stand-in for the app's native library "api_keys" (DigitalBanner.getBaseUrl / getApiKey).
 * It holds no real value: both come from settings, the Java system properties
 * banner.base.url and banner.api.key, which point the app at the stand-in server on this
 * machine (stubs/server). Without them it answers http://localhost:8080/ and "local-key".
 */
#include <jni.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, fallback));
}

JNIEXPORT jstring JNICALL Java_com_solletor_banner_app_DigitalBanner_getBaseUrl(JNIEnv *env, jclass cls) {
    return setting(env, "banner.base.url", "http://localhost:8080/");
}

JNIEXPORT jstring JNICALL Java_com_solletor_banner_app_DigitalBanner_getApiKey(JNIEnv *env, jclass cls) {
    return setting(env, "banner.api.key", "local-key");
}
