/*
 * Builds the intro slide list off the main thread and publishes it to uiState. Remote onboarding
 * images are fetched and preloaded first; bundled drawables replace them when the list comes back
 * empty or any step throws.
 */
package app.ui8

import app.gallery.EmptyItem
import app.gallery.GalleryItem
import app.gallery.IntroScreenState
import app.gallery.LocalGalleryItem
import app.gallery.RemoteImage
import app.ui.player.preloadImage
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IntroViewModel.loadIntroItems() {
    withContext(Dispatchers.Default) {
        // Bundled slides are used when no remote images arrive or loading fails.
        val items: List<GalleryItem> = try {
            val images = authRepository.fetchOnboardingImages().mapIndexed { _, url -> RemoteImage(url) }
            images.forEach { image ->
                preloadImage(image.posterUrl)
            }
            // An empty result gives three bundled slides, none of them blurred.
            if (images.isEmpty()) {
                listOf(
                    R.drawable.onboarding_1,
                    R.drawable.onboarding_2,
                    R.drawable.onboarding_3
                ).mapIndexed { _, drawable ->
                    LocalGalleryItem(
                        drawable,
                        isBlur = false
                    )
                }
            } else {
                images
            }
        } catch (e: Throwable) {
            // On failure only the last bundled slide is blurred: with three drawables, only index
            // 2 equals size minus one.
            val drawables = listOf(
                R.drawable.onboarding_1,
                R.drawable.onboarding_2,
                R.drawable.onboarding_3
            )
            drawables.mapIndexed { index, drawable ->
                LocalGalleryItem(
                    drawable,
                    isBlur = index == drawables.size - 1
                )
            }
        }
        // A trailing EmptyItem is appended, so three slides make a four-page list whose last page
        // ends the tour.
        mutableUiState.emit(IntroScreenState(items + EmptyItem))
    }
}
