package navigation

/** Opens the filters screen. */
object OpenFilters : PaymentType
