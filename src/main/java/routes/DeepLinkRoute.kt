package routes

/**
 * One route of the deep-link table; [type] is the index that DeepLinkRouter maps to the first path
 * segment (0 ACTOR_INFO ... 13 TVPACK, any other YTRECBLOCK).
 */
class DeepLinkRoute(@JvmField val type: Int) {
    companion object {
        /** Every route the router knows, 0 to 14. */
        @JvmField
        val ALL: Set<DeepLinkRoute> = (0..14).map { DeepLinkRoute(it) }.toSet()
    }
}
