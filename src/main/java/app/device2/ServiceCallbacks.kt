/*
 * Implements many two-argument operations in one Function2 class and picks the branch from the
 * kind given at construction. Kinds 1 to 7 take an accumulator and a coroutine context element and
 * return a new accumulator. Kinds 8 to 12 copy fields from an old dynamic Realm object into a new
 * one, and any other kind reads the number of a Card2. Arguments are only cast, so a caller must
 * pass the types its kind expects or a ClassCastException is thrown.
 */
package app.device2

import android.net.nsd.NsdServiceInfo
import app.coroutines.PolicyRepository
import app.model.Card2
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.CoroutineContext
import scheduling.ScheduledTask

internal class ServiceCallbacks(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (kind) {
            // Resolve failure callback
            1 -> {
                // Returns the Boolean unchanged; the element is cast only so that a wrong type
                // fails fast, and its value is unused.
                val a = p1 as Boolean
                val b = p2 as CoroutineContext.Element?
                a
            }
            2 -> {
                val a = p1 as CoroutineContext
                val b = p2 as CoroutineContext.Element
                // Adds the element to the context; under CoroutineContext.plus, an element with
                // the same key already in the context is replaced. Kind 3 does the same.
                a.plus(b)
            }
            3 -> {
                val a = p1 as CoroutineContext
                val b = p2 as CoroutineContext.Element
                a.plus(b)
            }
            4 -> {
                // Counts calls: the element is ignored and the count grows by one, so starting
                // from 0, three calls give 3.
                val a = p1 as Int
                val b = p2 as CoroutineContext.Element?
                a +
                    1
            }
            5 -> {
                val a = p1
                val b = p2 as CoroutineContext.Element?
                if (b is
                    PolicyRepository
                ) {
                    // Only reached when the element is a PolicyRepository. A non-Int accumulator
                    // counts as 1; a count of 0 returns the repository itself, and any other count
                    // n returns n + 1, so 2 gives 3 and a repository accumulator gives 2.
                    val i = p1 as? Int
                    val n = i ?: 1
                    if (n ==
                        0
                    ) {
                        b
                    } else {
                        n +
                            1
                    }
                } else {
                    // Elements other than PolicyRepository leave the accumulator as it was.
                    a
                }
            }
            6 -> {
                // Keeps the first PolicyRepository met: an existing non-null accumulator wins;
                // otherwise the element is taken if it is one, and if not the result is null.
                val a = p1 as PolicyRepository?
                val b = p2 as CoroutineContext.Element?
                a ?: (b as? PolicyRepository)
            }
            7 -> {
                // Passes the accumulator through unchanged; only the cast to ScheduledTask? is
                // checked.
                val a = p1 as ScheduledTask?
                val b = p2 as CoroutineContext.Element?
                a
            }
            // Schema migrations: copy old values, replacing missing ones with defaults
            8 -> {
                // When the new object is null no field is written, and the branch returns Unit
                // either way.
                val a = p1 as DynamicRealmObject
                val b = p2 as DynamicMutableRealmObject?
                if (b !=
                    null
                ) {
                    // Each field is read from the old object under the same name, and a null old
                    // value is stored as an empty string.
                    b.set(
                        "deviceUid",
                        a.getNullableValue("deviceUid", String::class) ?:
                            "",
                    )
                    b.set(
                        "accessToken",
                        a.getNullableValue("accessToken", String::class) ?:
                            "",
                    )
                    b.set(
                        "refreshToken",
                        a.getNullableValue("refreshToken", String::class) ?:
                            "",
                    )
                    b.set(
                        "tokenType",
                        a.getNullableValue("tokenType", String::class) ?:
                            "",
                    )
                }
                Unit
            }
            9 -> {
                // Follows the same copy pattern as kind 8, for the phone and avatarUrl fields.
                val a = p1 as DynamicRealmObject
                val b = p2 as DynamicMutableRealmObject?
                if (b !=
                    null
                ) {
                    b.set(
                        "phone",
                        a.getNullableValue("phone", String::class) ?:
                            "",
                    )
                    b.set(
                        "avatarUrl",
                        a.getNullableValue("avatarUrl", String::class) ?:
                            "",
                    )
                }
                Unit
            }
            10 -> {
                val a = p1 as DynamicRealmObject
                val b = p2 as DynamicMutableRealmObject?
                if (b !=
                    null
                ) {
                    b.set(
                        "title",
                        a.getNullableValue("title", String::class) ?:
                            "",
                    )
                    b.set(
                        "posterUrl",
                        a.getNullableValue("posterUrl", String::class) ?:
                            "",
                    )
                }
                Unit
            }
            11 -> {
                val a = p1 as DynamicRealmObject
                val b = p2 as DynamicMutableRealmObject?
                if (b !=
                    null
                ) {
                    b.set(
                        "url",
                        a.getNullableValue("url", String::class) ?:
                            "",
                    )
                    b.set(
                        "ekTitle",
                        a.getNullableValue("ekTitle", String::class) ?:
                            "",
                    )
                    b.set(
                        "episodeTitle",
                        a.getNullableValue("episodeTitle", String::class) ?:
                            "",
                    )
                    b.set(
                        "posterUrl",
                        a.getNullableValue("posterUrl", String::class) ?:
                            "",
                    )
                    b.set(
                        "year",
                        a.getNullableValue("year", String::class) ?:
                            "",
                    )
                    b.set(
                        "genre",
                        a.getNullableValue("genre", String::class) ?:
                            "",
                    )
                    b.set(
                        "vendorName",
                        a.getNullableValue("vendorName", String::class) ?:
                            "",
                    )
                    // Byte array fields default to a zero-length array rather than an empty
                    // string.
                    b.set(
                        "action",
                        a.getNullableValue("action", ByteArray::class) ?:
                            ByteArray(0),
                    )
                    b.set(
                        "license",
                        a.getNullableValue("license", ByteArray::class) ?:
                            ByteArray(0),
                    )
                    // lastUpdate is not copied: every migrated object gets 0 whatever its old
                    // value.
                    b.set(
                        "lastUpdate",
                        0L,
                    )
                }
                Unit
            }
            12 -> {
                val a = p1 as DynamicRealmObject
                val b = p2 as DynamicMutableRealmObject?
                if (b !=
                    null
                ) {
                    b.set(
                        "title",
                        a.getNullableValue("title", String::class) ?:
                            "",
                    )
                    b.set(
                        "posterUrl",
                        a.getNullableValue("posterUrl", String::class) ?:
                            "",
                    )
                    // type is the one field this branch has beyond the title and posterUrl that
                    // kind 10 also copies.
                    b.set(
                        "type",
                        a.getNullableValue("type", String::class) ?:
                            "",
                    )
                }
                Unit
            }
            else -> {
                // p1 must be an Int or the cast throws, but its value has no effect on the result,
                // which is the card's number.
                val a =
                    p1 as
                    Int
                val b = p2 as Card2
                b.number
            }
        }
}
