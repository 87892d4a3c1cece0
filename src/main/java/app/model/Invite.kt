/*
 * Holds the text and url of an invitation.
 */
package app.model

data class Invite(
    val text: String,
    val url: String)
