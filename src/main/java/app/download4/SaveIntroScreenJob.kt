/*
 * Stores the screen's enum name under CURRENT_INTRO_SCREEN, the same key and format that
 * LoadIntroScreenJob reads back with valueOf.
 */
package app.download4

import preferences.SharedHelpers
import app.state.IntroState

class SaveIntroScreenJob(private val owner: IntroRepository, private val screen: IntroState) {
    suspend operator fun invoke() = SharedHelpers.runInBackgroundUnit(
        context = owner.context,
        value = screen.name,
        key = "CURRENT_INTRO_SCREEN"
    )
}
