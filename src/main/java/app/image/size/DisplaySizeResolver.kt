/*
 * Resolves an image size as a square whose sides both equal the display's longer side in pixels.
 * Two resolvers are equal when their contexts are equal.
 */
package app.image.size

import android.content.Context

internal class DisplaySizeResolver(@JvmField val context: Context) : SizeResolver {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is DisplaySizeResolver && context == other.context
	}

	override fun hashCode(): Int = context.hashCode()

	override suspend fun size(): Size {
		val displayMetrics = context.resources.displayMetrics
		// A 1080 x 2400 display gives 2400 x 2400 in either orientation.
		val maxDisplaySize = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
		val maxDisplaySizePx = Pixels(maxDisplaySize)
		return Size(maxDisplaySizePx, maxDisplaySizePx)
	}
}
