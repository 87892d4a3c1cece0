/*
 * Resolves an image size from an ImageView. Equality and hashing use both the view and the padding
 * flag.
 */
package app.image.size

import android.widget.ImageView
import helpers.Helpers
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ViewSizeResolver(
	@JvmField val view: ImageView,
	@JvmField val subtractPadding: Boolean,
) : SizeResolver {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is ViewSizeResolver && view == other.view && subtractPadding == other.subtractPadding
	}

	/**
	 * Mixes both fields with the usual factor 31, so the same view with a different padding flag
	 * usually hashes differently.
	 */
	override fun hashCode(): Int = view.hashCode() * 31 + subtractPadding.hashCode()

	/**
	 * Returns the size right away when it is already known, otherwise suspends
	 * until a pre-draw pass of the [view] reports it.
	 */
	override suspend fun size(): Size {
		// A non-null value from Helpers.currentSize ends the call at once; only a null result
		// registers a pre-draw listener, which is handed the continuation.
		return Helpers.currentSize(this) as Size? ?: suspendCancellableCoroutine<Size> { cont ->
			val viewTreeObserver = view.viewTreeObserver
			val preDrawListener = PreDrawListener(this, viewTreeObserver, cont)
			viewTreeObserver.addOnPreDrawListener(preDrawListener)
			cont.invokeOnCancellation {
				// ViewTreeObserver calls throw once the observer is no longer alive, so a dead
				// captured observer is replaced by the view's current one for removal.
				if (viewTreeObserver.isAlive) {
					viewTreeObserver.removeOnPreDrawListener(preDrawListener)
				} else {
					view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
				}
			}
		}
	}
}
