package text

/** Keeps the last search query that voice input recognised. */
object TextUtils2 {
    var lastSearchQuery: String? = null
        private set

    fun saveSearchQuery(query: String) {
        lastSearchQuery = query
    }
}
