/*
 * Routes a SubscribeEvent from the subscription screen to the SubscriptionViewModel. A package
 * selection goes to handlePackageSelected, and an intro start marks the intro as started, logs the
 * close and closes the screen. An auth click logs an event and emits EmptySubscribeAction.
 * Failures in the first two branches are logged, while exceptions from the auth branch reach the
 * caller.
 */
package app.dispatch

import app.analytics.ScreenEventOne
import subscribe.EmptySubscribeAction
import app.flow.IntroStartEvent
import app.flow.PackageSelected
import subscribe.PageEvent
import app.flow.SubscribeEvent
import app.state.IntroState
import io.sentry.android.core.SentryLogcatAdapter

class SelectClickedFlow(
    private val viewModel: SubscriptionViewModel,
) {
    suspend fun run(action: SubscribeEvent) {
        when (action) {
            is PackageSelected -> {
                runCatching {
                    viewModel.handlePackageSelected(action.packageMetadata)
                }.onFailure {
                    SentryLogcatAdapter.d(viewModel.tag, "payWallSelectClickedFlow: error", it)
                }
            }
            is IntroStartEvent -> {
                runCatching {
                    // The state is set before anything else, so if setState throws, the close
                    // event is not logged and the screen is not closed.
                    viewModel.introRepository.setState(IntroState.START)
                    ScreenEventOne.logEvent("Пэйвол_Карусель_Экран_Закрыл", "Paywall_Close")
                    viewModel.close()
                }.onFailure {
                    SentryLogcatAdapter.d(viewModel.tag, "packageHeaderSkipButtonClickedFlow: error", it)
                }
            }

            PageEvent.AuthClicked -> {
                ScreenEventOne.logEvent("Пэйвол_Карусель_Авторизация_Нажал")
                viewModel.eventFlow.emit(EmptySubscribeAction)
            }
        }
    }
}
