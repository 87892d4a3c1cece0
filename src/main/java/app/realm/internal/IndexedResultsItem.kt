package app.realm.internal

/**
 * Creates a [RealmResultItem] for the source entry at the given index.
 */
class IndexedResultsItem(realmSource: RealmSource) : EpisodeMapper(realmSource) {

    /**
     * Only the first element of the source entry at index is used to build the item.
     */
    override fun itemAt(index: Int): RealmResultItem = RealmResultItem(this.source, this.source.entryAt(index).first)

}
