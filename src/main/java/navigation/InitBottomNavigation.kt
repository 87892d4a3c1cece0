package navigation

/**
 * Items are untyped, and equality compares them element by element.
 */
data class InitBottomNavigation(
    val items: List<*>
) : NavigationAction
