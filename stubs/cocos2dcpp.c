/*
 * Stand-in for the game's native library cocos2dcpp (the cocos2d-x engine and the game): the
 * reminder texts, no public key, and each callback recorded with its arguments through
 * android.util.Log under the tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, message));
}

static void recordPurchase(JNIEnv *env, const char *name, jint item, jstring currency, jstring price, jstring json, jstring signature)
{
	jstring strings[4] = { currency, price, json, signature };
	const char *chars[4];
	char message[4096];
	int i;
	for (i = 0; i < 4; i++)
		chars[i] = strings[i] ? (*env)->GetStringUTFChars(env, strings[i], NULL) : "null";
	snprintf(message, sizeof message, "%s %d %s %s %s %s", name, item, chars[0], chars[1], chars[2], chars[3]);
	for (i = 0; i < 4; i++)
		if (strings[i])
			(*env)->ReleaseStringUTFChars(env, strings[i], chars[i]);
	record(env, message);
}

JNIEXPORT jstring JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_getLocalNotificationTitle(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "OpenPuzzleBox");
}

JNIEXPORT jstring JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_getLocalNotificationMessage(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "A new puzzle is waiting for you.");
}

JNIEXPORT jstring JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_getPublicKey(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_closeUnityAds(JNIEnv *env, jclass cls)
{
	record(env, "closeUnityAds");
}

JNIEXPORT void JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_completeCloseWebView(JNIEnv *env, jclass cls)
{
	record(env, "completeCloseWebView");
}

JNIEXPORT void JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_FailedPurchased(JNIEnv *env, jclass cls, jint item)
{
	char message[64];
	snprintf(message, sizeof message, "FailedPurchased %d", item);
	record(env, message);
}

JNIEXPORT void JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_CompletePurchased(JNIEnv *env, jclass cls, jint item, jstring currency, jstring price, jstring json, jstring signature)
{
	recordPurchase(env, "CompletePurchased", item, currency, price, json, signature);
}

JNIEXPORT void JNICALL Java_com_talsarel_openpuzzlebox_OpenPuzzleBox_ResumePurchased(JNIEnv *env, jclass cls, jint item, jstring currency, jstring price, jstring json, jstring signature)
{
	recordPurchase(env, "ResumePurchased", item, currency, price, json, signature);
}
