/*
 * A SearchUiState data class holding a Fragment, which it compares using that Fragment's equals.
 */
package app.tabs

import androidx.fragment.app.Fragment

data class ReplaceTabFragment(val tabFragment: Fragment) : SearchUiState
