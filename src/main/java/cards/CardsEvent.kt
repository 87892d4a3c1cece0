package cards

/**
 * What the saved-cards screen shows.
 */
interface CardsEvent
