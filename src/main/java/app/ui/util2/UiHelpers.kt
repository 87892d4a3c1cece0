package app.ui.util2

/**
 * Small helpers that screens share.
 */
object UiHelpers {
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = listOf(element)
}
