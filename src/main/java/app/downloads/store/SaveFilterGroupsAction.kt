package app.downloads.store

import app.model.Filter
import app.model.FilterGroup
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.FilterGroupRealm
import tv.obteza.data.models.localstorage.FilterRealm

/** Kind 2 of [RealmSaveAction]: replaces the stored filter groups inside the caller's transaction. */
internal class SaveFilterGroupsAction(private val models: List<FilterGroup>) : Function1<MutableRealm, Unit> {
    override operator fun invoke(t: MutableRealm) {
        // filter groups are replaced: every stored group is deleted first
        val existing = t.query(FilterGroupRealm::class, "TRUEPREDICATE").find()
        // Old groups are deleted by a query rather than clearTable. This runs before the
        // cast, so an empty list still removes every group.
        t.delete(existing)
        var data2: Iterable<FilterGroup> = models
        val container = data2.map { vm ->
            val realm = FilterGroupRealm()
            realm.title = vm.title
            realm.id = vm.id
            val data: Iterable<Filter> = vm.items
            val container2 = data.map { vm2 ->
                val realm2 = FilterRealm()
                realm2.id = vm2.id
                realm2.title = vm2.title
                realm2.value = vm2.value
                realm2.value2 = vm2.value2
                realm2.rules = vm2.rules
                realm2.isSelected = vm2.isSelected
                realm2
            }
            // Each group owns its filters and stores them in the same order as vm.items.
            realm.items = container2.toRealmList()
            realm
        }
        val items: Iterable<FilterGroupRealm> = container
        for (item in items) t.copyToRealm(item, io.realm.kotlin.UpdatePolicy.ALL)
    }
}
