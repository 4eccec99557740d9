/*
 * Stand-in for libpwgk, the native part of the Plasma Core engine (not a new engine).
 * Every native method that the Java code calls forwards here to the static method of
 * the same name (sound index: get_available_sound_index) in the plain Java class pwgk.gkHost.
 */
#include <jni.h>

static jclass host;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	(*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8);
	host = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "pwgk/gkHost"));
	return JNI_VERSION_1_8;
}

/* Looks the Java method up once; each call uses its own JNIEnv (the finalizer thread calls in too). */
#define HOST(name, sig) static jmethodID m; if (!m) m = (*env)->GetStaticMethodID(env, host, name, sig)
#define CALL(type, ...) return (*env)->CallStatic##type##Method(env, host, m, ##__VA_ARGS__)
#define FN(ret, name) JNIEXPORT ret JNICALL Java_pwgk_##name

/* gk, gkApp */
FN(void, gk_log)(JNIEnv *env, jclass c, jstring s) { HOST("log", "(Ljava/lang/String;)V"); CALL(Void, s); }
FN(jstring, gk_get_1commandline_1str)(JNIEnv *env, jclass c) { HOST("get_commandline_str", "()Ljava/lang/String;"); CALL(Object); }
FN(void, gkApp_stop_1thread)(JNIEnv *env, jclass c, jobject t) { HOST("stop_thread", "(Ljava/lang/Thread;)V"); CALL(Void, t); }
FN(void, gkApp_end_1program)(JNIEnv *env, jobject o) { HOST("end_program", "()V"); CALL(Void); }

/* gkAudio (instance methods) */
FN(jint, gkAudio_get_1available_1index)(JNIEnv *env, jobject o) { HOST("get_available_sound_index", "()I"); CALL(Int); }
FN(void, gkAudio_unload_1sound)(JNIEnv *env, jobject o, jint i) { HOST("unload_sound", "(I)V"); CALL(Void, i); }
FN(jboolean, gkAudio_native_1set_1sound)(JNIEnv *env, jobject o, jint i, jstring f, jboolean r) { HOST("native_set_sound", "(ILjava/lang/String;Z)Z"); CALL(Boolean, i, f, r); }
FN(jboolean, gkAudio_native_1set_1duplicate_1sound)(JNIEnv *env, jobject o, jint i, jint s) { HOST("native_set_duplicate_sound", "(II)Z"); CALL(Boolean, i, s); }
FN(void, gkAudio_play)(JNIEnv *env, jobject o, jint i) { HOST("play", "(I)V"); CALL(Void, i); }
FN(void, gkAudio_pause)(JNIEnv *env, jobject o, jint i) { HOST("pause", "(I)V"); CALL(Void, i); }
FN(void, gkAudio_set_1position)(JNIEnv *env, jobject o, jint i, jint ms) { HOST("set_position", "(II)V"); CALL(Void, i, ms); }
FN(jint, gkAudio_get_1position)(JNIEnv *env, jobject o, jint i) { HOST("get_position", "(I)I"); CALL(Int, i); }
FN(jboolean, gkAudio_is_1playing)(JNIEnv *env, jobject o, jint i) { HOST("is_playing", "(I)Z"); CALL(Boolean, i); }
FN(void, gkAudio_set_1repeat)(JNIEnv *env, jobject o, jint i, jboolean r) { HOST("set_repeat", "(IZ)V"); CALL(Void, i, r); }
FN(void, gkAudio_set_1volume)(JNIEnv *env, jobject o, jint i, jdouble v) { HOST("set_volume", "(ID)V"); CALL(Void, i, v); }
FN(void, gkAudio_set_1pan)(JNIEnv *env, jobject o, jint i, jdouble v) { HOST("set_pan", "(ID)V"); CALL(Void, i, v); }
FN(void, gkAudio_set_1pitch_1shift)(JNIEnv *env, jobject o, jint i, jdouble v) { HOST("set_pitch_shift", "(ID)V"); CALL(Void, i, v); }

