package search.ui

/** The popular tab's results: every hint of the last query. */
suspend fun openPopularResults(searchRepository: SearchRepository): Unit? =
    openSearchResults(searchRepository, searchRepository.query, searchRepository.tabs)
