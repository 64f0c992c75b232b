/* Stand-in for the game's native library (engine and C++ logic are not part of this project).
 * It takes the Java side's native calls and reports each through android.util.Log, tag "tower". */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "tower"), (*env)->NewStringUTF(env, call));
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_pay(JNIEnv *env, jclass cls, jint index, jint count) {
    char call[64];
    snprintf(call, sizeof call, "pay %d %d", (int) index, (int) count);
    report(env, call);
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_initAccelerometer(JNIEnv *env, jclass cls) {
    report(env, "initAccelerometer");
}

JNIEXPORT void JNICALL Java_com_fentavik_RealNameSystem_realNameBoxCall(JNIEnv *env, jclass cls, jboolean show) {
    report(env, show ? "realNameBoxCall true" : "realNameBoxCall false");
}
