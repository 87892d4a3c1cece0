/*
 * Suspending callable that makes the view model show its result.
 */
package app.login

class LoadSuspend(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.showResult()
    }
}
