package payment.screen

/** A screen the card-pay sheet opens: the 3-DS page, a browser page, a bank app or its pay screen. */
interface Destination
