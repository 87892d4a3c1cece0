/*
 * One page of EkMetadata and TvStream lists, with a last-page flag.
 */
package app.model

data class PackageCollection(
    val topCollectionId: Int?,
    val topCollections: List<EkMetadata>,
    val ekList: List<EkMetadata>,
    val tvList: List<TvStream>,
    val isLastPage: Boolean)
