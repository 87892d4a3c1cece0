/*
 * Holds the application context and a lazily resolved Realm for user deletion; extension functions
 * in this package reach the realm through realmHolder. deleteUser clears every object of the
 * listed download and DRM classes in one write transaction.
 */
package app.userdelete

import android.content.Context
import io.realm.kotlin.Realm
import javax.inject.Inject
import dagger.Lazy
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DownloadedSeasonRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm

data class DeleteUserHelper
@Inject
constructor(
  @dagger.hilt.android.qualifiers.ApplicationContext val applicationContext: Context,
  val lazyRealm: Lazy<Realm>
) {
  // The Realm is fetched from the Dagger Lazy only on the first realmHolder.value access and then
  // reused.
  internal val realmHolder = lazy { lazyRealm.get() }

  // Adding a realm model class here makes deleteUser delete its objects too.
  val realmClasses =
    arrayOf(
        DrmExtraRealm::class,
        DownloadedEpisodeRealm::class,
        DownloadedSeasonRealm::class,
        DownloadedReleaseRealm::class,
        DownloadedEkInfoRealm::class
      )
      .toSet()

  /** Removes the user's downloaded titles and their DRM data (the realmClasses) from the realm. */
  suspend fun deleteUser() = realmHolder.value.write { realmClasses.forEach { delete(it) } }
}
