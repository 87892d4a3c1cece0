package app.model

/**
 * The feature switches of the app (from the backend's policy).
 */
data class AuthStatus(
    val isDebug: Boolean,
    val isPromoCode: Boolean,
    val isZalviRexSwitch: Boolean,
    val isNewYearTrial: Boolean,
    val isObligatorySubscriptionTrial: Boolean,
    val isZalviRexCard: Boolean,
    val isYandexKassa: Boolean,
    val isAmediatekaDownloads: Boolean,
    val isLocalPairing: Boolean,
    val isPackageSelector: Boolean,
    val isGiftAfterSingleSubscription: Boolean,
    val isAuthPhone: Boolean,
    val isPromoCodeLogin: Boolean,
    val isAmediaTab: Boolean,
    val isStartTab: Boolean,
    val isPayWallsSelector: Boolean,
    val isMoveToMainPayWallSelector: Boolean,
    val isShowBestChoiceInSubs: Boolean,
    val isBlockScreenshots: Boolean,
    val isFreeTab: Boolean,
    val isFreePushSend: Boolean,
    val isSberPay: Boolean,
    val isCards: Boolean,
    val isForceLogin: Boolean,
    val isUhdTab: Boolean,
    val isShowCancelPayWall: Boolean,
    val isShowUnsubscribeDialog: Boolean,
    val isBottomUnsubscribeButton: Boolean,
    val isTvNotAbonTab: Boolean,
    val isSubscriptionTab: Boolean,
    val isNewContentInMenu: Boolean,
    val isShowSbp: Boolean,
    val isNewSubscriptionInfo: Boolean,
    val isTinkoffPay: Boolean,
    val isShowReceipts: Boolean,
    val isShowDeleteProfile: Boolean,
    val isShowPromoCodeList: Boolean,
    val isShowSbp2: Boolean,
    val isModeration: Boolean,
) {
    /** The names the launch and the screens read these switches by. */
    val isAuthorized: Boolean get() = isBlockScreenshots
    val needsAuth: Boolean get() = isPromoCode
    val canAuthorize: Boolean get() = isForceLogin
    val hasPending: Boolean get() = isObligatorySubscriptionTrial
    val isSbpEnabled: Boolean get() = isShowSbp
    val isSberPayEnabled: Boolean get() = isSberPay
    val isTinkoffPayEnabled: Boolean get() = isTinkoffPay
    val isFallbackPaymentEnabled: Boolean get() = isShowSbp2
    val isLoggedIn: Boolean get() = isZalviRexSwitch
}
