/*
 * Syncs the repository first, then rebuilds the filtered city list from the synced data.
 */
package app.city

suspend fun CityViewModel.initCities() {
    authRepository.syncAll()
    filterCities()
}
