package app.downloads.store

import mapper.toDownloadedEkInfoModel
import mapper.toDownloadedEpisodeModel
import mapper.toDownloadedReleaseModel
import model.DownloadedEkInfo
import app.model.DownloadedSeason
import sorting.ModelComparator
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm

// Loads one downloaded ek with its loose episodes, its seasons and its releases.
suspend fun LoadDownloadedEkInfo(store: RealmProvider, ekId: Int): DownloadedEkInfo? {
    val realm = store.realm()
    val ekInfo = realm.query(DownloadedEkInfoRealm::class, "id == $0", ekId).first().find()
        ?: return null

    // A seasonId of -1 marks episodes stored outside any season; these are listed directly on the
    // ek.
    val episodes = realm.query(DownloadedEpisodeRealm::class, "ekId == $0 AND seasonId == -1", ekInfo.id)
        .find().map { toDownloadedEpisodeModel(it) }
        .sortedWith(ModelComparator(20))

    val seasons = mutableListOf<DownloadedSeason>()
    realm.query(DownloadedSeasonRealm::class, "ekId == $0", ekInfo.id).find().forEach { sd ->
        val sEps = realm.query(DownloadedEpisodeRealm::class, "ekId == $0 AND seasonId == $1", ekInfo.id, sd.id)
            .find().map { toDownloadedEpisodeModel(it) }
            .sortedWith(ModelComparator(22))
        seasons.add(DownloadedSeason(id = sd.id, number = sd.number, episodes = sEps))
    }

    val releases = realm.query(DownloadedReleaseRealm::class, "ekId == $0", ekInfo.id)
        .find().map { toDownloadedReleaseModel(it) }

    // Seasons are sorted only after all are built, so each season's episodes are ordered
    // separately from the season order.
    return toDownloadedEkInfoModel(realm = ekInfo, episodes = episodes, seasons = seasons.sortedWith(ModelComparator(21)), releases = releases)
}
