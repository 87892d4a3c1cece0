/*
 * Cache key combining an arbitrary key with a keyer and an ImageLoader. Equality and hashing give
 * an ImageRequest key special handling: a fixed set of its fields is compared, some by value and
 * some by reference, instead of using its own equals. Other keys fall back to ordinary equality.
 * The keyer takes no part in equals or hashCode, so two keys that differ only by keyer are equal.
 */
package ui.image

import Z2.o_2
import app.image.loader.ImageLoader
import coil.request.ImageRequest

internal class ImageCacheKey(
    val key: Any?, val keyer: o_2, val parameters: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageCacheKey) {
            return false
        }
        val thisKey = key
        val otherKey = other.key
        // The identity check also makes two null keys equal.
        val keysEqual = if (thisKey === otherKey) {
            true
        } else if (thisKey is ImageRequest && otherKey is ImageRequest) {
            // Requests are compared field by field rather than through their own equals()
            thisKey.a == otherKey.a && thisKey.b == otherKey.b && thisKey.d === otherKey.d &&
                thisKey.f == otherKey.f && thisKey.h == otherKey.h && thisKey.j == otherKey.j &&
                thisKey.k == otherKey.k && thisKey.l == otherKey.l && thisKey.m == otherKey.m &&
                thisKey.n === otherKey.n && thisKey.o === otherKey.o && thisKey.p === otherKey.p &&
                thisKey.v == otherKey.v && thisKey.w === otherKey.w && thisKey.e === otherKey.e &&
                thisKey.x == otherKey.x
        } else {
            // A null key equals only another null key here.
            thisKey == otherKey
        }
        // Even when the keys match, different loaders make the cache keys unequal.
        return keysEqual && parameters == other.parameters
    }

    /**
     * Hashes the same request fields that equals compares, with the same fallback for other key
     * types.
     */
    override fun hashCode(): Int {
        val key = key
        val keyHash = if (key is ImageRequest) {
            var result = key.a.hashCode()
            result = 31 * result + key.b.hashCode()
            result = 31 * 31 * 31 * 31 * result + key.d.hashCode()
            result = 31 * 31 * result + key.f.hashCode()
            result = 31 * result + key.h.hashCode()
            result = 31 * result + key.j.hashCode()
            result = 31 * result + key.k.hashCode()
            result = 31 * result + key.l.hashCode()
            result = 31 * result + key.m.hashCode()
            result = 31 * result + key.n.hashCode()
            result = 31 * result + key.o.hashCode()
            result = 31 * result + key.p.hashCode()
            result = 31 * result + key.v.hashCode()
            result = 31 * result + key.w.hashCode()
            result = 31 * result + key.e.hashCode()
            result = 31 * result + key.x.a.hashCode()
            result
        } else {
            // A null key contributes 0, matching the null-equals-null rule in equals.
            key?.hashCode() ?: 0
        }
        var result = keyHash
        result = 31 * result + parameters.hashCode()
        return result
    }
}
