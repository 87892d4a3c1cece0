/*
 * Converts data between three shapes as extension functions: nullable REST objects, app model
 * classes, and Realm objects for local storage. REST-to-model mappers fill each absent value with
 * a default, usually an empty string, 0 or false, with a few exceptions noted below.
 * Realm-to-model mappers rebuild Dates from epoch-millisecond longs and enums from stored constant
 * names, and model-to-Realm mappers reverse both and wrap lists in RealmLists. Nested objects go
 * through their own mappers, so mapping an EkInfo also maps its goods, tariffs, episodes, posters,
 * seasons and stream metadata. Every call builds new objects, and no state is shared between
 * calls.
 */
package app.data.mapper

import app.errors.NotFoundException
import app.model.Abon
import app.model.AuthorizeData
import app.model.City
import app.model.DownloadState
import app.model.DownloadedEkInfo
import app.model.DownloadedEpisode
import app.model.DownloadedRelease
import app.model.DrmExtra
import app.model.EkInfo
import app.model.EkMetadata
import app.model.EkMetadataFree
import app.model.Episode
import app.model.EpisodeCallback
import app.model.Goods
import app.model.PackageInfo
import app.model.PackageMetadata
import app.model.Poster
import app.model.Profile
import app.model.PromoCode
import app.model.PushPermission
import app.model.BrineVikMetadata
import app.model.ReleaseInfo
import app.model.ReleaseQuality
import app.model.ReleaseType
import app.model.RoleActor
import app.model.Season
import app.model.Street
import app.model.Tariff
import app.model.TvSchedule
import app.model.TvStream
import app.model.TvStreamMetadata
import app.model.enums.ActorRole
import app.model.enums.ReleaseQualityType
import io.realm.kotlin.ext.toRealmList
import app.utils.ModelEnums
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.localstorage.TvStreamRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EpisodeRest
import tv.obteza.data.models.rest.FilteredEkBlockRest
import tv.obteza.data.models.rest.GoodsRest
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.PosterRest
import tv.obteza.data.models.rest.PromoCodeRest
import tv.obteza.data.models.rest.BrineVikMetadataRest
import tv.obteza.data.models.rest.ReleaseQualityRest
import tv.obteza.data.models.rest.RoleActorRest
import tv.obteza.data.models.rest.TariffRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import tv.obteza.data.models.rest.TvStreamRest
import java.util.Date
import java.util.Locale

const val DEFAULT_ID = 0
const val DEFAULT_OFFSET = 0
const val DEFAULT_COUNT = 0


/**
 * The id is always set to 0 here and is not read from the REST object. Null flags become false,
 * null texts become empty strings, and a missing status becomes "not_purchased". parentId,
 * parentName, isApiDisabled and message keep their nullability.
 */
fun GoodsRest.toGoodsModel() = Goods(
    id = 0,
    isFree = isFree ?: false,
    isBought = isBought ?: false,
    isPromo = isPromo ?: false,
    vendorId = vendorId ?: 0,
    rentPeriodHourText = rentPeriodHourText.orEmpty(),
    goodType = goodType.orEmpty(),
    packageId = packageId ?: 0,
    packageName = packageName.orEmpty(),
    buyAt = buyAt,
    endedAt = endedAt,
    buyButtonText = buyButtonText.orEmpty(),
    partnerLabel = partnerLabel.orEmpty(),
    isPreview = isPreview ?: false,
    actions = actions.orEmpty(),
    isTrialCurrent = isTrialCurrent ?: false,
    notAvailableText = notAvailableText.orEmpty(),
    tariffs = tariffs?.map { it.toTariffModel() }.orEmpty(),
    packageIcon = packageIcon.orEmpty(),
    packageDescription = packageDescription.orEmpty(),
    status = status ?: "not_purchased",
    isActiveParent = isActiveParent ?: false,
    storeType = storeType.orEmpty(),
    parentId = parentId,
    parentName = parentName,
    isApiDisabled = isApiDisabled,
    message = message,
)

/**
 * The model id is stored as ekId, and GoodsRealm.toGoodsModel reads it back from there. Dates are
 * stored as epoch milliseconds, and a null date stays null. actions and tariffs are copied into
 * new RealmLists.
 */
