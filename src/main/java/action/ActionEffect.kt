package action

// The channel card's (app.device4) event, effect and state kinds, under the names its files use:
// its events implement OnVkAuthContinuation, its effects ScreenAction or ScreenEvent, its loaded
// state SubscriptionViewModel.

/** What the card's screen asks its view model (ChannelViewModel.uiEvents, EffectHandler2). */
interface OnVkAuthContinuation
typealias ChannelAction = OnVkAuthContinuation

/** What the card's view model asks its fragment to do (EffectHandler). */
interface ScreenAction
typealias ScreenEvent = ScreenAction
typealias ActionEffect = ScreenAction

/** The card's state: LoadingState until the channel is loaded, then Data. */
interface SubscriptionViewModel
object LoadingState : SubscriptionViewModel

/** The loaded state under the name the package click (app.device4.EmitMetadataCoroutine) takes it. */
typealias TvStreamWithContent = Data
