/*
 * Activates the activity's view model with the state. It calls parse when the state is null or
 * activate yields null.
 */
package intro

import app.state.IntroState
import tv.obteza.phone.presentation.intro.IntroActivity

suspend fun navigateIntro(status: IntroState?, activity: IntroActivity) {
    status?.let { state ->
        activity.viewModel.activate(state)
    } ?: activity.viewModel.parse()
}
