/*
 * PaymentType value carrying the Fragment to put in a tab.
 */
package navigation

import androidx.fragment.app.Fragment

data class ReplaceTabFragment(val data: Fragment) : PaymentType
