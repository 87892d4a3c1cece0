package app.text

/** The messages the store lookups throw with: [prefix], the id, [suffix]. */
object StringFormatter {
    fun formatIdMessage(id: Int, prefix: String, suffix: String): String = prefix + id + suffix
}
