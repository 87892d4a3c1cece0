package payment.screen

/** What the card-pay sheet shows: loading, an error, the card form or the choice of method. */
interface PaymentState

/** The sheet waits for the backend. */
object LoadingEffect : PaymentState
