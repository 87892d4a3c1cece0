package app.menu2

/** The kinds of profile menu entries that the menu's click handling opens; an entry's label (ProfileMenuItem) is its name. */
enum class MenuType {
    LOGIN, HISTORY, FAVORITES, SUPPORT, SHARE, ENTER_PROMO_CODE, DEVICES, DEBUG, DOWNLOADS, RECOMMENDATIONS, TV_LOGIN,
    PUSH_LIST, NOTIFICATIONS, NEW_ITEMS, SUBSCRIBER_FLOW, CARD_LIST, AGREEMENT, SUBSCRIPTIONS, PURCHASE_HISTORY, VERIFY_PROMO,
}
