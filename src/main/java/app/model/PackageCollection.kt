package app.model

/**
 * Plain value holder; data class equality compares all five fields, including the lists.
 */
data class PackageCollection(
    val topCollectionId: Int?,
    val topCollections: List<TopCollection>,
    val ekList: List<PackageInfo>,
    val tvList: List<PackageChannel>,
    val isLastPage: Boolean)