fun Goods.toGoodsRealm(): GoodsRealm {
    val realm = GoodsRealm()
    realm.ekId = id
    realm.isFree = isFree
    realm.isBought = isBought
    realm.isPromo = isPromo
    realm.vendorId = vendorId
    realm.rentPeriodHourText = rentPeriodHourText
    realm.goodType = goodType
    realm.packageId = packageId
    realm.packageName = packageName
    // Date.time gives milliseconds since the epoch, so Date(1500) is stored as 1500L and turned
    // back into Date(1500) when read.
    realm.buyAt = buyAt?.time
    realm.endedAt = endedAt?.time
    realm.buyButtonText = buyButtonText
    realm.partnerLabel = partnerLabel
    realm.isPreview = isPreview
    realm.actions = actions.toRealmList()
    realm.isTrialCurrent = isTrialCurrent
    realm.notAvailableText = notAvailableText
    realm.tariffs = tariffs.map { it.toTariffRealm() }.toRealmList()
    realm.packageIcon = packageIcon
    realm.packageDescription = packageDescription
    realm.status = status
    realm.isActiveParent = isActiveParent
    realm.storeType = storeType
    realm.parentId = parentId
    realm.parentName = parentName
    realm.isApiDisabled = isApiDisabled
    realm.message = message
    return realm
}

/**
 * A null storeId or testStoreId is stored as "", so reading the tariff back gives "" and never
 * null for these two fields.
 */
private fun Tariff.toTariffRealm(): TariffRealm {
    val realm = TariffRealm()
    realm.storeName = storeName
    realm.storeProductId = storeProductId
    realm.payText = payText
    realm.payInfo = payInfo
    realm.type = type
    realm.packageId = packageId
    realm.price = price
    realm.currency = currency
    realm.isTrial = isTrial
    realm.storeId = storeId ?: ""
    realm.testStoreId = testStoreId ?: ""
    realm.texts = texts.toRealmList()
    return realm
}

/**
 * The package id comes from the nested goods and falls back to -1. The nested goods mapping uses 0
 * instead, so when packageId is null, PackageInfo.id is -1 while goods.packageId is 0.
 */
fun PackageInfoRest.toPackageInfoModel(): PackageInfo {
    return PackageInfo(
        id = goodsRest.packageId ?: -1,
        name = name.orEmpty(),
        posterUrl = posterUrl.orEmpty(),
        widePosterUrl = widePosterUrl.orEmpty(),
        promoPosterUrl = promoPosterUrl.orEmpty(),
        description = description.orEmpty(),
        offer = offer.orEmpty(),
        goods = goodsRest.toGoodsModel()
    )
}

/**
 * birthday is optional epoch milliseconds and stays null when absent, while createdAt is always
 * turned into a Date. A null pushPermissions list becomes an empty list.
 */
fun ProfileRealm.toProfileModel() = Profile(
    id = id,
    name = name,
    avatarUrl = avatarUrl,
    email = email,
    phone = phone,
    birthday = birthday?.let { Date(it) },
    sex = sex,
    isZalviRex = isZalviRex,
    createdAt = Date(createdAt),
    isDeviceUid = isDeviceUid,
    pushPermissions = pushPermissions?.map { it.toPushPermissionModel() } ?: emptyList(),
)

/**
 * A null name or title becomes an empty string, and id and isActive are copied unchanged.
 */
private fun PushPermissionRealm.toPushPermissionModel() = PushPermission(
    id = id,
    name = name ?: "",
    title = title ?: "",
    isActive = isActive,
)

fun PushPermission.toPushPermissionRealm(): PushPermissionRealm {
    val realm = PushPermissionRealm()
    realm.name = this.name
    realm.title = this.title
    realm.id = this.id
    realm.isActive = this.isActive
    return realm
}

/**
 * Fills each missing field: the id becomes 0 and each text becomes an empty string.
 */
fun BrineVikMetadataRest.toBrineVikMetadataModel() = BrineVikMetadata(
    id = this.id ?: 0,
    title = this.title.orEmpty(),
    posterUrl = this.posterUrl.orEmpty(),
    rules = this.rules.orEmpty(),
)

