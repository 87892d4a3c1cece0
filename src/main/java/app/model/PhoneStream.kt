/*
 * Describes one playable stream: its links, counter values, release type and optional preview
 * time.
 */
package app.model

data class PhoneStream(val streamUrl: String, val hlsStreamUrl: String?, val streamName: String, val streamPosterUrl: String, val counterCatId: Int?, val counterVcId: Int?, val counterAccount: String?, val counterTmsec: String?, val type: ReleaseType, val previewTime: Int?)
