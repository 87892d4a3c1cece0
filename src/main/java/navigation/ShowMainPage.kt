package navigation

/** Toolbar in page mode: the page title shows, the logo and the filter icon hide. */
object ShowMainPage : PaymentType
