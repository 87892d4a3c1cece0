/*
 * Filters directory listings in three ways chosen by kind. Kind 0 defers to n_2.a, and any kind
 * above 1 accepts names starting with the target string. Kind 1 collects .jpg files named by a
 * numeric timestamp into the cache's h list and accepts nothing.
 */
package io.sentry

import io.sentry.android.replay.i
import io.sentry.android.replay.j_2
import java.io.File
import java.io.FilenameFilter

class l_2(@JvmField val target: Any?, @JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return when (kind) {
            0 -> (target as n_2).a(name)

            1 -> {
                val cache = target as i
                if (name.endsWith(".jpg", false)) {
                    val file = File(dir, name)
                    val fileName = file.name
                    // For a file named 1500.jpg this yields 1500. Names whose stem isn't a number
                    // are skipped.
                    val timestampUs: Long? = fileName.substringBeforeLast(".").toLongOrNull()
                    if (timestampUs != null) {
                        val snapshot = j_2(file, timestampUs, null)
                        cache.h.add(snapshot)
                    }
                }
                // Frames are collected as a side effect; nothing is accepted
                false
            }

            else -> name.startsWith(target as String)
        }
    }
}
