/*
 * Directs an activity once authorization is done. handleNextStep branches on the step: MAIN runs
 * AuthSuccessHandler on the IO dispatcher and then openMain, BLOCK_GOOD_LINE_USER pushes a compose
 * screen, and other steps show an error dialog. openMain clears userRepository on IO before it
 * opens main navigation on the main thread.
 */
package app.player.util

import androidx.fragment.app.FragmentActivity
import app.auth.AuthNextStep
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download4.DataRepository
import app.download4.SyncRepository
import screen.fragments.ComposeScreenFragment

class MainRouter(
    val userRepository: SyncRepository,
    val sessionStore: DataRepository,
) : AuthorizeRouter {
    companion object {
        private val TAG = MainRouter::class.simpleName
    }
    suspend fun openMain(activity: FragmentActivity) {
        try {
            withContext(Dispatchers.IO) {
                userRepository.clear()
            }
            withContext(Dispatchers.Main) {
                val controller = MainNavigationController(activity)
                controller.open()
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps a failed clear or navigation from reaching the caller, so
            // the error is only logged.
            SentryLogcatAdapter.e(TAG, "openMain: error", e)
        }
    }

    /**
     * Steps this router does not know show "unknown next step".
     */
    override suspend fun handleNextStep(activity: FragmentActivity, step: AuthNextStep) {
        when (step) {
            AuthNextStep.MAIN -> {
                withContext(Dispatchers.IO) {
                    // The sync and refresh run on IO, and if the handler throws, openMain is not
                    // reached.
                    AuthSuccessHandler(this@MainRouter)()
                }
                openMain(activity)
            }
            AuthNextStep.BLOCK_GOOD_LINE_USER -> {
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, ComposeScreenFragment(), null)
                // Adding the transaction to the back stack lets Back return from the compose
                // screen to the previous one.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> {
                withContext(Dispatchers.Main) {
                    AuthErrorController(activity)
                        .show(R.string.unknown_next_step, -1)
                }
            }
        }
    }
}
