package app.data.mapper

import app.model.AuthStatus
import app.model.EpisodeCallback
import tv.obteza.data.models.rest.FilteredEkBlockRest
import app.model.EkMetadata
import java.util.Locale
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.ListHistoryResponse
import app.model.PackageMetadata
import app.model.ReleaseInfo
import app.model.Tariff
import app.model.Profile
import app.model.PushPermission
import app.model.Token
import java.util.Date
import tv.obteza.data.models.rest.AuthAppResponse
import tv.obteza.data.models.rest.VerifyPhoneDataRest
import app.model.VerifyPhoneData
import app.model.Abon
import app.model.City
import app.model.Invite
import app.model.Street
import app.model.WelcomeData
import tv.obteza.data.models.rest.CityRest
import tv.obteza.data.models.rest.GetAbonsResponse
import tv.obteza.data.models.rest.InviteRest
import tv.obteza.data.models.rest.StreetRest
import tv.obteza.data.models.rest.WelcomeDataRest
import tv.obteza.data.models.rest.ProfileRest
import app.utils.ModelEnums
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.PolicyRest
import tv.obteza.data.models.rest.TariffRest

// The REST-to-model mappers of DataMappers.kt that the repositories in the build use; the rest of
// DataMappers.kt is not in the build yet.

/** A switch the policy leaves out is off. */
fun PolicyRest.toAuthStatus() = AuthStatus(
    isDebug = isDebug == true,
    isPromoCode = isPromoCode == true,
    isZalviRexSwitch = isZalviRexSwitch == true,
    isNewYearTrial = isNewYearTrial == true,
    isObligatorySubscriptionTrial = isObligatorySubscriptionTrial == true,
    isZalviRexCard = isZalviRexCard == true,
    isYandexKassa = isYandexKassa == true,
    isAmediatekaDownloads = isAmediatekaDownloads == true,
    isLocalPairing = isLocalPairing == true,
    isPackageSelector = isPackageSelector == true,
    isGiftAfterSingleSubscription = isGiftAfterSingleSubscription == true,
    isAuthPhone = isAuthPhone == true,
    isPromoCodeLogin = isPromoCodeLogin == true,
    isAmediaTab = isAmediaTab == true,
    isStartTab = isStartTab == true,
    isPayWallsSelector = isPayWallsSelector == true,
    isMoveToMainPayWallSelector = isMoveToMainPayWallSelector == true,
    isShowBestChoiceInSubs = isShowBestChoiceInSubs == true,
    isBlockScreenshots = isBlockScreenshots == true,
    isFreeTab = isFreeTab == true,
    isFreePushSend = isFreePushSend == true,
    isSberPay = isSberPay == true,
    isCards = isCards == true,
    isForceLogin = isForceLogin == true,
    isUhdTab = isUhdTab == true,
    isShowCancelPayWall = isShowCancelPayWall == true,
    isShowUnsubscribeDialog = isShowUnsubscribeDialog == true,
    isBottomUnsubscribeButton = isBottomUnsubscribeButton == true,
    isTvNotAbonTab = isTvNotAbonTab == true,
    isSubscriptionTab = isSubscriptionTab == true,
    isNewContentInMenu = isNewContentInMenu == true,
    isShowSbp = isShowSbp == true,
    isNewSubscriptionInfo = isNewSubscriptionInfo == true,
    isTinkoffPay = isTinkoffPay == true,
    isShowReceipts = isShowReceipts == true,
    isShowDeleteProfile = isShowDeleteProfile == true,
    isShowPromoCodeList = isShowPromoCodeList == true,
    isShowSbp2 = isShowSbp2 == true,
    isModeration = isModeration == true,
)

fun TariffRest.toTariffModel() = Tariff(
    storeName = storeName.orEmpty(),
    storeProductId = storeProductId.orEmpty(),
    payText = payText.orEmpty(),
    payInfo = payInfo.orEmpty(),
    type = type.orEmpty(),
    packageId = packageId ?: 0,
    price = price ?: 0.0f,
    currency = currency.orEmpty(),
    isTrial = isTrial ?: false,
    storeId = storeId.orEmpty(),
    testStoreId = testStoreId.orEmpty(),
    texts = texts.orEmpty(),
)


/**
 * isParent and isAllContent are integer flags: only 1 is true, and null or any other value gives
 * false. Without goods, releaseInfo gets a not-purchased default with no tariffs.
 */
fun EkPackageMetadataRest.toEkPackageMetadataModel() = PackageMetadata(
    id = id ?: -1,
    packageType = ModelEnums.packageTypeOf(packageType),
    isParent = isParent == 1,
    title = title.orEmpty(),
    name = name.orEmpty(),
    description = description.orEmpty(),
    status = status ?: "not_purchased",
    posterUrl = posterUrl.orEmpty(),
    widePosterUrl = widePosterUrl.orEmpty(),
    payWallUrl = payWallUrl.orEmpty(),
    isBought = isBought ?: false,
    isAllContent = isAllContent == 1,
    offer = offer.orEmpty(),
    shortOffer = shortOffer.orEmpty(),
    kind = ModelEnums.kindOf(kind),
    isBestChoice = isBestChoice ?: false,
    releaseInfo = goods?.let { goods ->
        ReleaseInfo(
            isActive = goods.isActive ?: false,
            isActiveParent = goods.isActiveParent ?: false,
            price = goods.price ?: 0.0f,
            paymentText = goods.paymentText.orEmpty(),
            endedAt = goods.endedAt,
            cancelledAt = goods.cancelledAt,
            status = goods.status ?: "not_purchased",
            tariffs = goods.tariffs?.map { it.toTariffModel() }.orEmpty(),
            parentId = goods.parentId,
            parentName = goods.parentName,
            storeType = goods.storeType,
        )
    } ?: ReleaseInfo(
        isActive = false,
        isActiveParent = false,
        price = 0.0f,
        paymentText = "",
        endedAt = null,
        cancelledAt = null,
        status = "not_purchased",
        tariffs = emptyList(),
        parentId = null,
        parentName = null,
        storeType = null,
    ),
)

