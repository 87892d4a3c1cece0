/*
 * Disposable-effect body that copies the page, count, purchase state and enabled flag into the
 * view model. It sets previewTime to -1 and calls reload only after these assignments, then
 * returns an EffectDisposer built from the view model.
 */
package app.paywall

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.billing.BuyFrom
import app.compose.EffectDisposer

class PreviewEffect(
    val viewModel: PreviewViewModel,
    val page: Int,
    val count: Int,
    val enabled: Boolean,
    val state: BuyFrom
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        viewModel.page = page
        viewModel.count = count
        viewModel.state = state
        viewModel.enabled = enabled
        viewModel.previewTime = -1

        viewModel.reload()

        return EffectDisposer(viewModel, 6)
    }
}
