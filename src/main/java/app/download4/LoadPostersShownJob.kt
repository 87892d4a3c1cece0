/*
 * Reads the IS_POSTERS_SHOWED flag through SharedHelpers with the owner's context, using false as
 * the default value.
 */
package app.download4

import preferences.SharedHelpers

class LoadPostersShownJob(private val owner: IntroRepository) {
    suspend operator fun invoke() = SharedHelpers.runInBackground(
        context = owner.context,
        defValue = false,
        key = "IS_POSTERS_SHOWED"
    )
}
