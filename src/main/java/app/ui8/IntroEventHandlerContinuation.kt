/*
 * Routes pager events from the intro view model. Opening an image slide logs an analytics event
 * with its position, and with the poster URL when the slide is remote. Reaching the trailing empty
 * slide, or going back, emits POSTERS on introScreenFlow.
 */
package app.ui8

import app.analytics.events.IntroSlideOpenedEvent
import app.analytics.events.IntroSlideParams
import app.gallery.EmptyItem
import app.gallery.LocalGalleryItem
import app.gallery.PageSelected
import app.gallery.PagerEvent
import app.gallery.PagerEventBack
import app.gallery.RemoteImage
import app.state.IntroState

internal suspend fun IntroViewModel.handleIntroEvent(event: PagerEvent) {
    when (event) {
        is PageSelected -> {
            val position = event.position
            val item = event.item

            when (item) {
                is RemoteImage -> IntroSlideOpenedEvent.logEvent(
                    "Вводный_Тур_Слайд_Открыл",
                    params = IntroSlideParams(position, item.posterUrl, null)
                )
                is LocalGalleryItem -> IntroSlideOpenedEvent.logEvent(
                    "Вводный_Тур_Слайд_Открыл",
                    params = IntroSlideParams(position, null, null)
                )
                // loadIntroItems appends EmptyItem as the last page, so swiping past the final
                // slide leaves the tour.
                EmptyItem -> introScreenFlow.emit(IntroState.POSTERS)
            }
        }
        PagerEventBack -> introScreenFlow.emit(IntroState.POSTERS)
    }
}