/**
 * Missing values become SD quality, size 0 and bitrate 0, so an empty REST object still yields a
 * usable ReleaseQuality.
 */
fun ReleaseQualityRest.toReleaseQualityModel() = ReleaseQuality(
    quality = quality ?: ReleaseQualityType.SD,
    size = size ?: 0L,
    bitrate = bitrate ?: 0L
)

/**
 * Rebuilds the role enum from the stored name. Both a null name and a name that matches no
 * ActorRole constant give UNKNOWN, so a bad stored value never stops the mapping.
 */
fun RoleActorRealm.toRoleActorModel(): RoleActor {
    val roleTypeName = roleType
    val role = if (roleTypeName == null) {
        ActorRole.UNKNOWN
    } else {
        try {
            // valueOf needs an exact, case-sensitive constant name and throws
            // IllegalArgumentException otherwise, which the catch below turns into UNKNOWN.
            ActorRole.valueOf(roleTypeName)
        } catch (e: Exception) {
            ActorRole.UNKNOWN
        }
    }
    return RoleActor(
        actorId = id,
        photoUrl = photoUrl,
        actorName = actorName,
        actorOrigName = actorOrigName,
        roleName = roleName,
        roleType = role,
        isFavorite = isFavorite,
    )
}

/**
 * Reads the role type the same way as the Realm version, with the same UNKNOWN fallback. Every
 * other field gets a default: id 0, empty strings, and false when isFavourite is missing.
 */
fun RoleActorRest.toRoleActorModel(): RoleActor {
    val actorId = id ?: 0
    val photo = photoUrl.orEmpty()
    val name = actorName.orEmpty()
    val origName = actorOrigName.orEmpty()
    val role = roleName.orEmpty()
    val roleTypeName = roleType
    val type = if (roleTypeName == null) {
        ActorRole.UNKNOWN
    } else {
        try {
            ActorRole.valueOf(roleTypeName)
        } catch (e: Exception) {
            ActorRole.UNKNOWN
        }
    }
    return RoleActor(
        actorId = actorId,
        photoUrl = photo,
        actorName = name,
        actorOrigName = origName,
        roleName = role,
        roleType = type,
        isFavorite = isFavourite ?: false,
    )
}

/**
 * Stores the enum constant's name, which is the exact string that toRoleActorModel passes back to
 * valueOf, so a stored role reads back as the same constant.
 */
fun RoleActor.toRoleActorRealm(): RoleActorRealm {
    val realm = RoleActorRealm()
    realm.id = actorId
    realm.photoUrl = photoUrl
    realm.actorName = actorName
    realm.actorOrigName = actorOrigName
    realm.roleName = roleName
    realm.roleType = roleType.name
    realm.isFavorite = isFavorite
    return realm
}

/**
 * A missing air start or end becomes Date(), the current time at the moment of mapping, so both
 * bounds can be almost equal. A missing stream id becomes 0.
 */
fun TvScheduleRest.toTvScheduleModel() = TvSchedule(
    streamId = streamId ?: 0,
    title = title.orEmpty(),
    description = description.orEmpty(),
    posterUrl = posterUrl.orEmpty(),
    tvAirDateStart = tvAirDateStart ?: Date(),
    tvAirDateEnd = tvAirDateEnd ?: Date(),
    year = year.orEmpty(),
    announceUrl = announceUrl.orEmpty()
)

/**
 * Copies every field. The stored isFavorite becomes the model's isFavourite, and the stored order
 * value is not read.
 */
fun TvStreamRealm.toTvStreamModel() = TvStream(
    id = this.id,
    posterUrl = this.posterUrl,
    thumbUrl = this.thumbUrl,
    isHd = this.isHd,
    name = this.name,
    isLocked = this.isLocked,
    livePosterUrl = this.livePosterUrl,
    hasArchive = this.hasArchive,
    archiveHours = this.archiveHours,
    description = this.description,
    isFavourite = this.isFavorite,
)

/**
 * id, isHd, isLocked, hasArchive and archiveHours are copied unchanged. Texts default to empty
 * strings, and isFavourite defaults to false.
 */
