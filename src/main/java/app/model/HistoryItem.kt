package app.model

/**
 * A "continue watching" entry: the title, a subtitle (the episode), the watched share (0..1) and
 * whether the profile is a subscriber.
 */
data class HistoryItem(
    val ekId: Int,
    val posterUrl: String,
    val title: String,
    val subTitle: String,
    val progress: Float,
    val isSubscriber: Boolean,
)
