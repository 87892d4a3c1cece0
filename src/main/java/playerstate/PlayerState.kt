package playerstate

/** What the TV player's view model asks of its fragment. */
enum class PlayerState { FINISH }
