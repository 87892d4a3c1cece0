/*
 * Pairs a width and a height; ORIGINAL leaves both undefined.
 */
package app.image.size

internal data class Size(
	@JvmField val width: Dimension,
	@JvmField val height: Dimension,
) {

	companion object {
		@JvmField
		val ORIGINAL = Size(UndefinedDimension, UndefinedDimension)
	}
}
