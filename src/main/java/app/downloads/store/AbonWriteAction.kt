/*
 * A Realm write-transaction body, passed to write(), that replaces the stored subscriber list with
 * the given abons tagged with this address.
 */
package app.downloads.store

import io.realm.kotlin.MutableRealm
import app.model.Abon
import app.data.mapper.toAbonRealm
import app.realm.saveToRealm
import tv.obteza.data.models.localstorage.AbonRealm

class AbonWriteAction(
    private val cityId: Int,
    private val streetId: Int,
    private val house: String,
    private val flat: String,
    private val abons: List<Abon>
) : (MutableRealm) -> Unit {
    override fun invoke(realmTransaction: MutableRealm) {
        var abonRealms: ArrayList<AbonRealm> = ArrayList()
        // Removes every AbonRealm row, not only the rows for this address, so only the newest list
        // remains after the write.
        realmTransaction.delete(AbonRealm::class)
        for (abon in abons) {
            abonRealms.add(
                abon.toAbonRealm(cityId, streetId, house, flat)
            )
        }
        for (abonRealm in abonRealms) {
            realmTransaction.saveToRealm(abonRealm)
        }
    }
}
