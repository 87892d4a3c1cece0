/*
 * Suspending extension that forwards C and a value built from both velocity components into one
 * library call.
 */
package app.lambda

import B.G0_2

suspend fun G0_2.flingCoroutine(velocityX: Float, velocityY: Float) {
    androidx.compose.foundation.gestures.a_2.a(C, j7.d_2.e(velocityX, velocityY))
}
