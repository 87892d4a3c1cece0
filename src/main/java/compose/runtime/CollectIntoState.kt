/*
 * Passes state with 25 into I0.a0_2, then collects through holder and this scope.
 */
package compose.runtime

suspend fun kotlinx.coroutines.CoroutineScope.collectIntoState(
    state: W.Q0_2,
    holder: y.c_2,
) {
    W.d_2
        .W(I0.a0_2(state, 25))
        .b(Fe.I_2(6, holder, this))
}
