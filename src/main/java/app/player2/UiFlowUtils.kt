package app.player2

/** Absent in the shrunk build; nothing in the tree sets this flag, so the EK browser screen counts as free. */
object UiFlowUtils {
    fun isImserialization(): Boolean = false
}
