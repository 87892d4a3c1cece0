package navigation

/**
 * An event that the main page's view model sends to its fragment: tab list, tab fragment, toolbar
 * mode, or the filters screen.
 */
interface PaymentType
