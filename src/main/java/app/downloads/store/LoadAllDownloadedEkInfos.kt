/*
 * Builds the full downloads tree and returns one DownloadedEkInfo for each stored ek. For each ek
 * it queries the episodes that belong to no season, then its seasons with their episodes, then its
 * releases. Each ek costs one loose-episode query, one season query, one episode query per season
 * and one release query.
 */
package app.downloads.store

import app.data.mapper.toDownloadedEkInfoModel
import app.data.mapper.toDownloadedEpisodeModel
import app.data.mapper.toDownloadedReleaseModel
import app.model.DownloadedEkInfo
import app.model.DownloadedSeason
import app.model.Season
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm

// Loads every downloaded ek with its loose episodes, its seasons and its releases.
suspend fun LoadAllDownloadedEkInfos(store: ContextRealmStore): ArrayList<DownloadedEkInfo> {
    val realm = store.realm()
    val result = ArrayList<DownloadedEkInfo>()

    // TRUEPREDICATE matches all rows, so every ek is included, and the result keeps query order
    // with no sort applied.
    realm.query(DownloadedEkInfoRealm::class, "TRUEPREDICATE").find().forEach { ekInfo ->
        val episodes = realm.query(DownloadedEpisodeRealm::class, "ekId == $0 AND seasonId == -1", ekInfo.id)
            .find().map { it.toDownloadedEpisodeModel() }
            .sortedWith(ModelComparator(23))

        val seasons = mutableListOf<DownloadedSeason>()
        // Each season gets its own episode query, filtered on both ekId and seasonId.
        realm.query(DownloadedSeasonRealm::class, "ekId == $0", ekInfo.id).find().forEach { sd ->
            val sEps = realm.query(DownloadedEpisodeRealm::class, "ekId == $0 AND seasonId == $1", ekInfo.id, sd.id)
                .find().map { it.toDownloadedEpisodeModel() }
                .sortedWith(ModelComparator(25))
            seasons.add(DownloadedSeason(id = sd.id, number = sd.number, episodes = sEps))
        }

        val releases = realm.query(DownloadedReleaseRealm::class, "ekId == $0", ekInfo.id)
            .find().map { it.toDownloadedReleaseModel() }

        // Seasons are sorted, copied into a new ArrayList and passed as ArrayList<Season>. The
        // cast is unchecked, hence the suppression.
        result.add(
            @Suppress("UNCHECKED_CAST")
            ekInfo.toDownloadedEkInfoModel(
                downloadedEpisodes = episodes,
                seasons = ArrayList<Any>(seasons.sortedWith(ModelComparator(24))) as ArrayList<Season>,
                downloadedReleases = releases,
            )
        )
        result.toList()
    }

    return result
}
