package player2

/** The state a MediaPlayer reports to its listeners. */
enum class PlayerState {
    STATE_NONE,
    STATE_IDLE,
    STATE_PREPARED,
    STATE_BUFFERING,
    STATE_READY,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_ENDED,
}
