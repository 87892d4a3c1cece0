/*
 * Copies every stored filter group, with its nested filters, out of Realm into new FilterGroup and
 * Filter objects, keeping the stored order of items within each group.
 */
package app.downloads.store

import app.model.Filter
import app.model.FilterGroup
import tv.obteza.data.models.localstorage.FilterGroupRealm

class FilterGroupListQuery(private val realmProvider: ContextRealmStore) {

    suspend operator fun invoke(): ArrayList<FilterGroup> {

        val filterGroups = realmProvider.realm().query(FilterGroupRealm::class, "TRUEPREDICATE").find()
        val filterGroupList = ArrayList<FilterGroup>(filterGroups.size)
        for (filterGroupRealm in filterGroups) {
            // Each filter's fields, including isSelected, are copied into a new Filter, and a
            // group with no items gives an empty items list.
            val filterList = ArrayList<Filter>(filterGroupRealm.items.size)
            for (filterRealm in filterGroupRealm.items) {
                filterList.add(Filter(
                    isSelected = filterRealm.isSelected,
                    title = filterRealm.title,
                    value = filterRealm.value,
                    value2 = filterRealm.value2,
                    rules = filterRealm.rules,
                    id = filterRealm.id
                ))
            }
            filterGroupList.add(FilterGroup(
                id = filterGroupRealm.id,
                title = filterGroupRealm.title,
                items = filterList
            ))
        }
        return filterGroupList
    }
}
