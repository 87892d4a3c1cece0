/*
 * Takes a string from the given element, keeps the text before the first run of slashes and parses
 * it as a date. It tries an offset timestamp, then a space-separated date-time, then a bare date.
 */
package base

import p7.r_2
import p7.s_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateHeaderInterceptor : r_2 {
    override fun a(element: s_2): Date? {
        // Only the part before the first run of slashes holds the date
        val dateStr = element.d().e()!!.split(Regex("/+")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(dateStr)
        } catch (e: ParseException) {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr)
            } catch (te: ParseException) {
                // If this last pattern also fails, its ParseException reaches the caller.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
            }
        }
    }
}
