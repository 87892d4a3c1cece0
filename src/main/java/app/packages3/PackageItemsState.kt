package app.packages3

/** The package list's rows: packages offered as one of several (multiple) and on their own (single). */
data class PackageItemsState(val multiple: List<PackageItem>, val single: List<PackageItem>) {
    companion object {
        val Initial = PackageItemsState(emptyList(), emptyList())
    }
}
