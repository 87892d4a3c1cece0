/*
 * Groups a stream, its nullable live schedule and its display content item.
 */
package action

import app.model.TvSchedule
import app.model.TvStream

data class Data(
    val tvStream: TvStream,
    val liveSchedule: TvSchedule?,
    val tvContentItem: TvContentItem,
) : SubscriptionViewModel
