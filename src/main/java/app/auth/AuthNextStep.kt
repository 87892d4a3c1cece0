package app.auth

/** Where the app goes after launch or sign-in; the backend names it as "auth_next_step". */
enum class AuthNextStep {
    MAIN,
    INTRO,
    AUTHORIZE,
    DOWNLOADS,
    BLOCK_GOOD_LINE_USER,
    PAY_WALL_PACKAGE_SELECTOR,
    IMAGE_PAY_WALL,
    PROMO_PACKAGE,
}
