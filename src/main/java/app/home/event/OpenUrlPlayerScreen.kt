/*
 * Home event that opens the URL player for a titled content URL.
 */
package app.home.event

data class OpenUrlPlayerScreen(val title: String, val contentUrl: String) : HomeEvent
