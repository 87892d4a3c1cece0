package items

/** The collection screen's state: [Loading] until the first page, then [Data]. */
interface ListItem

/** The first page is loading. */
object Loading : ListItem
