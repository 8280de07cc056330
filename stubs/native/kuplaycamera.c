/* Stand-in for the live publisher's native encoder library libkuplaycamera, which can't be had
 * here: it lets com.zaldato.kuplaycamera.ZaldaToCamera load and run. A camera encoder is a device:
 * every call succeeds, nothing is encoded or sent, so nothing is dropped and the send rate is 0. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeSetJavaObject(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeStart(JNIEnv *env, jclass cls, jint width,
        jint height, jint framerate, jint bitrate, jboolean audioEnable, jboolean isLive, jboolean isRecord,
        jstring filePath)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeStop(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeOpenGLInit(JNIEnv *env, jclass cls, jint width,
        jint height)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeOpenGLDrawTexture(JNIEnv *env, jclass cls,
        jint textureId, jlong pts)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeInputAudioData(JNIEnv *env, jclass cls,
        jbyteArray audio, jint length, jlong pts)
{
    return 0;
}

JNIEXPORT jfloat JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeGetVideoFrameDropRate(JNIEnv *env, jclass cls)
{
    return 0.0f;
}

JNIEXPORT jfloat JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeGetAudioFrameDropRate(JNIEnv *env, jclass cls)
{
    return 0.0f;
}

JNIEXPORT jlong JNICALL Java_com_zaldato_kuplaycamera_ZaldaToCamera_nativeGetSendRate(JNIEnv *env, jclass cls)
{
    return 0;
}
