/*
 * Loads the stored subscriber records matching one exact address and maps each one to an Abon.
 */
package app.downloads.store

import app.model.Abon
import tv.obteza.data.models.localstorage.AbonRealm

class AbonListQuery(
    private val realmProvider: ContextRealmStore,
    private val cityId: Int,
    private val streetId: Int,
    private val house: String,
    private val flat: String
) {
    suspend operator fun invoke(): ArrayList<Abon> {
        // All four fields must match, and house and flat are compared as whole strings.
        val abons = realmProvider.realm()
            .query(AbonRealm::class, "cityId == $0 AND streetId == $1 AND house == $2 AND flat == $3", cityId, streetId, house, flat)
            .find()

        val abonList = ArrayList<Abon>(abons.size)
        for (abonRealm in abons) {
            // A null phone or name becomes an empty string, so callers never see null in those
            // fields.
            abonList.add(Abon(abonRealm.id, abonRealm.phone ?: "", abonRealm.name ?: ""))
        }
        return abonList
    }
}
