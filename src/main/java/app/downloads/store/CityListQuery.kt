/*
 * Returns every stored city as a City; TRUEPREDICATE matches all rows, and a null name becomes an
 * empty string.
 */
package app.downloads.store

import app.model.City
import tv.obteza.data.models.localstorage.CityRealm

class CityListQuery(private val realmProvider: ContextRealmStore) {
    suspend operator fun invoke(): ArrayList<City> {
        val cities = realmProvider.realm().query(CityRealm::class, "TRUEPREDICATE").find()
        val cityList = ArrayList<City>(cities.size)
        for (cityRealm in cities) {
            cityList.add(City(cityRealm.id, cityRealm.name ?: ""))
        }
        return cityList
    }
}