fun TvStreamRest.toTvStreamModel() = TvStream(
    id = id,
    posterUrl = posterUrl.orEmpty(),
    thumbUrl = thumbUrl.orEmpty(),
    isHd = isHd,
    name = name.orEmpty(),
    isLocked = isLocked,
    livePosterUrl = livePosterUrl.orEmpty(),
    hasArchive = hasArchive,
    archiveHours = archiveHours,
    description = description.orEmpty(),
    isFavourite = isFavourite ?: false,
)

/**
 * A missing isLastPage counts as true, so an answer without the flag is treated as the last page.
 * A missing cursor becomes an empty string.
 */
fun TvStreamMetadataRest.toTvStreamMetadataModel() = TvStreamMetadata(
    id = id,
    name = name.orEmpty(),
    posterUrl = posterUrl.orEmpty(),
    cursor = cursor.orEmpty(),
    isLastPage = isLastPage ?: true,
)

/**
 * Copies the five metadata fields into a new Realm object. EkInfo.toEkInfoRealm uses this function
 * for its nested stream.
 */
fun TvStreamMetadata.toTvStreamMetadataRealm(): TvStreamMetadataRealm {
    val realm = TvStreamMetadataRealm()
    realm.id = id
    realm.name = name
    realm.posterUrl = posterUrl
    realm.cursor = cursor
    realm.isLastPage = isLastPage
    return realm
}

/**
 * index is stored as order, a field the TvStream model does not have. The position therefore has
 * to come from the caller, and toTvStreamModel drops it again when reading.
 */
fun TvStream.toTvStream(index: Int): TvStreamRealm {
    val realm = TvStreamRealm()
    realm.id = this.id
    realm.order = index
    realm.posterUrl = this.posterUrl
    realm.thumbUrl = this.thumbUrl
    realm.isHd = this.isHd
    realm.name = this.name
    realm.isLocked = this.isLocked
    realm.livePosterUrl = this.livePosterUrl
    realm.hasArchive = this.hasArchive
    realm.archiveHours = this.archiveHours
    realm.description = this.description
    realm.isFavorite = this.isFavourite
    return realm
}

/**
 * cityId, streetId, house and flat come from the caller. Only id, name and phone are read
 * from the Abon.
 */
fun Abon.toAbonRealm(cityId: Int, streetId: Int, house: String, flat: String): AbonRealm {
    val realm = AbonRealm()
    realm.cityId = cityId
    realm.streetId = streetId
    realm.house = house
    realm.flat = flat
    realm.id = this.id
    realm.name = this.name
    realm.phone = this.phone
    return realm
}

/**
 * City, street and abon are rebuilt inline from their stored objects. Each stays null when its
 * stored object is null, and each null text inside becomes an empty string. The isZalviRex flags
 * become the isProvider and isNumberInProvider fields.
 */
fun AuthorizeDataRealm.toAuthorizeDataModel() = AuthorizeData(
    login = login ?: "",
    password = password ?: "",
    city = city?.let {
        City(
            id = it.id,
            name = it.name ?: "",
        )
    },
    street = street?.let {
        Street(
            id = it.id,
            name = it.name ?: "",
        )
    },
    house = house ?: "",
    flat = flat ?: "",
    phone = phone ?: "",
    abon = abon?.let {
        Abon(
            id = it.id,
            name = it.name ?: "",
            phone = it.phone ?: "",
        )
    },
    isProviderUser = isZalviRexUser,
    isNumberInProvider = isNumberInZalviRex,
    smsReceived = smsReceived,
)

/**
 * Only id, title, posterUrl, type and packageId come from the Realm object. Episodes, releases and
 * seasons must be supplied by the caller. The arguments are passed by position, so their order has
 * to match the DownloadedEkInfo constructor.
 */
fun DownloadedEkInfoRealm.toDownloadedEkInfoModel(
    downloadedEpisodes: List<DownloadedEpisode>,
    downloadedReleases: List<DownloadedRelease>,
    seasons: ArrayList<Season>
) = DownloadedEkInfo(
    this.id,
    this.title,
    this.posterUrl,
    this.type,
    this.packageId,
    downloadedEpisodes,
    seasons,
    downloadedReleases
)

/**
 * The stored epId becomes the model's id, and the stored size is not read back.
 */
