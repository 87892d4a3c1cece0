/*
 * Gathers small helpers in one class that implements many single-method interfaces, each override
 * doing one narrow job such as escaping text, shortening long stack traces, building typefaces or
 * summarising a list preference. The companion adds static helpers for analytics events, typefaces
 * and path strings, and reads the context and repository that BaseApplication keeps in statics.
 */
package app.bootstrap

import B3.B_2
import B3.C_2
import F8.E_2
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.content.Context
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.download4.GlobalRepository
import app.ui.player.putEntry
import bridarel.Event
import bridarel.EventIds
import bridarel.EventParams
import i5.V_2
import info.zalvirex.btv.R
import java.io.IOException
import java.nio.ByteBuffer
import okio.ByteString
import okio.Path

class AppUtils : C_2, B6.a_2 ,E_2, H3.e_2, P3.c_2, S4.p_2, V0.n_2, Vb.k_2, c2.b_2, J6.a_2,
    o2.a_2{

    override fun a(builder: StringBuilder, s: String) {
        try {
            val len: Int = s.length
            var i = 0
            while (i < len) {
                val ch: Char = s[i]
                when (ch) {
                    '"' -> builder.append("\\\"")
                    '\\' -> builder.append("\\\\")
                    '\b' -> builder.append("\\b")
                    '\u000c' -> builder.append("\\f")
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '\t' -> builder.append("\\t")
                    else -> if (ch in '\u0000'..'\u001f'
                        || ch in '\u007f'..'\u009f'
                        || ch in '\u2000'..'\u20ff'
                    ) {
                        // Four uppercase hex digits, highest nibble first; e.g. U+007F gives 007F.
                        builder.append("\\u")
                        builder.append("0123456789ABCDEF".get(ch.code shr 12 and 0x0F))
                        builder.append("0123456789ABCDEF".get(ch.code shr 8 and 0x0F))
                        builder.append("0123456789ABCDEF".get(ch.code shr 4 and 0x0F))
                        builder.append("0123456789ABCDEF".get(ch.code and 0x0F))
                    } else {
                        builder.append(ch)
                    }
                }

                i++
            }
        } catch (e: IOException) {
            // Never happens
            throw RuntimeException("Impossible Exception")
        }
    }

    override fun b(): Int {
        return 1
    }

    override fun c(listener: H3.f_2) {
    }

    override fun d(weight: V0.k_2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun e(listener: H3.f_2) {
        listener.onStart()
    }

    /**
     * Falls back to the not_set string when the chosen entry is null or empty; any other
     * Preference type makes the cast throw.
     */
    override fun f(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) {
            listPreference.context.getString(R.string.not_set)
        } else {
            listPreference.entry
        }
    }

    //truncate middle
    override fun g(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces over 1024 frames become exactly 1024, the first and last 512; e.g. 3000 frames
        // keep indices 0..511 and 2488..2999. Shorter traces return the same array.
        if (elements.size > 1024) {
            // too many frames, use only begin and end of stack trace
            val newStackTrace = Array<StackTraceElement>(1024) { elements[0] }
            System.arraycopy(
                elements, 0, newStackTrace, 0, 512
            )
            System.arraycopy(
                elements,
                elements.size - 512,
                newStackTrace,
                512,
                512
            )
            return newStackTrace
        }
        return elements;
    }

    override fun i(): V_2 {
        return S4.o_2()
    }

    override fun j(source: S4.l_2, options: S4.i): V_2 {
        return S4.o_2(source, options)
    }

    override fun k(fontFamily: V0.m_2, weight: V0.k_2, style: Int): Typeface {
        return createTypeface(fontFamily.d, weight, style)
    }

    override fun o(value: Any) {
        (value as MutableList<*>).clear()
    }

    override fun p(mediaMetadataRetriever: MediaMetadataRetriever, data: Any) {
        mediaMetadataRetriever.setDataSource(B_2((data as ByteBuffer)))
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null


        /**
         * True unless the name's string form ends in .class, ignoring case. The name is first cut
         * to the bytes after the index m finds for ac.f_2.a, or for ac.f_2.b when that gives -1;
         * with neither found, a name whose e() is 2 on a path with non-null h() becomes
         * ByteString.d.
         */
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            var name: ByteString = path.a
            var separatorIndex: Int = ByteString.m(name, ac.f_2.a)
            if (separatorIndex == -1) {
                separatorIndex = ByteString.m(name, ac.f_2.b)
            }
            if (separatorIndex != -1) {
                name = ByteString.s(name, separatorIndex + 1, 0, 2)
            } else if (path.h() != null && name.e() == 2) {
                name = ByteString.d
            }
            return !name.v().endsWith(".class", ignoreCase = true)
        }

        /**
         * Throws UninitializedPropertyAccessException if called before BaseApplication.onCreate
         * sets globalContext.
         */
        @JvmStatic
        fun getGlobalContext(): Context {
           return BaseApplication.globalContext
        }

        @JvmStatic
        fun getGlobalRepository(): GlobalRepository {
            return BaseApplication.globalRepository
        }

        @JvmStatic
        fun createEvent(name: String, params: EventParams): Event {
            val counter = EventIds.counter
            val previous = counter.a
            // The shared counter advances on every call, and its new value goes into bridarel_id.
            counter.a = a.a_2.v(1) + previous
            // The id adds a.a_2.v of the current time to the counter; putLong takes the value
            // before the key, and params is filled in place.
            params.putLong(
                a.a_2.v(System.currentTimeMillis()) + counter.a,
                "bridarel_id"
            )
            params.putString("event_name", name)
            return Event(name, params)
        }

        /**
         * Returns Typeface.DEFAULT when V0.i.a(style, 0) holds, weight is V0.k_2.c and family is
         * null or empty; otherwise it rebuilds the family typeface, or DEFAULT for a null family,
         * with weight.a as the numeric weight and V0.i.a(style, 1) as the italic flag.
         */
        @JvmStatic
        fun createTypeface(
            family: String?,
            weight: V0.k_2,
            style: Int
        ): Typeface {
            if (V0.i.a(style, 0) && weight == V0.k_2.c && (family == null || family.length == 0)) {
                return Typeface.DEFAULT
            }
            return Typeface.create(
                if (family == null) Typeface.DEFAULT else Typeface.create(family, 0),
                weight.a,
                V0.i.a(style, 1)
            )
        }


        @JvmStatic
        fun relativizePath(path: Path, base: Path): Path {
            // Strips base's string only when it is a prefix, then turns backslashes into slashes
            // before parsing with ac.i.d.d; e.g. /data/x\y under /data gives /x/y, with the
            // leading slash kept.
            val prefix = base.a.v()
            val relativePath =
                path.a.v().removePrefix(prefix).replace('\\', '/')
            return ac.i.d.d(relativePath)
        }

        @JvmStatic
        fun createErrorEvent(event: String): Event {
            // A LinkedHashMap keeps these fields in insertion order.
            val kEvent = EventParams(LinkedHashMap())
            kEvent.putString("event_type", "other")
            kEvent.putString("event_source", "error")
            putEntry(kEvent.map, "error", F8.e_2(true))
            kEvent.putString("reason", "Origin bridarel id was not found")
            kEvent.putString("event", event)
            return Event("ERROR", kEvent)
        }
    }
}
