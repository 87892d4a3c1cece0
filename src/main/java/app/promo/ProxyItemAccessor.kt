package app.promo

import io.sentry.U_2
import io.sentry.okhttp.d_2

class ProxyItemAccessor(
    private val itemType: Int,
    private val items: List<Any?>,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        // Type 13 treats param as U_2 and returns Unit. Any other type returns null, so all items
        // share one content type.
        when (itemType) {
            13 -> {
                param as U_2
                // Attaches the joined list under the "proxies" key
                if (items.isNotEmpty()) {
                    val joined = items.joinToString(transform = d_2.g)
                    param.n(joined, "proxies")
                }
                return Unit
            }
            else -> {
                // Content type of a lazy item: looked up by index, no type given
                items[(param as Number).toInt()]
                return null
            }
        }
    }
}
