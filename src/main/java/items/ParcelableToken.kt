package items

import android.os.Parcelable

/**
 * Subclasses must implement the Parcelable methods. The token is fixed at construction.
 * Sealed: the collection screen's view model switches over its kinds (all in this package).
 */
sealed class ParcelableToken(@JvmField val token: String) : Parcelable {

    open fun getToken(): String {
        return token
    }
}
