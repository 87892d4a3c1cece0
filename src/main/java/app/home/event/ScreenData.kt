/*
 * Immutable home screen state held in one value; the text field stays off unless a caller passes
 * true.
 */
package app.home.event

import app.model.Server

data class ScreenData(
    val profileId: String,
    val deviceUid: String,
    val server: Server,
    val isShowMediaBar: Boolean,
    val downloadStreamCount: Int,
    val isAppEnvDebug: Boolean,
    val showSelectLanguage: Boolean,
    val showTextField: Boolean = false
) : ScreenState
