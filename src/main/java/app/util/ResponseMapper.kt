package app.util

/** The remote's time labels. */
object ResponseMapper {
    /** Seconds as m:ss, or h:mm:ss from one hour. */
    fun formatTime(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}