fun DownloadedEpisodeRealm.toDownloadedEpisodeModel() = DownloadedEpisode(
    id = epId,
    orderNumber = orderNumber,
    position = position,
    title = title,
    posterUrl = posterUrl,
    isFree = isFree,
)

/**
 * The model id is stored as ekId, and the separate epId argument becomes epId. Reading the result
 * back gives a model whose id is that epId. For example, id 7 with epId 3 is stored as ekId 7 and
 * epId 3, and reads back with id 3.
 */
fun DownloadedEpisode.toDownloadedEpisodeRealm(epId: Int, size: Int): DownloadedEpisodeRealm {
    val realm = DownloadedEpisodeRealm()
    realm.ekId = id
    realm.epId = epId
    realm.size = size
    realm.orderNumber = orderNumber
    realm.position = position
    realm.title = title
    realm.posterUrl = posterUrl
    realm.isFree = isFree
    return realm
}

/**
 * Stored enum names are read back in two ways. downloadState must match a DownloadState constant,
 * and null means DOWNLOADED. type is looked up without throwing and falls back to NONE. Dates are
 * epoch milliseconds, and lastErrorDate stays null when absent.
 */
fun DownloadedReleaseRealm.toDownloadedReleaseModel() = DownloadedRelease(
    ekId = this.ekId,
    epId = this.epId,
    rating = this.rating,
    remainingTime = this.remainingTime,
    ekTitle = this.ekTitle,
    episodeTitle = this.episodeTitle,
    posterUrl = this.posterUrl,
    year = this.year,
    duration = this.duration,
    url = this.url,
    genre = this.genre,
    action = this.action,
    drmExtra = this.drmExtra?.run {
        // Copies type, licenseServer and extra into a new DrmExtra. A null stored drmExtra gives
        // null.
        DrmExtra(
            type = this.type,
            licenseServer = this.licenseServer,
            extra = this.extra
        )
    },
    license = this.license,
    vendorName = this.vendorName,
    downloadState = this.downloadState?.let { type ->
        DownloadState.valueOf(type)
    } ?: DownloadState.DOWNLOADED,
    isOldVersion = this.isOldVersion,
    lastUpdate = Date(this.lastUpdate),
    percentage = this.percentage,
    position = this.position,
    releaseQuality = this.takeIf {
        // A ReleaseQuality is built only when quality, size and bitrate are all present, which
        // makes the !! below hold. For example, bitrate 4000 with a null size gives null. A
        // quality name that matches no ReleaseQualityType constant makes valueOf throw.
        it.bitrate != null && it.size != null && it.quality != null
    }?.let {
        ReleaseQuality(
            quality = ReleaseQualityType.valueOf(it.quality!!),
            size = it.size!!,
            bitrate = it.bitrate!!
        )
    },
    lastErrorDate = this.lastErrorDate?.let(::Date),
    type = ReleaseType.values().firstOrNull { it.name == this.type } ?: ReleaseType.NONE
)

/**
 * Throws NotFoundException when the stored goods is null, so an EkInfo never comes out without
 * goods. Null thumbnail, wide-poster and logotype URLs become empty strings. Genres are unwrapped
 * from RealmString, and updatedAt goes from milliseconds back to a Date.
 */
fun EkInfoRealm.toEkInfoModel() = EkInfo(
    ekId = id,
    title = title,
    titleOrig = titleOrig,
    type = type,
    posterUrl = posterUrl,
    thumbPosterUrl = thumbPosterUrl ?: "",
    widePosterUrl = widePosterUrl ?: "",
    thumbWidePosterUrl = thumbWidePosterUrl ?: "",
    year = year,
    kinopoisk = kinopoisk,
    ageRating = ageRating,
    isHd = isHd,
    is3d = is3d,
    is4k = is4k,
    description = description,
    genre = genre,
    genres = genres.map { it.value },
    contentTags = contentTags,
    newEpisodeDate = newEpisodeDate,
    isWatchLater = isWatchLater,
    isFavourite = isFavorite,
    rating = rating,
    isDownload = isDownload,
    trailerEpisode = trailerEpisode?.toEpisodeModel(),
    goods = goods?.toGoodsModel() ?: throw NotFoundException("Goods == null"),
    isEmbedded = isEmbedded,
    logotypeUrl = logotypeUrl ?: "",
    updatedAt = updatedAt?.let { Date(it) },
    tvStream = tvStream?.let {
        // Builds the stream metadata inline from the five stored fields, with no defaults applied.
        // A null stored stream gives a null tvStream.
        TvStreamMetadata(
            id = it.id,
            name = it.name,
            posterUrl = it.posterUrl,
            cursor = it.cursor,
            isLastPage = it.isLastPage,
        )
    },
    episodes = episodes.map { it.toEpisodeModel() },
    seasons = seasons.map(SeasonRealm::toSeasonModel),
)

