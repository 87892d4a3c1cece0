package app.player5

/** What the URL player's screen shows: idle, playing, or the error (absent in the shrunk build). */
interface PlayerState
