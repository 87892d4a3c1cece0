/*
 * Suspending callable that emits AwaitAbonSelection into the view model's events.
 */
package app.login

import renlafen.AwaitAbonSelection

class RefreshSuspend(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(AwaitAbonSelection)
    }
}
