/*
 * Renders one pager page, choosing its layout and how its untyped constructor values are cast by
 * kind. With kind 0 the state is read as an OnboardingState and the model as a PayWallViewModel,
 * and the page's entry is drawn as an onboarding card. Any other kind reads a SlidesState and
 * draws that slide full screen. SubscriptionContent builds it with kind 0 for each pager page, so
 * page must be a valid index into the pages or slides list, or the lookup throws.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.PageClickAction
import app.actions.ScreenAction
import app.base.ScopedViewModel
import app.onboarding.OnboardingState
import app.slides.EmptySlide
import app.slides.LocalSlide
import app.slides.RemoteSlide
import app.slides.SlidesState
import app.ui.cards.OnboardingPageCard
import app.ui.support.ActionButton
import app.welcome.WelcomeViewModel
import scheduling.CoroutineScopeHolder
import info.zalvirex.btv.R
import app.gallery.RemoteImage

class PagerItemContent(
    private val state: Any,
    private val navigation: CoroutineScopeHolder,
    private val model: ScopedViewModel,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Each branch casts state and model, so a kind that does not match their runtime types
        // fails with ClassCastException when the page composes.
        when (kind) {
            0 -> {
                val item = (state as OnboardingState).pages[page]
                val viewModel = model as PayWallViewModel
                // Keyed on navigation, viewModel and item, so the same click action instance is
                // reused across recompositions and rebuilt only when one of them changes.
                val onClick = remember(navigation, viewModel, item) {
                    PageClickAction(navigation, viewModel, item, 1)
                }
                OnboardingPageCard(null, item.title, item.subtitle, item.image, item.badge, onClick)
            }
            else -> {
                Box(Modifier.fillMaxSize()) {
                    when (val slide = (state as SlidesState).slides[page]) {
                        is RemoteSlide -> RemoteImage(slide.imageUrl, Modifier.fillMaxSize(), ContentScale.Crop)
                        is LocalSlide -> {
                            Image(
                                painterResource(slide.imageRes),
                                null,
                                Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // The cast of model to WelcomeViewModel happens only inside this
                            // branch, so slides without the start button compose with any model.
                            if (slide.showStartButton) {
                                val viewModel = model as WelcomeViewModel
                                // Declared after the image inside the Box, so it draws on top of
                                // it. systemBarsPadding keeps it clear of the system bars, inside
                                // the 24dp side and 12dp bottom margins.
                                ActionButton(
                                    Modifier
                                        .padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                                        .systemBarsPadding()
                                        .align(Alignment.BottomCenter)
                                        .defaultMinSize(minHeight = 48.dp)
                                        .fillMaxWidth(),
                                    stringResource(R.string.start),
                                    onClick = remember(navigation, viewModel) {
                                        ScreenAction(25, navigation, viewModel)
                                    }
                                )
                            }
                        }
                        // EmptySlide leaves only the empty full-size box.
                        EmptySlide -> Unit
                    }
                }
            }
        }
    }
}
