package app.downloads.store

import android.content.Context
import app.data.mapper.toAuthorizeDataModel
import app.data.mapper.toEkInfoModel
import app.data.mapper.toEkInfoRealm
import app.download4.GlobalRepository
import app.model.AuthorizeData
import app.model.EkInfo
import app.model.Profile
import app.model.Token
import app.store.EkInfoStore
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.*
import tv.obteza.data.models.localstorage.DrmExtraRealm
import tv.obteza.data.models.localstorage.TokenRealm

/** The app's local storage: the realm of the localstorage models, and this device's uid. */
class ContextRealmStore(context: Context) : EkInfoStore {
    /**
     * The store value is built on first access, not when this holder is created.
     */
    val store = lazy { Realm.open(RealmConfiguration.Builder(setOf(TokenRealm::class, DownloadedReleaseRealm::class, DrmExtraRealm::class,
        BrineVikScreenRealm::class, BrineVikRealm::class, BrineVikContainerRealm::class, BrineVikMetadataRealm::class, EkMetadataRealm::class,
        EkMetadataFreeRealm::class, EkMetadataContinueRealm::class, RoleActorRealm::class, TvStreamMetadataRealm::class, GenreRealm::class, CountryRealm::class,
        DownloadedEkInfoRealm::class, DownloadedEpisodeRealm::class, DownloadedSeasonRealm::class, app.userdelete.DeleteUserRealm::class,
        tv.obteza.data.models.localstorage.FilterGroupRealm::class, tv.obteza.data.models.localstorage.FilterRealm::class,
        tv.obteza.data.models.localstorage.EpisodeRealm::class, BravoRioRealm::class, EkInfoRealm::class, GoodsRealm::class, TariffRealm::class,
        SeasonRealm::class, RealmString::class, PosterRealm::class, AuthorizeDataRealm::class, CityRealm::class, StreetRealm::class, AbonRealm::class)).build()) }

    /** The device uid that the stored token is keyed by. */
    val deviceUid: String by lazy { GlobalRepository(context).deviceId.value }

    fun realm(): Realm = store.value

    /** Stores the title over the stored one, keeping its episodes' progress (merge). */
    suspend fun upsertEkInfo(item: EkInfo) {
        realm().write {
            val stored = query(EkInfoRealm::class, "id == $0", item.ekId).first().find()?.toEkInfoModel()
            copyToRealm((if (stored != null) merge(stored, item) else item).toEkInfoRealm(), UpdatePolicy.ALL)
        }
    }

    /** Replaces this device's token. */
    suspend fun saveToken(token: Token) {
        realm().write {
            copyToRealm(TokenRealm().apply {
                deviceUid = this@ContextRealmStore.deviceUid
                accessToken = token.accessToken
                refreshToken = token.refreshToken
                expiresIn = token.expiresIn
                tokenType = token.tokenType
            }, UpdatePolicy.ALL)
        }
    }

    // The sign-in data (address, abonent, phone) while the sign-in screens run; its realm model
    // AuthorizeDataRealm is not written on sign-in, so it is held here.
    private var authorizeData: AuthorizeData? = null

    fun syncAll(onDone: (AuthorizeData?) -> Unit) = onDone(authorizeData)

    /** The sign-in data saved last; before any, a fresh record's (AuthorizeDataRealm's defaults). */
    fun authorizeData(): AuthorizeData = authorizeData ?: AuthorizeDataRealm().toAuthorizeDataModel()

    fun saveItem(item: AuthorizeData) {
        authorizeData = item
    }

    fun clearAuthorizeData() {
        authorizeData = null
    }

    /** Forgets the signed-in user: the token, the sign-in data and the profile. */
    suspend fun clear() {
        realm().write { delete(TokenRealm::class) }
        authorizeData = null
        profile = null
    }

    // The profile last loaded (DataRepository); its realm mapper is not in the build yet.
    var profile: Profile? = null
        private set

    fun upsertProfile(value: Profile) {
        profile = value
    }
}
