/*
 * Wraps ten values in one object marked @Immutable and @Stable. Its composable invoke passes them
 * on to StringResources.Content.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import app.core3.StringResources
import app.functional.Modifier2
import app.lambda.ModifierSpec
import ui.layout.ActionHandler
import ui.layout.ColorSet
import ui.layout.ListState

@Immutable
@Stable
class ContentLambda(
    val modifier: Modifier2,
    val items: ItemsSource,
    val colors: TitleContent,
    val listState: ListState,
    val isEnabled: Boolean,
    val contentPadding: ModifierSpec,
    val isLoggedIn: Boolean,
    val onAction: ColorSet,
    val onBuy: ActionHandler,
    val onClick: Function1<*,*>
)
{
    /**
     * Passes every field unchanged and in constructor order, so any change to the constructor's
     * parameter order must be made here as well.
     */
    @Composable
    operator fun invoke() = StringResources.Content(
        modifier,
        items,
        colors,
        listState,
        isEnabled,
        contentPadding,
        isLoggedIn,
        onAction,
        onBuy,
        onClick
    )
}
