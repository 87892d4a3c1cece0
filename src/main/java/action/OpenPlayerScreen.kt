/*
 * Screen event to open the player for a stream id; start and end default to null.
 */
package action

data class OpenPlayerScreen(
    val streamId: Int,
    val start: Long? = null,
    val end: Long? = null,
) : ScreenEvent
