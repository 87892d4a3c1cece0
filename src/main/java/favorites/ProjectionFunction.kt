/*
 * A one-argument function whose body is picked by kind, so one class serves as many small lambdas.
 * Every branch first casts p1 to the type it expects, so an argument of the wrong type fails with
 * ClassCastException. Some branches return Unit after that check, others read a field, format
 * digits, log an image error, or throw.
 */
package favorites

import android.content.Context
import android.util.Log
import app.analytics.core.EventLogger
import coil.compose.AsyncImagePainter

// Single-argument lambdas, the body is picked by [kind].
class ProjectionFunction(
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds above 28 or below 0 fall through to else, which reads the same field as kind 27.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The cast result is unused; the cast only rejects a non-Int argument before Unit
                // is returned.
                p1 as Int
                Unit
            }
            1 -> (p1 as fa.f_2?) as? Hb.u_2
            2 -> {
                val error = p1 as AsyncImagePainter.State.Error
                val result = error.result
                val throwable = result.throwable
                Log.d("EkContentHeaderView", "load image error: \$${result.request.data}", throwable)
                EventLogger.logError(result.request.data.toString(), throwable)
                Unit
            }
            3 -> {
                p1 as Int
                Unit
            }
            4 -> Lh.f_2(p1 as Context)
            5 -> {
                p1 as Y9.d_2
                // The type is checked first, so a wrong argument raises ClassCastException instead
                // of this exception.
                throw IllegalArgumentException("Sets cannot contain other collections ")
            }
            6 -> {
                p1 as Y9.d_2
                throw IllegalArgumentException("Sets cannot contain other collections ")
            }
            7 -> {
                p1 as Throwable
                Unit
            }
            8 -> (p1 as Re.a_2).a
            9 -> (p1 as Te.E_2).a
            10 -> p1 as Int
            11 -> {
                p1 as Int
                Unit
            }
            12 -> Lh.f_2(p1 as Context)
            13 -> (p1 as We.a_2).g
            14 -> (p1 as We.a_2).g
            15 -> (p1 as Vc.c_2).a.d
            16 -> (p1 as Vc.c_2).a.c
            17 -> (p1 as Vc.c_2).a.d
            18 -> (p1 as Vc.c_2).a.c
            19 -> (p1 as Vc.c_2).a.d
            20 -> (p1 as Vc.c_2).a.c
            21 -> {
                p1 as F0.P_2?
                Unit
            }
            22 -> p1 as Z2.e_2?
            // first three characters
            23 -> (p1 as String).chunked(3).firstOrNull() ?: ""
            // up to four groups of four characters, full groups followed by a space
            24 -> {
                var formatted = ""
                (p1 as String).chunked(4).forEachIndexed { index, part ->
                    if (index <= 3) {
                        // For "1234567890123456789" the groups are 1234, 5678, 9012, 3456 and 789.
                        // The first three get a space, the fourth gets none, and the fifth is
                        // dropped, giving "1234 5678 9012 3456".
                        val separator = if (index < 3 && part.length == 4) " " else ""
                        formatted = formatted + part + separator
                    }
                }
                formatted
            }
            // up to two groups of two characters, a full first group followed by "/"
            25 -> {
                var formatted = ""
                (p1 as String).chunked(2).forEachIndexed { index, part ->
                    if (index <= 1) {
                        // For "1225" this gives "12/25", and for "123" it gives "12/3". A lone "1"
                        // stays "1", and characters past the fourth are dropped.
                        val separator = if (index < 1 && part.length == 2) "/" else ""
                        formatted = formatted + part + separator
                    }
                }
                formatted
            }
            26 -> {
                p1 as Throwable
                Unit
            }
            27 -> (p1 as ed.a_2).d
            28 -> (p1 as ed.a_2).c
            else -> (p1 as ed.a_2).d
        }
}
