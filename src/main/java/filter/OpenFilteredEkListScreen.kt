/*
 * Holds a list and title for opening the filtered list screen.
 */
package filter

data class OpenFilteredEkListScreen(
    val list: List<*>,
    val title: String
)
