/* Stand-in for the game's native library gameCore, the C++ side that is not here: it takes the
 * callback that the Java side calls and reports it on stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_mellevex_StickmanSoccer_StickmanSoccer_backVideoFinished(JNIEnv *env, jclass cls) {
    fprintf(stderr, "gameCore: backVideoFinished\n");
}