/** The tokens of an app sign-in; a missing one is empty. */
fun AuthAppResponse.toApp() = Token(accessToken.orEmpty(), refreshToken.orEmpty(), expiresIn ?: 0L, tokenType.orEmpty())

// A missing expiry becomes the time of mapping, and a missing duration becomes 0.
fun VerifyPhoneDataRest.toApp() = VerifyPhoneData(
    expiredAt = expiredAt ?: Date(),
    duration = duration ?: 0
)

// A null list gives an empty list. A missing id, phone or name becomes 0 or an empty
// string.
fun GetAbonsResponse.toAbon() = abons?.map { Abon(it.id ?: 0, it.phone ?: "", it.name ?: "") } ?: emptyList()
fun Iterable<CityRest>.toCities() = map { City(id = it.id ?: 0, name = it.name ?: "") }
fun InviteRest.toInviteLink() = Invite(text = text ?: "", url = url ?: "")
fun Iterable<StreetRest>.toStreets() = map { Street(id = it.id ?: 0, name = it.name ?: "") }
// Every missing field becomes an empty string or 0.
fun WelcomeDataRest.toWelcome() = WelcomeData(
    title = title ?: "",
    description = description ?: "",
    okTitle = okTitle ?: "",
    cancelTitle = cancelTitle ?: "",
    ekId = ekId ?: 0,
    epId = epId ?: 0,
    position = position ?: 0
)

/** A profile not signed in by phone (logged_in false) is the device's anonymous one. */
fun ProfileRest.toProfileModel() = Profile(
    id = id ?: -1,
    name = name.orEmpty(),
    avatarUrl = avatarUrl.orEmpty(),
    email = email.orEmpty(),
    phone = phone.orEmpty(),
    birthday = birthday,
    sex = sex.orEmpty(),
    isZalviRex = isZalviRex == true,
    createdAt = createdAt ?: Date(0),
    isDeviceUid = loggedIn != true,
    pushPermissions = pushPermissions.orEmpty().map { PushPermission(it.name.orEmpty(), it.title.orEmpty(), it.id ?: -1, it.isActive == true) },
)

/**
 * ekType is upper-cased with the root locale, so "film" becomes "FILM". genre only
 * gets its first character upper-cased, so "drama" becomes "Drama". A missing isLastPage is
 * treated as true, which marks the end of paging.
 */
fun EkMetadataRest.toEkMetadataFromRest() = EkMetadata(
    id = id ?: 0,
    ekType = ekType.orEmpty().uppercase(Locale.ROOT),
    newEpisodesCount = newEpisodesCount ?: 0,
    posterUrl = posterUrl.orEmpty(),
    widePosterUrl = widePosterUrl.orEmpty(),
    widePreviewUrl = widePreviewUrl.orEmpty(),
    wideBackUrl = wideBackUrl.orEmpty(),
    thumbPosterUrl = thumbPosterUrl.orEmpty(),
    thumbWidePosterUrl = thumbWidePosterUrl.orEmpty(),
    thumbWidePreviewUrl = thumbWidePreviewUrl.orEmpty(),
    thumbWideBackUrl = thumbWideBackUrl.orEmpty(),
    thumbBannerUrl = thumbBannerUrl.orEmpty(),
    ekTitle = ekTitle.orEmpty(),
    kinopoiskR = kinopoiskR ?: 0.0f,
    ratingValue = ratingValue ?: 0,
    recReason = recReason.orEmpty(),
    genre = genre?.replaceFirstChar { it.uppercase() } ?: "",
    year = year.orEmpty(),
    stickerImageUrl = stickerImageUrl.orEmpty(),
    genres = genres.orEmpty(),
    countries = countries.orEmpty(),
    cursor = cursor.orEmpty(),
    isLastPage = isLastPage ?: true,
)

/** A page of titles; each carries the page's cursor and last-page flag for the next request. */
fun ListHistoryResponse.toApp() = ekMetadataList.map {
    it.toEkMetadataFromRest().copy(cursor = cursor ?: it.cursor.orEmpty(), isLastPage = isLastPage ?: true)
}

fun FilteredEkBlockRest.toEpisodeCallbackModel() = EpisodeCallback(
    title = title.orEmpty(),
    count = count ?: 0,
    isLastPage = isLastPage ?: true,
    ekMetadata = items?.map { rest ->
        rest.isLastPage = this@toEpisodeCallbackModel.isLastPage
        // Each item's own isLastPage was just overwritten with the block's flag, so every item
        // carries the block's value. A null block flag becomes true in toEkMetadataFromRest. The
        // REST items are changed in place.
        rest.toEkMetadataFromRest()
    }.orEmpty(),
)
