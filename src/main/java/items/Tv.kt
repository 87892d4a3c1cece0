/*
 * A list item wrapping a TvItem, identified to IdHolder by its streamId.
 */
package items

import app.packages4.TvItem

data class Tv(val tvItem: TvItem): IdHolder(tvItem.streamId)
