package app.ui.search

/** Receives the search bar's queries: each text change, and each search submitted by Enter or voice. */
interface SearchListener {
    fun onSearchTextChanged(searchString: String)

    fun onSearchSubmitted(searchString: String)
}
