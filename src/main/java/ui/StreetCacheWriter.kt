/*
 * A one-argument callback whose job depends on kind: kind 0 puts a CardTextState into the list
 * state at index cityId, and any other kind replaces one city's cached streets in the Realm write
 * passed as the argument.
 */
package ui

import androidx.compose.runtime.MutableState
import io.realm.kotlin.MutableRealm
import app.model.Street
import state.CardTextState
import tv.obteza.data.models.localstorage.StreetRealm

class StreetCacheWriter(
    private val cityId: Int,
    private val kind: Int,
    private val streets: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The index must already exist in the list, or the assignment throws
            // IndexOutOfBoundsException.
            0 -> {
                (streets as MutableState<MutableList<CardTextState>>).value[cityId] = p1 as CardTextState
            }
            else -> {
                // The argument must be the MutableRealm of an open write; deleting before
                // inserting keeps stale or duplicate streets out of the city's cache.
                val realm = p1 as MutableRealm
                // Replace all cached streets of this city.
                realm.delete(realm.query(StreetRealm::class, "cityId == \$0", cityId).find())
                (streets as List<Street>).map {
                    StreetRealm().also { street ->
                        street.id = it.id
                        street.name = it.name
                        street.cityId = cityId
                    }
                }.forEach { realm.copyToRealm(it) }
            }
        }

    }
}
