/*
 * PaymentType value carrying the navigation items for setting up bottom navigation.
 */
package navigation

import focus.NavigationItem

data class InitBottomNavigation(
    val data: List<NavigationItem>
) : PaymentType