/**
 * Copies the season fields and maps each nested episode with EpisodeRealm.toEpisodeModel.
 */
private fun SeasonRealm.toSeasonModel() = Season(
    number = number,
    id = id,
    description = description,
    isSelected = isSelected,
    selectedEpisodeId = selectedEpisodeId,
    episodes = episodes.map { it.toEpisodeModel() },
)

/**
 * Builds a whole new Realm graph from the model: goods with their tariffs, an optional trailer
 * episode, optional stream metadata, the episodes, and the seasons with their own episodes. Genres
 * are wrapped in RealmString, and updatedAt is stored as milliseconds.
 */
fun EkInfo.toEkInfoRealm(): EkInfoRealm {
    val realm = EkInfoRealm()
    realm.id = this.ekId
    realm.title = this.title
    realm.titleOrig = this.titleOrig
    realm.type = this.type
    realm.posterUrl = this.posterUrl
    realm.thumbPosterUrl = this.thumbPosterUrl
    realm.widePosterUrl = this.widePosterUrl
    realm.thumbWidePosterUrl = this.thumbWidePosterUrl
    realm.year = this.year
    realm.kinopoisk = this.kinopoisk
    realm.ageRating = this.ageRating
    realm.isHd = this.isHd
    realm.is3d = this.is3d
    realm.is4k = this.is4k
    realm.description = this.description
    realm.genre = this.genre
    realm.genres = this.genres.map { RealmString(it) }.toRealmList()
    realm.contentTags = this.contentTags
    realm.newEpisodeDate = this.newEpisodeDate
    realm.isWatchLater = this.isWatchLater
    realm.isFavorite = this.isFavourite
    realm.rating = this.rating
    realm.isDownload = this.isDownload
    realm.trailerEpisode = trailerEpisode?.toEpisodeRealm()
    realm.goods = this.goods.toGoodsRealm()
    realm.isEmbedded = this.isEmbedded
    realm.logotypeUrl = this.logotypeUrl
    realm.updatedAt = this.updatedAt?.time
    realm.tvStream = tvStream?.toTvStreamMetadataRealm()
    realm.episodes = this.episodes.map { it.toEpisodeRealm() }.toRealmList()
    realm.seasons = this.seasons.map { it.toSeasonRealm() }.toRealmList()
    return realm
}

/**
 * Nested episodes are converted one by one into a new RealmList, so every season owns its own
 * copies of its episodes.
 */
private fun Season.toSeasonRealm(): SeasonRealm {
    val realm = SeasonRealm()
    realm.number = number
    realm.id = id
    realm.description = description
    realm.isSelected = isSelected
    realm.selectedEpisodeId = selectedEpisodeId
    realm.episodes = episodes.map { it.toEpisodeRealm() }.toRealmList()
    return realm
}

/**
 * Genres and countries are stored as objects, and only their names are taken. A null
 * thumbBannerUrl becomes an empty string, and every other field is copied as it is.
 */
fun EkMetadataRealm.toEkMetadataModel(): EkMetadata = EkMetadata(
    id = id,
    ekType = ekType,
    newEpisodesCount = newEpisodesCount,
    posterUrl = posterUrl,
    widePosterUrl = widePosterUrl,
    widePreviewUrl = widePreviewUrl,
    wideBackUrl = wideBackUrl,
    thumbPosterUrl = thumbPosterUrl,
    thumbWidePosterUrl = thumbWidePosterUrl,
    thumbWidePreviewUrl = thumbWidePreviewUrl,
    thumbWideBackUrl = thumbWideBackUrl,
    thumbBannerUrl = thumbBannerUrl ?: "",
    ekTitle = ekTitle,
    kinopoiskR = kinopoiskR,
    ratingValue = ratingValue,
    recReason = recReason,
    genre = genre,
    year = year,
    stickerImageUrl = stickerImageUrl,
    genres = genres.map(GenreRealm::name),
    countries = countries.map(CountryRealm::name),
    cursor = cursor,
    isLastPage = isLastPage,
)

