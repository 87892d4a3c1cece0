/*
 * Wraps a non-negative version number with numeric ordering, equality by value, and a hash that
 * folds the high 32 bits into the low ones, the same way Long's hashCode does.
 */
package app.sdk.version

class VersionId(val version: Long) : Comparable<VersionId> {
    init {
        // A negative value throws IllegalArgumentException at construction.
        require(version >= 0) { "'version' must both be numbers >= 0. It was: $version" }
    }

    override fun compareTo(other: VersionId): Int {
        val a = version
        val a1 = other.version
        return if(a > a1) 1 else if(a < a1) -1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is VersionId) {
            return false
        }
        return this.version == other.version
    }

    override fun hashCode(): Int {
        return (version xor (version ushr 32)).toInt()
    }

    override fun toString(): String = "VersionId(version=${this.version})"
}
