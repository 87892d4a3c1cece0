/*
 * Lists the stored streets that belong to one city as Street objects, turning null names into
 * empty strings; an unknown city id gives an empty list.
 */
package app.downloads.store

import app.model.Street
import tv.obteza.data.models.localstorage.StreetRealm

class StreetListQuery(private val realmProvider: ContextRealmStore, private val cityId: Int) {
    suspend operator fun invoke(): List<Street> {
        val streets = realmProvider.realm()
            .query(StreetRealm::class, "cityId == $0", cityId)
            .find()
        val streetList = mutableListOf<Street>()
        for (streetRealm in streets) {
            streetList.add(Street(streetRealm.id, streetRealm.name ?: ""))
        }
        return streetList
    }
}
