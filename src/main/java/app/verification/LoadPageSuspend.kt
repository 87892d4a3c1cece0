/*
 * Wraps one suspending call that hands the stored key to the presenter's onGoogleAuth.
 */
package app.verification

internal class LoadPageSuspend(
	private val viewModel: AuthFragment,
	private val key: String,
) {
	suspend fun run() = viewModel.presenter.onGoogleAuth(key)
}
