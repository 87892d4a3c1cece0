package app.model

/**
 * Kind of a search hint; parsed from the reply's upper-cased type, NONE when absent.
 */
enum class HintType {
    NONE,
    MOVIE,
    TV,
    ACTOR,
    ITEM,
    CARD,
    GENRE,
    TAG,
}
