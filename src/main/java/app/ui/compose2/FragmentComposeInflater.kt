/*
 * Singleton holding unrelated helpers: a bit-level float packer, a Play Services check, a null
 * guard, a version-checked stream reader and a parenthesis-aware string comparison. Apart from the
 * mutable cachedIcon field, the helpers keep no state between calls, so each one can be called on
 * its own in any order.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.AppUtils
import theme.CompositionLocals
import app.ui.support.UiHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import info.zalvirex.btv.R
import java.io.InputStream

object ComposeUtils {

    const val DEFAULT_FLAGS = 0
    const val DEFAULT_INDEX = 0
    const val DEFAULT_MODE = 0

    var cachedIcon: ImageVector? = null

    /**
     * The raw bits of first go in the high 32 bits and those of second in the low 32. For example,
     * packFloats(1f, 2f) gives 0x3F800000_40000000. The mask is needed because toLong
     * sign-extends: without it, -1f as second (bits 0xBF800000) would fill the high half with
     * ones.
     */
    fun packFloats(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or
                (second.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other result code gives false.
     */
    fun isPlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(AppUtils.getGlobalContext()) == ConnectionResult.SUCCESS
    }

    fun throwIfNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Reads a version header from the stream and parses the rest into a Wa.E_2 message only when
     * that version is compatible with Xa.a_2.f. It then wraps the message with fqName,
     * storageManager and module into a pb.c_2. use closes the stream when the block returns or
     * throws.
     */
    fun readPackageFragment(fqName: bb.c_2, storageManager: rb.o_2, module: Da.A_2, stream: InputStream): pb.c_2 {
        // Both values are lateinit because they are set inside the use block but are still needed
        // for the error message after it.
        lateinit var version: Xa.a_2
        lateinit var ourVersion: Ya.a_2
        val proto: Wa.E_2? = stream.use {
            version = app.util3.C_2.A(stream)
            ourVersion = Xa.a_2.f
            // A major version of 0 needs an exact match, otherwise the minor version may not be newer than ours
            val compatible = if (version.b == 0) {
                ourVersion.b == 0 && version.c == ourVersion.c
            } else {
                version.b == ourVersion.b && version.c <= ourVersion.c
            }
            if (compatible) {
                val registry = cb.g_2()
                Xa.b_2.a(registry)
                val input = cb.e_2(stream)
                val message = Wa.E_2.k.a(input, registry) as cb.a_2
                // If input.a(0) throws cb.q_2, the parsed message is stored in the exception's a
                // field before the rethrow; the same is done below when message.e() returns false.
                try {
                    input.a(0)
                } catch (e: cb.q_2) {
                    e.a = message
                    throw e
                }
                if (!message.e()) {
                    val e = cb.q_2(D2.c_2(15, false).message)
                    e.a = message
                    throw e
                }
                message as Wa.E_2
            } else {
                null
            }
        }
        // An incompatible version yields null here and ends in UnsupportedOperationException
        // naming both versions.
        if (proto == null) {
            throw UnsupportedOperationException(
                "Kotlin built-in definition format version is not supported: expected " + ourVersion + ", " + "actual " + version + ". Please update Kotlin"
            )
        }
        return pb.c_2(fqName, storageManager, module, proto, version)
    }

    fun isSame(first: Int, second: Int): Boolean = first == second

    /**
     * Returns true if current equals s, or if current is one balanced pair of outer parentheses
     * whose trimmed inner text equals s. For example, "( abc )" matches "abc". "(a)(b)" fails
     * because the depth reaches zero before the last character. "((a)" fails because its depth
     * ends at one. A null s matches only through neither path, so it always gives false.
     */
    fun matchesParenthesized(
        current: String,
        s: String?,
    ): Boolean {
        if (current == s) return true
        if (current.isNotEmpty()) {
            var index2 = 0
            var i = 0
            var index = 0
            while (index < current.length) {
                val c = current[index]
                if (index2 == 0 && c != '(') return false
                if (c == '(') {
                    i++
                } else if (c == ')') {
                    i--
                    if (i == 0 && index2 != current.length - 1) return false
                }
                index++
                index2++
            }
            if (i == 0) {
                val substring = current.substring(1, current.length - 1)
                return substring.trim() == s
            }
        }
        return false
    }
}
