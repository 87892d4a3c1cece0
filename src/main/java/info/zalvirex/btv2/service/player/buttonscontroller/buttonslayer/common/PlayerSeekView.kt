/*
 * Draws a row of three white triangles pointing in the chosen direction, which light up one after
 * another during a single 600 ms run started by startAnimation. The animator sweeps progress from
 * 0 to 1 and invalidates the view on each update. onDraw skips drawing at 0; otherwise
 * drawRightArrows or drawLeftArrows centres the row and gives each arrow an alpha taken from its
 * own staggered window of progress, and drawArrow paints one triangle. Right arrows light from
 * left to right, and left arrows from right to left.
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

class PlayerSeekView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 0 means idle and nothing is drawn; it is set back to 0 when the animation ends.
     */
    private var progress = 0f
    private var animating = false

    init {
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
    }

    enum class Direction { RIGHT, LEFT }

    var direction = Direction.RIGHT

    private fun drawLeftArrows(canvas: Canvas?) {
        val height = this.height

        // For height 50 and width 300 this gives inset 10, row width 170 and xStart 65, so the
        // origins are 185, 125 and 65 for i = 0, 1 and 2, which puts arrow 0 rightmost.
        val inset = (height * 0.2f).toInt()
        val interval = 0.33333334f
        val count = 3
        val size = height


        val arrowCountWidth = (size + inset) * count - inset
        val xStart = (this.width - arrowCountWidth) / 2.0f

        for (i in 0 until count) {

            val end = (i + 1) * interval
            // Arrow i is lit in the window ((i-1)/3, (i+1)/3), which is two-thirds wide and
            // overlaps its neighbours. Arrow 0's window starts below 0, so it is already at full
            // brightness when progress leaves 0.
            val start = (i - 1) * interval
            val outputInterval = end - start
            val localInputStart = progress > start && progress < end
            val currentProgress: Float = if (localInputStart) {
                val localProgress = progress - start
                val normalizedInterval = 1f
                val localAnimationProgress = clamp((normalizedInterval / outputInterval) * localProgress)
                // Turns the position within the window into a rise and fall with its peak of 1 at
                // the window's middle. For example, for i = 1 at progress 0.5, local 0.5 times 1.5
                // is 0.75, which gives 1 - 0.25*2 = 0.5.
                if (localAnimationProgress < 0.5f) localAnimationProgress * 2 else normalizedInterval - (localAnimationProgress - 0.5f) * 2
            } else {
                0f
            }
            val origin = xStart.toInt() + arrowCountWidth - size - size * i - i * inset
            drawArrow(currentProgress, size, origin, 0, canvas)
        }

    }

    private fun drawRightArrows(canvas: Canvas?) {
        val height = this.height
        val inset = (height * 0.2f).toInt()
        val count = 3
        val size = this.height
        val arrowCountWidth = (size + inset) * count - inset
        val xStart = (this.width - arrowCountWidth) / 2.0f

        for (i in 0 until count) {
            val start = (i - 1) * 0.33333334f
            val end = (i + 1) * 0.33333334f
            val outputInterval = end - start
            val localInputStart = progress > start && progress < end
            val currentProgress: Float = if (localInputStart) {
                val localProgress = progress - start
                val normalizedInterval = 1f
                val localAnimationProgress = clamp((normalizedInterval / outputInterval) * localProgress)
                if (localAnimationProgress < 0.5f) localAnimationProgress * 2 else normalizedInterval - (localAnimationProgress - 0.5f) * 2
            } else {
                0f
            }

            // The windows match drawLeftArrows, but arrow i sits i steps from the left, so the
            // sweep runs rightward.
            val origin = xStart.toInt() + size * i + i * inset
            drawArrow(currentProgress, size, origin, 0, canvas)
        }
    }

    private fun drawArrow(progress: Float, size: Int, originX: Int, originY: Int, canvas: Canvas?) {
        val sizeFloat = size.toFloat()
        // sqrt(s² - (s/2)²) = s·√3/2 is the height of an equilateral triangle with side s, so each
        // arrow has a vertical edge of length size and its tip catet2 away at mid height.
        val catet2 = Math.sqrt((sizeFloat * sizeFloat - sizeFloat * 0.5f * sizeFloat * 0.5f).toDouble()).toFloat()
        val path = Path()

        if (direction == Direction.RIGHT) {
            path.moveTo(originX.toFloat(), originY.toFloat() + sizeFloat)
            path.lineTo(originX.toFloat(), originY.toFloat())
            path.lineTo(originX.toFloat() + catet2, originY.toFloat() + sizeFloat / 2)
            path.lineTo(originX.toFloat(), originY.toFloat() + sizeFloat)

        } else {
            path.moveTo(originX.toFloat() + catet2, originY.toFloat() + sizeFloat)
            path.lineTo(originX.toFloat() + catet2, originY.toFloat())
            path.lineTo(originX.toFloat(), originY.toFloat() + sizeFloat / 2)
            path.lineTo(originX.toFloat() + catet2, originY.toFloat() + sizeFloat)
        }

        path.close()
        // Brightness from 0 to 1 becomes alpha from 0 to 255, and the shared paint's alpha is
        // overwritten for each arrow.
        paint.alpha = (progress * 255).toInt()
        canvas?.drawPath(path, paint)
    }

    private fun clamp(value: Float) = Math.max(0f, Math.min(1f, value))

    fun startAnimation() {
        // A call made while the animation is running is ignored rather than restarting it.
        if (animating) return
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600)
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                // No invalidate is needed here, because the last frame at progress 1 lies outside
                // every window (the window ends are exclusive), so all arrows were already drawn
                // at alpha 0.
                progress = 0f
                animating = false
            }
        })

        animator.start()
    }

    override fun onDraw(canvas: Canvas?) {

        // In the idle state the view draws none of its own content.
        if (progress == 0f) {
            super.onDraw(canvas)
            return
        }

        if (direction == Direction.RIGHT) {
            drawRightArrows(canvas)
        } else {
            drawLeftArrows(canvas)
        }

        super.onDraw(canvas)
    }


}
