/*
 * Draws one of two screens from four untyped constructor values, whose types are fixed by kind.
 * Kind 0 is the paywall onboarding screen inside a BoxWithConstraints: a wide background image
 * panned in step with a HorizontalPager, a close button, a title, the pager of onboarding cards,
 * an account link for logged-out users and a cancellation note. Any other kind draws a package
 * description with a formatted title, a fixed description, one bullet row per feature and an
 * action button wired to the given callback. Values that don't match the kind fail with
 * ClassCastException during composition.
 */
package app.dispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.OnboardingState
import app.ui.links.LinkButton
import app.ui.support.ActionButton
import scheduling.CoroutineScopeHolder
import info.zalvirex.btv.R
import theme.ThemeAccessors

class SubscriptionContent(
    private val content: Any,
    private val items: Any,
    private val extra: Any,
    private val onClick: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Scope must be a BoxWithConstraintsScope, because maxWidth and maxHeight drive the
            // background pan. The four constructor values are then read as pager state, navigation
            // holder, view model and onboarding state, in that order.
            0 -> with(scope as BoxWithConstraintsScope) {
                val pagerState = content as PagerState
                val navigation = items as CoroutineScopeHolder
                val viewModel = extra as PayWallViewModel
                val state = onClick as OnboardingState
                // Both remembers have no keys, so these sizes keep the values computed from the
                // first composition's constraints and page count. totalScroll is the pager's full
                // travel: with 3 pages at 400dp width it is 400 × 2 = 800dp.
                val totalScroll by remember { mutableStateOf(maxWidth * (state.pages.size - 1)) }
                // This is how much wider than the screen the background image is when it fills the
                // height at a 1505:1024 aspect ratio. For example, at 800dp height and 400dp width
                // it is 800 × 1505 / 1024 − 400 ≈ 775.8dp.
                val imageOverflow by remember { mutableStateOf(maxHeight * 1505f / 1024f - maxWidth) }
                // Shifts the wide background image along with the pager scroll position.
                // A single page has nothing to scroll, so the image stays at its first-page place.
                val scrollFraction = if (totalScroll.value == 0f) 0f else (pagerState.currentPageOffsetFraction * maxWidth.value +
                    maxWidth.value * pagerState.currentPage) * -1f / totalScroll.value
                // With the numbers above, page 0 gives fraction 0 and offset +387.9dp, page 1
                // gives −0.5 and 0dp, and page 2 gives −1 and −387.9dp. Because wrapContentWidth
                // centers the overflowing image, these offsets put its left edge at the screen's
                // left on the first page and its right edge at the screen's right on the last.
                val imageOffset = imageOverflow.value / 2 + imageOverflow.value * scrollFraction
                // Drawn first, so it sits behind everything else. The unbounded wrapContentWidth
                // lets its width, set by the aspect ratio from the full height, exceed the screen.
                Image(
                    painterResource(2131231405),
                    null,
                    Modifier
                        .fillMaxHeight()
                        .wrapContentWidth(unbounded = true)
                        .offset(x = imageOffset.dp)
                        .aspectRatio(1505f / 1024f),
                    contentScale = ContentScale.None
                )
                // Clip and background come before clickable and the inner 10dp padding, so the
                // grey circle and the touch area both include that padding. This action is built
                // with integer argument 0, while the account link below uses 1 with the same
                // navigation and view model.
                Image(
                    painterResource(R.drawable.ic_baseline_close_42),
                    "Skip",
                    Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                        .padding(top = 10.dp, end = 10.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray.copy(alpha = 0.16f))
                        .clickable(onClick = remember(navigation, viewModel) { IntroAction(navigation, viewModel, 0) })
                        .padding(10.dp)
                        .alpha(0.5f),
                    colorFilter = ColorFilter.tint(Color.LightGray)
                )
                Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
                    Text(
                        stringResource(R.string.select_what_you_like),
                        Modifier.fillMaxWidth().padding(top = 72.dp),
                        color = ThemeAccessors.colors.title,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center
                    )
                    // Each page is drawn by PagerItemContent with kind 0, sharing this screen's
                    // onboarding state, navigation and view model. The 24dp side content padding
                    // shows parts of neighbouring cards, and clipToBounds cuts them at the pager's
                    // edges.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.padding(top = 16.dp).fillMaxWidth().clipToBounds(),
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        pageSpacing = 10.dp
                    ) { page ->
                        PagerItemContent(state, navigation, viewModel, 0)(this, page)
                    }
                    if (!state.isLoggedIn) {
                        LinkButton(
                            Modifier
                                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                                .defaultMinSize(minHeight = 48.dp)
                                .fillMaxWidth(),
                            stringResource(R.string.has_account),
                            ThemeAccessors.colors.text,
                            onClick = remember(navigation, viewModel) { IntroAction(navigation, viewModel, 1) }
                        )
                    }
                    Text(
                        stringResource(R.string.subscription_cancel_text),
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp, vertical = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        color = Color.LightGray.copy(alpha = 0.59f),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> {
                // Any other kind reads the title and button text as Strings, the features as an
                // Iterable of AnnotatedStrings and onClick as a no-argument callback.
                val title = content as String
                @Suppress("UNCHECKED_CAST")
                val features = items as Iterable<AnnotatedString>
                val buttonText = extra as String
                Column(Modifier.fillMaxWidth().padding(20.dp)) {
                    Text(
                        stringResource(R.string.package_description_subscription_title, title),
                        color = ThemeAccessors.colors.text,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                        style = ThemeAccessors.typography.title
                    )
                    Text(
                        stringResource(R.string.package_description_description),
                        Modifier.padding(top = 20.dp),
                        color = ThemeAccessors.colors.text,
                        fontSize = 18.sp,
                        style = ThemeAccessors.typography.body
                    )
                    // Each feature becomes its own row with a 12dp dot, so an empty list leaves
                    // only the title, the description and the button.
                    for (feature in features) {
                        Row(Modifier.padding(top = 16.dp)) {
                            Box(
                                Modifier
                                    .padding(top = 4.dp, end = 20.dp)
                                    .size(12.dp)
                                    .clip(CircleShape)
                                    .background(ThemeAccessors.colors.text.copy(alpha = 0.67f))
                            )
                            Text(
                                feature,
                                Modifier.align(Alignment.CenterVertically),
                                color = ThemeAccessors.colors.text.copy(alpha = 0.67f),
                                fontSize = 14.sp,
                                style = ThemeAccessors.typography.body
                            )
                        }
                    }
                    // The onClick cast runs at composition, so a value that is not a no-argument
                    // function fails here with ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    ActionButton(
                        Modifier.padding(top = 40.dp).defaultMinSize(minHeight = 48.dp).fillMaxWidth(),
                        buttonText,
                        onClick = onClick as () -> Unit
                    )
                }
            }
        }
    }
}
