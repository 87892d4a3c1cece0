/*
 * Reads CURRENT_INTRO_SCREEN with START as the default and maps the stored name to an IntroState
 * through valueOf, which throws on an unknown name.
 */
package app.download4

import preferences.SharedHelpers
import app.state.IntroState

class LoadIntroScreenJob(private val owner: IntroRepository) {
    suspend operator fun invoke() = IntroState.valueOf(SharedHelpers.runInBackground(
        context = owner.context,
        defValue = "START",
        key = "CURRENT_INTRO_SCREEN",
    ))
}
