/*
 * Stand-in for the app's closed JNI library "native-lib-keys" (loaded by
 * com.sx.android.configs.AppKeys, which calls nativeGet("app_id" | "bugly_app_id" | "network_key")).
 * The values are not built in: they are read at call time from the key file shared with the
 * server stand-in, named by the system property sx.keys.file, else the environment variable
 * SX_KEYS_FILE, else stubs/keys.properties (lines "key=value", '#' starts a comment).
 * Built by the Maven build into target/native/libnative-lib-keys.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void throw_state(JNIEnv *env, const char *msg) {
    jclass cls = (*env)->FindClass(env, "java/lang/IllegalStateException");
    if (cls != NULL) (*env)->ThrowNew(env, cls, msg);
}

/* System.getProperty(name) copied into buf; returns 0 when the property is not set. */
static int system_property(JNIEnv *env, const char *name, char *buf, size_t size) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    if (value == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return 1;
}

static char *trim(char *s) {
    while (*s == ' ' || *s == '\t') s++;
    char *end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) *--end = '\0';
    return s;
}

JNIEXPORT jstring JNICALL
Java_com_sx_android_configs_AppKeys_nativeGet(JNIEnv *env, jobject self, jstring key) {
    char path[4096];
    const char *from_env = getenv("SX_KEYS_FILE");
    if (!system_property(env, "sx.keys.file", path, sizeof path))
        snprintf(path, sizeof path, "%s", from_env != NULL ? from_env : "stubs/keys.properties");

    FILE *file = fopen(path, "r");
    if (file == NULL) {
        char msg[4200];
        snprintf(msg, sizeof msg, "native-lib-keys: cannot read key file %s", path);
        throw_state(env, msg);
        return NULL;
    }
    const char *wanted = (*env)->GetStringUTFChars(env, key, NULL);
    char line[4096];
    jstring result = NULL;
    while (result == NULL && fgets(line, sizeof line, file) != NULL) {
        char *entry = trim(line);
        char *eq = strchr(entry, '=');
        if (*entry == '#' || eq == NULL) continue;
        *eq = '\0';
        if (strcmp(trim(entry), wanted) == 0) result = (*env)->NewStringUTF(env, trim(eq + 1));
    }
    fclose(file);
    if (result == NULL) {
        char msg[4400];
        snprintf(msg, sizeof msg, "native-lib-keys: no %s in %s", wanted, path);
        throw_state(env, msg);
    }
    (*env)->ReleaseStringUTFChars(env, key, wanted);
    return result;
}
