/*
 * Draws a square white icon that morphs between two vertical bars (progress 0, PAUSE) and a
 * right-pointing triangle (progress 1, PLAY) by interpolating the corners of two four-point
 * polygons. Setting type starts a 200 ms ValueAnimator from the current progress toward the
 * target. Each update stores progress and invalidates, so onDraw redraws every frame through
 * drawIcon and drawPolygon. The icon's side length comes from the view height minus the vertical
 * padding.
 */
package info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class PlayPauseButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * progress is the only input to the shape: drawIcon reads it and only the animator writes it.
     */
    private var progress = 0f //0f - PAUSE, 1f - PLAY
    private var animator: ValueAnimator? = null
    /**
     * The listener sets this on start and clears it on end; animateToType will not start a new
     * animation while it is true.
     */
    private var animating = false

    enum class ButtonState {PLAY, PAUSE}

    var type = ButtonState.PAUSE
        set(value) {
            if (value != field) {
                field = value
                // cancel() ends the running animation, which runs the listener's onAnimationEnd
                // and clears animating, so the guard in animateToType lets the new animation start
                // from wherever progress stopped.
                animator?.cancel()
                animateToType()
            }
        }

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1f
        paint.color = Color.WHITE
    }

    private fun lerp(a: Float, b: Float, progress: Float): Float {
        return a + (b - a) * progress
    }

    private val sqrt3 = Math.sqrt(3.0).toFloat()

    private fun drawIcon(originX: Int, originY: Int, sizePx: Int, canvas: Canvas) {

        //Create quads for animation
        val size = sizePx.toFloat()
        // For size 100 the values are height 86.6, center 50, inset 37.5, qt 13.4 and qc 25,
        // giving bars 37.5 wide with a 25 gap and a triangle spanning x 13.4 to 86.6.
        val height = size * sqrt3 / 2.0f
        val center = size / 2
        val inset = center - 0.25f * size / 2
        val bottom = originY + size
        val right = originX + size

        val qt = size - height
        val qc = height / sqrt3 / 2.0f

        fun drawMiddleQuad() {
            val qlt = originX.toFloat() + qt
            val qlrt = originX.toFloat() + inset

            val qrlt = originX.toFloat() + center
            val qrlf1 = bottom - qc
            val qrlf2 = originY + qc

            // Each entry holds (x at 0, x at 1) and (y at 0, y at 1); at 0 this is the left bar,
            // and at 1 it is the left half of the triangle, whose inner edge at x 50 runs from y
            // 25 to 75 for size 100.
            val quadPoints = arrayOf(
                    Pair(Pair(originX.toFloat(), qlt), Pair(originY.toFloat(), originY.toFloat())),
                    Pair(Pair(originX.toFloat(), qlt), Pair(bottom, bottom)),
                    Pair(Pair(qlrt, qrlt), Pair(bottom, qrlf1)),
                    Pair(Pair(qlrt, qrlt), Pair(originY.toFloat(), qrlf2))
            )


            drawPolygon(quadPoints.map {
                Pair(lerp(it.first.first, it.first.second, progress), lerp(it.second.first, it.second.second, progress))
            }.toTypedArray(), canvas)

        }

        fun drawFlipMiddleQuad() {
            val drt = right - inset
            val drlt = right - center

            val ql1 = originY + qc
            val ql2 = bottom - qc

            val qb1 = right - qt
            val qb2 = originY + center

            // At 0 this is the right bar; at 1 the last two corners meet at (right - qt, middle),
            // so the quad collapses into the triangle's tip.
            val flipQuadPoints = arrayOf(
                    Pair(Pair(drt, drlt), Pair(originY.toFloat(), ql1)),
                    Pair(Pair(drt, drlt), Pair(bottom, ql2)),
                    Pair(Pair(right, qb1), Pair(bottom, qb2)),
                    Pair(Pair(right, qb1), Pair(originY.toFloat(), qb2))
            )

            drawPolygon(flipQuadPoints.map {
                Pair(lerp(it.first.first, it.first.second, progress), lerp(it.second.first, it.second.second, progress))
            }.toTypedArray(), canvas)
        }

        drawMiddleQuad()
        drawFlipMiddleQuad()

    }

    /**
     * Uses only the first four points, so the array must hold at least four.
     */
    private fun drawPolygon(points: Array<Pair<Float, Float>>, canvas: Canvas) {
        val polygonPath = Path()
        polygonPath.moveTo(points[0].first, points[0].second)
        polygonPath.lineTo(points[1].first, points[1].second)
        polygonPath.lineTo(points[2].first, points[2].second)
        polygonPath.lineTo(points[3].first, points[3].second)
        polygonPath.lineTo(points[0].first, points[0].second)
        polygonPath.close()
        canvas.drawPath(polygonPath, paint)
    }

    private fun animateToType() {
        if (animating) return
        // Because the animation starts from the current progress rather than an end value, a
        // reversal partway through continues smoothly from the current shape.
        animator = ValueAnimator.ofFloat(progress, if (type == ButtonState.PLAY) 1f else 0f).setDuration(200)
        animator?.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                animating = false
            }
        })
        animator?.start()
    }

    override fun onDraw(canvas: Canvas?) {
        // The height sets both sides, so the icon is square and anchored at the left and top
        // padding.
        val width = this.height - paddingTop - paddingBottom
        if (canvas != null) {
            drawIcon(paddingLeft, paddingTop, width, canvas)
        }
        super.onDraw(canvas)
    }

}
