/*
 * Click event that holds a URL; events with equal URLs are equal.
 */
package app.events2

data class UrlClicked(val url: String) : ClickEvent
