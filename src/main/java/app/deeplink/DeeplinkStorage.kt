package app.deeplink

/** The deep link that install attribution brought, blank until one arrives. */
object DeeplinkStorage {
    @Volatile
    var deeplink: String = ""
}
