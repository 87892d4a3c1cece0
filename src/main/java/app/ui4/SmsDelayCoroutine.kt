/*
 * Runs SmsPromptCoroutine for a given SMS timestamp on the Default dispatcher and suspends until
 * it has emitted.
 */
package app.ui4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmsDelayCoroutine(
    private val viewModel: SmsVerificationViewModel,
    private val smsReceived: Long
) {

    suspend fun execute() {
        withContext(Dispatchers.Default) {
            SmsPromptCoroutine(smsReceived, viewModel).execute()
        }
    }
}
