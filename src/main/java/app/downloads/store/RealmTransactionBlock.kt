/*
 * Implements (Any?) -> Any so one instance can be passed where a function is expected, as the
 * delete wrappers do with realm.write. The param is cast according to kind, so a param of the
 * wrong type throws ClassCastException. The id is read as an episode id for kind 0, an epId for
 * kind 1 and an actor id otherwise, and both delete kinds return Unit.
 */
package app.downloads.store

import io.realm.kotlin.MutableRealm
import app.data.mapper.toEkMetadataFromRest
import app.model.ActorInfo
import app.model.Group
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.rest.ActorInfoRest
import util.formatDate

// kind 0: deletes a downloaded episode, 1: deletes the releases of an episode,
// otherwise: maps an ActorInfoRest to an ActorInfo with the given id.
class RealmTransactionBlock(
    val id: Int,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                val mutableRealm = param as MutableRealm
                val episode = mutableRealm.query(DownloadedEpisodeRealm::class, "id == $0", id).first().find()
                // A missing episode is a no-op, so deleting the same episode twice does nothing.
                if (episode == null) {
                    Unit
                } else {
                    // seasonId and ekId are read before the delete because the deleted object is
                    // no longer valid to read afterwards.
                    val seasonId = episode.seasonId
                    val ekId = episode.ekId
                    mutableRealm.delete(episode)
                    // Drop the season and the ek once nothing is left under them.
                    if (seasonId != -1) {
                        // Example: deleting the last episode of season 5 under ek 9 removes season
                        // 5, and if ek 9 then has no seasons left, the ek row is deleted too.
                        if (mutableRealm.query(DownloadedEpisodeRealm::class, "seasonId == $0", seasonId).find().isEmpty()) {
                            mutableRealm.delete(mutableRealm.query(DownloadedSeasonRealm::class, "id == $0", seasonId).find())
                        }
                        if (mutableRealm.query(DownloadedSeasonRealm::class, "ekId == $0", ekId).find().isEmpty()) {
                            mutableRealm.delete(mutableRealm.query(DownloadedEkInfoRealm::class, "id == $0", ekId).find())
                        }
                    } else if (mutableRealm.query(DownloadedEpisodeRealm::class, "ekId == $0 AND seasonId == -1", ekId).find()
                            .isEmpty()) {
                        // For a loose episode, only the remaining loose episodes of the ek decide
                        // whether the ek row is deleted.
                        mutableRealm.delete(mutableRealm.query(DownloadedEkInfoRealm::class, "id == $0", ekId).find())
                    }
                    Unit
                }
            }
            1 -> {
                val mutableRealm = param as MutableRealm
                // Deletes all releases with that epId; zero matches deletes nothing.
                mutableRealm.delete(mutableRealm.query(DownloadedReleaseRealm::class, "epId == $0", id).find())
                Unit
            }
            else -> {
                val rest = param as ActorInfoRest
                // Null REST fields become empty strings, false or empty lists, while the dates are
                // passed through formatDate as they are.
                ActorInfo(
                    id,
                    rest.name ?: "",
                    rest.origName ?: "",
                    rest.isFavorite ?: false,
                    rest.photoUrl ?: "",
                    formatDate(rest.birthDate),
                    formatDate(rest.deathDate),
                    rest.twitterUrl ?: "",
                    rest.instagramUrl ?: "",
                    rest.groups?.map { group ->
                        Group(
                            group.roleType ?: "",
                            group.films?.map { it.toEkMetadataFromRest() } ?: emptyList(),
                        )
                    } ?: emptyList(),
                )
            }
        }
    }
}
