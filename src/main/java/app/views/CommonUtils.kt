package app.views

/** The row's genre label piece (it stood in the merged app.util2.CommonUtils). */
object CommonUtils {
    @JvmStatic
    fun concatThree(p1: String, todo: String?, todo2: String?): String {
        val sb = StringBuilder(p1).append(todo).append(todo2).toString()
        return sb
    }
}
