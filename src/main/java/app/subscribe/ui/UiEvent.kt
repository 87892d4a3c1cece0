package app.subscribe.ui

/**
 * One-off effects of the promo package screen (OpenMainScreen, SetTitle, ShowSubscribePackage...).
 */
interface UiEvent
