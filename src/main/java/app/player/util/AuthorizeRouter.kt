package app.player.util

import androidx.fragment.app.FragmentActivity
import app.auth.AuthNextStep

/** Where the sign-in screens go once the backend names the next step (MainRouter). */
interface AuthorizeRouter {
    suspend fun handleNextStep(activity: FragmentActivity, step: AuthNextStep)
}
