/*
 * Forwards a view state to the presenter's onVkAuth: null for EmptyState, otherwise the wrapped
 * holder's result value as text.
 */
package app.verification

import app.authresult.EmptyState
import app.engine.ViewHolderWrapper
import app.authresult.ViewState

internal class StateChangeSuspend(
	private val state: ViewState,
	private val viewModel: AuthFragment,
) {
	suspend fun run() {
		when (state) {
			EmptyState -> viewModel.presenter.onVkAuth(null)
			is ViewHolderWrapper -> viewModel.presenter.onVkAuth(state.holder.result.value.toString())
		}
	}
}
