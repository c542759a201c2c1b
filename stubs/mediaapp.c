/*
 * Stand-in for the app's native core (libmediaapp), which is not in this repository and is not
 * rebuilt here. It implements the native methods of the Java classes in the build; each prints one
 * line with what it received and returns.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_belnevel_mediaapp_SystemSettingsWindowActivity_onSave(JNIEnv *env, jobject self, jstring server,
                                                               jstring websocketServer, jstring websocketPort)
{
  const char *s = (*env)->GetStringUTFChars(env, server, NULL);
  const char *ws = (*env)->GetStringUTFChars(env, websocketServer, NULL);
  const char *wp = (*env)->GetStringUTFChars(env, websocketPort, NULL);
  printf("native onSave: server=%s websocketServer=%s websocketPort=%s\n", s, ws, wp);
  fflush(stdout);
  (*env)->ReleaseStringUTFChars(env, server, s);
  (*env)->ReleaseStringUTFChars(env, websocketServer, ws);
  (*env)->ReleaseStringUTFChars(env, websocketPort, wp);
}

JNIEXPORT void JNICALL
Java_com_belnevel_mediaapp_EulaCallback_OnNativeEulaAgree(JNIEnv *env, jobject self, jlong cppPointer)
{
  printf("native OnNativeEulaAgree: cppPointer=%lld\n", (long long) cppPointer);
  fflush(stdout);
}

JNIEXPORT void JNICALL
Java_com_belnevel_mediaapp_EulaCallback_OnNativeEulaCancel(JNIEnv *env, jobject self, jlong cppPointer)
{
  printf("native OnNativeEulaCancel: cppPointer=%lld\n", (long long) cppPointer);
  fflush(stdout);
}
