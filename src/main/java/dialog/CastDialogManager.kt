package dialog

/** Shows the cast dialog of a drawer screen (the title's click). */
fun interface CastDialogManager {
    fun invoke()
}
