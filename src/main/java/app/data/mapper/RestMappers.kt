package app.data.mapper

import app.model.AuthStatus
import app.model.PackageMetadata
import app.model.ReleaseInfo
import app.model.Tariff
import app.model.Profile
import app.model.PushPermission
import app.model.Token
import java.util.Date
import tv.obteza.data.models.rest.AuthAppResponse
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
