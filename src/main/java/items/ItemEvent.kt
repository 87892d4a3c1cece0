package items

/** A click or request in a collection list, for its view model. */
interface ItemEvent
