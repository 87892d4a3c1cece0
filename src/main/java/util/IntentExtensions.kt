package util

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Reads a parcelable extra and returns it only when it is an instance of [clazz].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    // API 34 and later use the typed lookup. Older releases read the extra untyped and return null
    // on a type mismatch or a missing key, instead of throwing ClassCastException.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        getParcelableExtra(key, clazz)
    } else {
        val result = getParcelableExtra<Parcelable>(key)
        if (clazz.isInstance(result)) {
            result as T
        } else {
            null
        }
    }
}
