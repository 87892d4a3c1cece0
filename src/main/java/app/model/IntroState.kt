package app.model

/**
 * The intro screen to show on start; stored by name.
 */
enum class IntroState {
    START,
    POSTERS,
    FREE,
    PROMO,
    PROMO_PACKAGE,
    PAY_WALL_PACKAGE_SELECTOR,
    IMAGE_PAY_WALL,
}
