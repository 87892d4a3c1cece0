package navigation

/** Toolbar in catalog mode: the logo and the filter icon show, the page title hides. */
object ShowCatalog : PaymentType