/**
 * Fills each missing field: 0 for id and ageRating, an empty string for texts, and true for
 * isLastPage, so a missing flag ends paging.
 */
fun EkMetadataFreeRest.toEkMetadataFreeModel() = EkMetadataFree(
    id = this.id ?: 0,
    title = this.title.orEmpty(),
    titleOrig = this.titleOrig.orEmpty(),
    type = this.type.orEmpty(),
    posterUrl = this.posterUrl.orEmpty(),
    ageRating = this.ageRating ?: 0,
    embeddedUrl = this.embeddedUrl.orEmpty(),
    year = this.year.orEmpty(),
    stickerImageUrl = this.stickerImageUrl.orEmpty(),
    partnerLabel = this.partnerLabel.orEmpty(),
    cursor = this.cursor.orEmpty(),
    isLastPage = this.isLastPage ?: true,
)

/**
 * A new GenreRealm or CountryRealm is created for each name, in list order. Duplicate names are
 * kept as separate objects.
 */
fun EkMetadata.toEkMetadataRealm(): EkMetadataRealm {
    val realm = EkMetadataRealm()
    realm.id = id
    realm.ekType = ekType
    realm.newEpisodesCount = newEpisodesCount
    realm.posterUrl = posterUrl
    realm.widePosterUrl = widePosterUrl
    realm.widePreviewUrl = widePreviewUrl
    realm.wideBackUrl = wideBackUrl
    realm.thumbPosterUrl = thumbPosterUrl
    realm.thumbWidePosterUrl = thumbWidePosterUrl
    realm.thumbWidePreviewUrl = thumbWidePreviewUrl
    realm.thumbWideBackUrl = thumbWideBackUrl
    realm.thumbBannerUrl = thumbBannerUrl
    realm.ekTitle = ekTitle
    realm.kinopoiskR = kinopoiskR
    realm.ratingValue = ratingValue
    realm.recReason = recReason
    realm.genre = genre
    realm.year = year
    realm.stickerImageUrl = stickerImageUrl
    realm.genres = genres.map { name ->
        val genreRealm = GenreRealm()
        genreRealm.name = name
        genreRealm
    }.toRealmList()
    realm.countries = countries.map { name ->
        val countryRealm = CountryRealm()
        countryRealm.name = name
        countryRealm
    }.toRealmList()
    realm.cursor = cursor
    realm.isLastPage = isLastPage
    return realm
}

/**
 * Unwraps studios and devTypes from RealmString values and rebuilds each stored poster field by
 * field.
 */
fun EpisodeRealm.toEpisodeModel() = Episode(
    id = id,
    orderNumber = orderNumber,
    title = title,
    titleOrig = titleOrig,
    posterUrl = posterUrl,
    duration = duration,
    studios = studios.map { it.value },
    devTypes = devTypes.map { it.value },
    isWatched = isWatched,
    isFree = isFree,
    position = position,
    watchId = watchId,
    ekPosterUrl = ekPosterUrl,
    isDownload = isDownload,
    isAnnounce = isAnnounce,
    posters = posters.map { poster ->
        poster.run {
            Poster(
                width = width,
                height = height,
                type = type,
                name = name,
                url = url,
                orientation = orientation,
            )
        }
    },
)

/**
 * The episode poster falls back first to ekPosterUrl and then to an empty string. For example, a
 * null posterUrl with ekPosterUrl "a.jpg" gives "a.jpg". A missing isDownload defaults to true,
 * while the other missing flags default to false. id, orderNumber, isWatched and position are
 * copied unchanged.
 */