/* gkGfx, static */
FN(void, gkGfx_show_1mouse)(JNIEnv *env, jclass c, jboolean b) { HOST("show_mouse", "(Z)V"); CALL(Void, b); }
FN(jboolean, gkGfx_is_1fullscreen)(JNIEnv *env, jclass c) { HOST("is_fullscreen", "()Z"); CALL(Boolean); }
FN(void, gkGfx_set_1fullscreen)(JNIEnv *env, jclass c, jboolean b) { HOST("set_fullscreen", "(Z)V"); CALL(Void, b); }
FN(void, gkGfx_native_1set_1image__IIIIII)(JNIEnv *env, jclass c, jint i, jint s, jint x, jint y, jint w, jint h) { HOST("native_set_image", "(IIIIII)V"); CALL(Void, i, s, x, y, w, h); }
FN(void, gkGfx_native_1set_1image__ILpwgk_gkMetaImage_2)(JNIEnv *env, jclass c, jint i, jobject mi) { HOST("native_set_image", "(ILpwgk/gkMetaImage;)V"); CALL(Void, i, mi); }
FN(void, gkGfx_native_1set_1image__ILpwgk_gkBitmap_2)(JNIEnv *env, jclass c, jint i, jobject bmp) { HOST("native_set_image", "(ILpwgk/gkBitmap;)V"); CALL(Void, i, bmp); }
FN(void, gkGfx_native_1set_1duplicate_1image)(JNIEnv *env, jclass c, jint i, jint o) { HOST("native_set_duplicate_image", "(II)V"); CALL(Void, i, o); }
FN(jint, gkGfx_get_1available_1index)(JNIEnv *env, jclass c) { HOST("get_available_index", "()I"); CALL(Int); }
FN(jobject, gkGfx_load_1png)(JNIEnv *env, jclass c, jstring f) { HOST("load_png", "(Ljava/lang/String;)Lpwgk/gkBitmap;"); CALL(Object, f); }
FN(void, gkGfx_native_1draw_1scale)(JNIEnv *env, jclass c, jint i, jdouble x, jdouble y, jdouble w, jdouble h, jdouble hx, jdouble hy, jint argb, jint flags)
{ HOST("native_draw_scale", "(IDDDDDDII)V"); CALL(Void, i, x, y, w, h, hx, hy, argb, flags); }
FN(void, gkGfx_native_1draw_1rotate)(JNIEnv *env, jclass c, jint i, jdouble x, jdouble y, jdouble w, jdouble h, jdouble hx, jdouble hy, jdouble a, jint argb, jint flags)
{ HOST("native_draw_rotate", "(IDDDDDDDII)V"); CALL(Void, i, x, y, w, h, hx, hy, a, argb, flags); }
FN(void, gkGfx_native_1draw_1arbitrary)(JNIEnv *env, jclass c, jint i, jdouble x1, jdouble y1, jdouble x2, jdouble y2, jdouble x3, jdouble y3, jdouble x4, jdouble y4, jint argb, jint flags)
{ HOST("native_draw_arbitrary", "(IDDDDDDDDII)V"); CALL(Void, i, x1, y1, x2, y2, x3, y3, x4, y4, argb, flags); }
FN(void, gkGfx_native_1unload_1image)(JNIEnv *env, jclass c, jint i) { HOST("native_unload_image", "(I)V"); CALL(Void, i); }
FN(void, gkGfx_native_1unload_1all_1images)(JNIEnv *env, jclass c) { HOST("native_unload_all_images", "()V"); CALL(Void); }
FN(void, gkGfx_set_1alpha_1src)(JNIEnv *env, jclass c, jint b, jint a) { HOST("set_alpha_src", "(II)V"); CALL(Void, b, a); }
FN(void, gkGfx_set_1uv)(JNIEnv *env, jclass c, jint i, jfloat u1, jfloat v1, jfloat u2, jfloat v2) { HOST("set_uv", "(IFFFF)V"); CALL(Void, i, u1, v1, u2, v2); }
FN(void, gkGfx_native_1line)(JNIEnv *env, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2, jint color, jint align)
{ HOST("native_line", "(DDDDII)V"); CALL(Void, x1, y1, x2, y2, color, align); }
FN(void, gkGfx_native_1quad_1fill)(JNIEnv *env, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2, jdouble x3, jdouble y3, jdouble x4, jdouble y4,
		jint c1, jint c2, jint c3, jint c4, jint align)
{ HOST("native_quad_fill", "(DDDDDDDDIIIII)V"); CALL(Void, x1, y1, x2, y2, x3, y3, x4, y4, c1, c2, c3, c4, align); }

/* gkGfx, instance */
FN(jobject, gkGfx_get_1bitmap)(JNIEnv *env, jobject o, jint i) { HOST("get_bitmap", "(I)Lpwgk/gkBitmap;"); CALL(Object, i); }
FN(jboolean, gkGfx_set_1render_1target)(JNIEnv *env, jobject o, jint i) { HOST("set_render_target", "(I)Z"); CALL(Boolean, i); }
FN(jint, gkGfx_native_1create_1render_1target)(JNIEnv *env, jobject o, jint w, jint h) { HOST("native_create_render_target", "(II)I"); CALL(Int, w, h); }
FN(void, gkGfx_native_1set_1clip)(JNIEnv *env, jobject o, jint x, jint y, jint w, jint h) { HOST("native_set_clip", "(IIII)V"); CALL(Void, x, y, w, h); }
