/*
 * A Realm-persisted record of one downloaded episode, keyed by epId, that stores download
 * progress, display metadata, license and DRM data, playback position and error time together.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class DownloadedReleaseRealm : RealmObject {
    var ekId: Int = 0

    /**
     * The primary key means the stored records hold at most one entry per epId.
     */
    @PrimaryKey
    var epId: Int = 0
    var percentage: Float = 0.0f
    var remainingTime: Long = 0
    var url: String = ""
    var ekTitle: String = ""
    var episodeTitle: String = ""
    var posterUrl: String = ""
    var rating: Float = 0.0f
    var year: String = ""
    var genre: String = ""
    /**
     * Byte fields start empty rather than null.
     */
    var action: ByteArray = ByteArray(0)
    var drmExtra: DrmExtraRealm? = null
    var license: ByteArray = ByteArray(0)
    var vendorName: String = ""
    var downloadState: String? = null
    var isOldVersion: Boolean = false
    var lastUpdate: Long = 0
    var position: Int = 0
    var duration: Int = 0
    var bitrate: Long? = null
    var size: Long? = null
    var quality: String? = null
    var lastErrorDate: Long? = null
    /**
     * Non-null type defaults to "NONE".
     */
    var type: String = "NONE"
}
