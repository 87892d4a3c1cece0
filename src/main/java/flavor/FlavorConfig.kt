package flavor

/** What this build's store flavour supports: the Google Play build can update itself in the app. */
object FlavorConfig {
    fun supportsInAppUpdate(): Boolean = true
}
