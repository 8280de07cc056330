/* Stand-in for the app's native library libhao24-jni, which can't be had here: it lets
 * com.solrabex.jni.ConstantsKey load and run, and gives no key. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_solrabex_jni_ConstantsKey_getKey(JNIEnv *env, jclass cls, jobject context)
{
    return NULL;
}