fun EpisodeRest.toEpisodeModel(ekPosterUrl: String?) = Episode(
    id = id,
    orderNumber = orderNumber,
    title = title.orEmpty(),
    titleOrig = titleOrig.orEmpty(),
    posterUrl = posterUrl ?: ekPosterUrl.orEmpty(),
    duration = duration ?: 0,
    studios = studios.orEmpty(),
    devTypes = devTypes.orEmpty(),
    isWatched = isWatched,
    isFree = isFree ?: false,
    position = position,
    watchId = watchId.orEmpty(),
    ekPosterUrl = ekPosterUrl.orEmpty(),
    isDownload = isDownload ?: true,
    isAnnounce = isAnnounce ?: false,
    posters = posters?.map { it.toPosterModel() }.orEmpty(),
)

/**
 * Missing width and height become 0, and missing texts become empty strings.
 */
private fun PosterRest.toPosterModel() = Poster(
    width = width ?: 0,
    height = height ?: 0,
    type = type.orEmpty(),
    name = name.orEmpty(),
    url = url.orEmpty(),
    orientation = orientation.orEmpty()
)

/**
 * studios and devTypes are wrapped in RealmString, and each poster becomes a new PosterRealm, so
 * the stored episode shares no list with the model.
 */
fun Episode.toEpisodeRealm(): EpisodeRealm {
    val realm = EpisodeRealm()
    realm.id = this.id
    realm.orderNumber = this.orderNumber
    realm.title = this.title
    realm.titleOrig = this.titleOrig
    realm.posterUrl = this.posterUrl
    realm.duration = this.duration
    realm.studios = this.studios.map { RealmString(it) }.toRealmList()
    realm.devTypes = this.devTypes.map { RealmString(it) }.toRealmList()
    realm.isWatched = this.isWatched
    realm.isFree = this.isFree
    realm.position = this.position
    realm.watchId = this.watchId
    realm.ekPosterUrl = this.ekPosterUrl
    realm.isDownload = this.isDownload
    realm.isAnnounce = this.isAnnounce
    realm.posters = this.posters.map { it.toPosterRealm() }.toRealmList()
    return realm
}

/**
 * Copies all six poster fields into a new Realm object.
 */
private fun Poster.toPosterRealm(): PosterRealm {
    val realm = PosterRealm()
    realm.width = this.width
    realm.height = this.height
    realm.type = this.type
    realm.name = this.name
    realm.url = this.url
    realm.orientation = this.orientation
    return realm
}

/**
 * Reverses Goods.toGoodsRealm: ekId becomes id, and stored milliseconds become Dates again, with
 * null kept as null. Null texts become empty strings, and a null status becomes "not_purchased" to
 * match the REST mapping. A null tariffs list becomes an empty list.
 */
fun GoodsRealm.toGoodsModel() = Goods(
    id = ekId,
    isFree = isFree,
    isBought = isBought,
    isPromo = isPromo,
    vendorId = vendorId,
    rentPeriodHourText = rentPeriodHourText ?: "",
    goodType = goodType ?: "",
    packageId = packageId,
    packageName = packageName ?: "",
    buyAt = buyAt?.let { Date(it) },
    endedAt = endedAt?.let { Date(it) },
    buyButtonText = buyButtonText ?: "",
    partnerLabel = partnerLabel ?: "",
    isPreview = isPreview,
    actions = actions.toList(),
    isTrialCurrent = isTrialCurrent,
    notAvailableText = notAvailableText ?: "",
    tariffs = tariffs?.map(TariffRealm::toTariffModel) ?: emptyList(),
    packageIcon = packageIcon ?: "",
    packageDescription = packageDescription ?: "",
    status = status ?: "not_purchased",
    isActiveParent = isActiveParent,
    storeType = storeType ?: "",
    parentId = parentId,
    parentName = parentName,
    isApiDisabled = isApiDisabled,
    message = message,
)

/**
 * A null payInfo, currency, storeId or testStoreId becomes an empty string, and null texts become
 * an empty list. All other fields are copied unchanged.
 */
private fun TariffRealm.toTariffModel() = Tariff(
    storeName = this.storeName,
    storeProductId = this.storeProductId,
    payText = this.payText,
    payInfo = this.payInfo ?: "",
    type = this.type,
    packageId = this.packageId,
    price = this.price,
    currency = this.currency ?: "",
    isTrial = this.isTrial,
    storeId = this.storeId ?: "",
    testStoreId = this.testStoreId ?: "",
    texts = this.texts?.toList() ?: emptyList(),
)
