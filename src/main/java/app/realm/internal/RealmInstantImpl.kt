/*
 * Holds a timestamp as whole epoch seconds plus nanoseconds and exposes both through the interface
 * accessors. The secondary constructor reads the two parts from a raw value's fields. Ordering,
 * equality and hashing all use seconds first and nanoseconds second.
 */
package app.realm.internal

import io.realm.kotlin.internal.interop.x_2
import io.realm.kotlin.internal.interop.y_2
import app.realm.types.RealmTimestamp

/**
 * Internal implementation of [RealmInstant].
 */
class RealmInstantImpl(
    override val epochSeconds: Long,
    override val nanosecondsOfSecond: Int
) : RealmTimestamp, x_2 {

    constructor(rawRealmInstant: y_2) : this(
        rawRealmInstant.a,
        rawRealmInstant.b
    )

    override fun a(): Long = epochSeconds

    override fun b(): Int = nanosecondsOfSecond

    /**
     * The cast requires other to be this class; any other RealmTimestamp implementation throws
     * ClassCastException. For example, (5, 999) sorts before (6, 0) because seconds decide first.
     */
    override fun compareTo(other: RealmTimestamp): Int {
        val that = other as RealmInstantImpl
        return when {
            epochSeconds < that.epochSeconds -> -1
            epochSeconds > that.epochSeconds -> 1
            else -> this.nanosecondsOfSecond.compareTo(that.nanosecondsOfSecond)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RealmInstantImpl -> {
                when {
                    epochSeconds != other.epochSeconds -> false
                    nanosecondsOfSecond != other.nanosecondsOfSecond -> false
                    else -> true
                }
            }
            else -> false
        }
    }

    /**
     * For (1, 2), the hash of 1L is 1, so the result is 31 * 1 + 2 = 33; equal values always give
     * equal hashes, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = epochSeconds.hashCode()
        result = 31 * result + nanosecondsOfSecond
        return result
    }

    override fun toString(): String = "RealmInstant(epochSeconds=$epochSeconds, nanosecondsOfSecond=$nanosecondsOfSecond)"
}
