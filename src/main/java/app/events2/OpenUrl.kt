/*
 * Feedback event that holds a URL; as a plain class it compares by identity.
 */
package app.events2

class OpenUrl(val url: String) : FeedbackEvent
