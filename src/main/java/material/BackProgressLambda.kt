package material

import android.window.BackEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Each time it is invoked, passes backEvent.progress through U.x_2.a.a and hands the result to
 * progress.e; the scope is not read.
 */
class BackProgressLambda(
    private val progress: y.c_2,
    private val backEvent: BackEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        progress.e(U.x_2.a.a(backEvent.progress))
    }
}
