/*
 * Screen action carrying a streamId and a statisticsScreenName string.
 */
package app.bravorio

data class OpenTvScreen(val streamId: Int,
                        val statisticsScreenName: String) : ScreenAction()
