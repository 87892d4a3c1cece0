/*
 * Passes the request item's index to i on the receiver.
 */
package app.channel

internal suspend fun F.B_2.fetchData(request: FetchRequest) = i(request.item.index)
