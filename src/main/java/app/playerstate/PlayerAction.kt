package app.playerstate

/** The episode player's actions, run one at a time by its presenter (absent in the shrunk build). */
sealed interface PlayerAction {
    object Next : PlayerAction
    object Previous : PlayerAction
    data class OpenRelease(val releaseId: Int) : PlayerAction
    object Close : PlayerAction
}
