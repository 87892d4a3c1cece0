/*
 * Wraps the Long in o0.c_2 and hands it to c with DefaultTransition.spec.
 */
package compose.runtime

internal suspend fun y.c_2.storeLongValue(value: Long) {
    c(o0.c_2(value), DefaultTransition.spec)
}
