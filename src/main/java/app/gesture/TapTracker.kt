package app.gesture

/** A view's double-tap bookkeeping, read and reset by TouchFeedbackListener on each tap. */
interface TapTracker {
    var lastTapTime: Long
    var isSingleTap: Boolean
    fun handleTap()
}
