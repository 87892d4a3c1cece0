package app.intent

/** What DeepLinkingActivity does next, as DeepLinkViewModel decides it (see DeepLinkActionHandler). */
sealed interface PaymentType

/** No route matched: the app starts over from the launch screen. */
object StartMainActivity : PaymentType

/** The deep link is handled: the activity closes. */
object FinishActivity : PaymentType

object NoOp : PaymentType
