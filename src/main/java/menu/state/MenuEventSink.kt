package menu.state

/** An event that the profile menu's view model handles: a menu item click, a refresh, a logout. */
interface MenuEventSink
