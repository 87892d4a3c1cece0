/*
 * Builds masked replacement text for a regex match, keeping capture group 1 and hiding its value,
 * so the regex needs at least one group.
 */
package app.sdk.support

import kotlin.jvm.internal.Lambda

class RedactionReplacer(
    arity: Int,
    private val kind: Int
) : Lambda<Any>(arity), (MatchResult) -> Any {
    override fun invoke(results: MatchResult): Any {
        val str = results.groupValues[1]
        // For group "token", kind 0 gives token=<HIDE>, 1 gives token:<HIDE>, 2 gives
        // "token":"<HIDE>", and any other kind gives "token:<HIDE>"}.
        return when(kind) {
            0 -> str + "=<HIDE>"
            1 -> str + ":<HIDE>"
            2 -> "\"" + str + "\":\"<HIDE>\""
            else -> "\"" + str + ":<HIDE>\"}"
        }
    }

    companion object {
        @JvmField
        val EQUALS_KEY = RedactionReplacer(1, 0)

        @JvmField
        val COLON_KEY = RedactionReplacer(1, 1)

        @JvmField
        val QUOTED_KEY = RedactionReplacer(1, 2)

        @JvmField
        val QUOTED_KEY_END = RedactionReplacer(1, 3)
    }
}
