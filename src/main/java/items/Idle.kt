package items

/** The back button was pressed on the collection. */
object Idle : ItemEvent
