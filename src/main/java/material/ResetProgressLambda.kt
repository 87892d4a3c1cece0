/*
 * Calls progress.c with 0f each time it is invoked, whatever scope is passed in.
 */
package material

import kotlinx.coroutines.CoroutineScope

class ResetProgressLambda(
    private val progress: y.c_2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        progress.c(0f)
    }
}
