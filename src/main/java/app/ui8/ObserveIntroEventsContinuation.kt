/*
 * Sends a back event, which a running start collector turns into POSTERS.
 */
package app.ui8

import app.gallery.PagerEventBack

internal suspend fun IntroViewModel.observeIntroEvents() {
    navigationEvents.emit(PagerEventBack)
}
