package app.player.util

import androidx.fragment.app.FragmentActivity
import auth.AuthNextStep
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
        private val TAG = AutoScrollController::class.simpleName
    }
    /**
     * Clears userRepository off the main thread, then opens main navigation on Main. Any failure
     * is logged and never rethrown.
     */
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
            SentryLogcatAdapter.e(TAG, "openMain: error", e)
        }
    }

    /**
     * Reordering AuthNextStep entries changes which branch runs. Ordinals 5 to 9 and 11 to 18 fall
     * to else.
     */
    suspend fun handleNextStep(activity: FragmentActivity, step: AuthNextStep) {
        // steps are told apart by their position in AuthNextStep
        when (step.ordinal) {
            0 -> {
                withContext(Dispatchers.Main) {
                    AuthErrorController(activity)
                        .show(R.string.error_not_found_abons, 0)
                }
            }
            // Sync and refresh finish on IO before openMain, which then clears userRepository.
            1, 2, 3 -> {
                withContext(Dispatchers.IO) {
                    AuthSuccessHandler(this@MainRouter)()
                }
                openMain(activity)
            }
            4 -> {
                withContext(Dispatchers.Main) {
                    NextStepDialog(activity).show()
                }
            }
            10 -> {
                withContext(Dispatchers.Main) {
                    AuthErrorController(activity)
                        .show(R.string.error_max_text, 0)
                }
            }
            // Unlike the other branches, this one does not switch to Main and runs on the caller's
            // dispatcher.
            19 -> {
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.e(R.id.container, ComposeScreenFragment(), null)
                transaction.c(null)
                transaction.h()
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
