package app.model

/**
 * A page of titles found by filters or a tag.
 */
data class FilteredEkBlock(
    val title: String,
    val count: Int,
    val isLastPage: Boolean,
    val ekMetadata: List<EkMetadata>,
)
