package app.state

/** The intro screen to show; saved by name in the intro repository and passed as "extraIntroScreen". */
enum class IntroState {
    START,
    POSTERS,
    FREE,
    PROMO,
    PROMO_PACKAGE,
    IMAGE_PAY_WALL,
    PAY_WALL_PACKAGE_SELECTOR,
}
