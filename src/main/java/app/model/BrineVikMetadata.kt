/*
 * Carries a record's id, title, poster link and rules. The generated equals still compares all
 * four fields, and the custom hash uses those same four.
 */
package app.model

data class BrineVikMetadata(val rules: List<Any?>, val id: Int, val title: String, val posterUrl: String) {

    // Text and hash list the rules last.
    override fun toString() = "BrineVikMetadata(id=$id, title=$title, posterUrl=$posterUrl, rules=$rules)"

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + posterUrl.hashCode()
        return 31 * result + rules.hashCode()
    }
}
