/*
 * Deletes the account on the IO dispatcher, then resets ProfileAnalytics on the caller's
 * dispatcher, and finally sends the deletion notice on the main thread. If the deletion throws,
 * neither later step runs.
 */
package app.di

import app.account.AccountEvents
import app.form.validation.ProfileAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Удаляет аккаунт в фоне, затем продолжает на главном потоке. */
class DeleteUserSuspendLambda(val holder: DeleteUserHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            holder.deleteUserHelper.deleteUserRetry()
        }
        ProfileAnalytics.reset()
        withContext(Dispatchers.Main) {
            AccountEvents.notifyUserDeleted()
        }
    }
}
