package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// The Realm compiler plugin generates the managed accessors, equals/hashCode/toString
// and the schema companion for these properties.
class PolicyRealm : RealmObject {
    /**
     * Every flag defaults to false, so a new unsaved instance has every feature off until stored
     * values are set. The defaults also give the class the no-argument constructor Realm uses to
     * build objects. Renaming, removing or adding a property changes the stored schema, so
     * existing databases then need a migration.
     */
    var isDebug = false
    var isPromoCode = false
    var isZalviRexSwitch = false
    var isNewYearTrial = false
    var isObligatorySubscriptionTrial = false
    var isZalviRexCard = false
    var isYandexKassa = false
    var isAmediatekaDownloads = false
    var isLocalPairing = false
    var isPackageSelector = false
    var isGiftAfterSingleSubscription = false
    var isAuthPhone = false
    var isPromoCodeLogin = false
    var isAmediaTab = false
    var isStartTab = false
    var isPayWallsSelector = false
    var isMoveToMainPayWallSelector = false
    var isShowBestChoiceInSubs = false
    var isBlockScreenshots = false
    var isFreeTab = false
    var isFreePushSend = false
    var isSberPay = false
    var isCards = false
    var isForceLogin = false
    var isUhdTab = false
    var isShowCancelPayWall = false
    var isShowUnsubscribeDialog = false
    var isBottomUnsubscribeButton = false
    var isTvNotAbonTab = false
    var isSubscriptionTab = false
    var isNewContentInMenu = false
    var isShowSbp = false
    var isNewSubscriptionInfo = false
    var isTinkoffPay = false
    var isShowReceipts = false
    var isShowDeleteProfile = false
    var isShowPromoCodeList = false
    var isShowSbp2 = false
    var isModeration = false
}
