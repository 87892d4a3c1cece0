package items

/** Loads the next page of the collection. */
object Reload : ItemEvent
