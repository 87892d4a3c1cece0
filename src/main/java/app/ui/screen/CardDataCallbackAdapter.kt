package app.ui.screen

/**
 * Адаптер, передающий разложенные поля карты в коллбэк.
 */
class CardDataCallbackAdapter(
    private val callback: (String, String, String, String) -> Unit,
) : (String, String, String, String) -> Unit {
    /**
     * The arguments are passed on unchanged, in the order number, month, year, code.
     */
    override fun invoke(number: String, month: String, year: String, code: String) {
        callback(number, month, year, code)
    }
}
