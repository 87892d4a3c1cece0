package app.views

/** The row's genre label piece (it stood in the merged app.util2.CommonUtils). */
object CommonUtils {
    @JvmStatic
    fun concatThree(first: String, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }
}
