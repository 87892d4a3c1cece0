/*
 * Invoked with drawScope on each call. It multiplies a width read from drawScope by fraction, so a
 * fraction of 0.5 gives half that width, and passes the result and color to a drawing call.
 */
package download.status

import H0.H_2
import W.Z_2

class ProgressDrawer(
    private val color: Long,
    private val fraction: Float,
    private val painter: Z_2
) : Function1<H_2, Unit> {
    override fun invoke(drawScope: H_2) {
        val two = j7.d_2.e(0f, 0f)
        val progressWidth = o0.f_2.d(drawScope.a.b.l()) * fraction
        val end = je.e_2.e(progressWidth, painter.g())
        val cornerRadius = kf.d_2.a(painter.g(), painter.g())
        n8.a_2.o(drawScope, color, two, end, cornerRadius)
    }
}
