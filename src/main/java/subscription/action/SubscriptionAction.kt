package subscription.action

/** What the unsubscribe sheet shows: nothing yet, the offer to unsubscribe, or the done state. */
interface SubscriptionAction

/** Nothing to show (before loading, and while the request runs). */
object NoopAction : SubscriptionAction

/** The subscription has been cancelled. */
object ResetAction : SubscriptionAction
