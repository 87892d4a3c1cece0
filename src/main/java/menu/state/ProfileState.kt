package menu.state

/** What the profile menu shows. */
interface ProfileState
