package app.tiles

import app.util4.AppHelpers
import kotlin.jvm.internal.Lambda
import app.util3.TileMode
import source.TileSource

/**
 * Offsets the given sizes by [baseX] and [baseY], bounds them by [seed] and passes them
 * together with the transform on to the owner's scope. Every [kind] takes the same path.
 */
class TileFetcher(
    val owner: TileSource,
    val seed: Long,
    val baseX: Int,
    val baseY: Int,
    val kind: Int
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Int, Int>, Any?> {

    /**
     * x plus baseX is bounded as a height and y plus baseY as a width. Both sums are plain Int
     * additions, so they wrap on overflow before seed bounds them.
     */
    override fun invoke(x: Int, y: Int, dataTransform: Function1<Int, Int>): Any? = when (kind) {
        // The mode is always TileMode.DEFAULT, and dataTransform is passed on as given.
        0 -> owner.scope.createTile(
            AppHelpers.constrainHeight(x + baseX, seed),
            AppHelpers.constrainWidth(y + baseY, seed),
            TileMode.DEFAULT,
            dataTransform
        )
        1 -> owner.scope.createTile(
            AppHelpers.constrainHeight(x + baseX, seed),
            AppHelpers.constrainWidth(y + baseY, seed),
            TileMode.DEFAULT,
            dataTransform
        )
        else -> owner.scope.createTile(
            AppHelpers.constrainHeight(x + baseX, seed),
            AppHelpers.constrainWidth(y + baseY, seed),
            TileMode.DEFAULT,
            dataTransform
        )
    }
}
