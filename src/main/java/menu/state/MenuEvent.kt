package menu.state

/** An effect of the profile menu for its fragment: open a screen, or the TV box got linked or unlinked. */
interface MenuEvent
