package draganddrop

import B.j_2
import H0.f_2
import H0.l_2
import H0.s0_2
import android.view.DragEvent
import app.dispatch2.r_2
import app.functional.n_2
import app.network2.d_2
import app.data.mapper.b_2
import kotlin.jvm.internal.Ref

internal class DragTargetNode :
    n_2(),
    s0_2,
    l_2 {
    /**
     * The descendant currently under the drag, or null when there is none.
     */
    var child: DragTargetNode? = null

    override fun d(): Any = c_2

    override fun k0() {
        /**
         * Forget the current child.
         */
        child = null
    }

    fun onDragStarted(event: r_2): Boolean {
        /**
         * Delegates to the current child; false when there is none.
         */
        return child?.onDragStarted(event) ?: false
    }

    fun onDragEntered(event: r_2) {
        child?.onDragEntered(event)
    }

    fun onDragExited(event: r_2) {
        child?.onDragExited(event)
        // The child is told first, then forgotten, so the next move searches again.
        child = null
    }

    fun onDragMoved(event: r_2) {
        val currentTarget = child

        /**
         * Keep the current child while the drag position is still inside it.
         */
        val newChild = if (currentTarget != null &&
            b_2.a(currentTarget, d_2.e((event.b as DragEvent).x, (event.b as DragEvent).y))
        ) {
            currentTarget
        } else if (!a.m) {
            null
        } else {
            /**
             * Otherwise search the descendants for the child under the drag position.
             */
            val nextChild = Ref.ObjectRef<s0_2?>()
            // The search writes its match into nextChild.
            f_2.x(
                this,
                j_2(nextChild, this, event, 15)
            )
            nextChild.element as DragTargetNode?
        }

        // compare the currentTarget with the newChild.
        when {
            /**
             * A child is entered while there was none before.
             */
            newChild != null && currentTarget == null -> {
                // A new child always gets enter before its first move.
                newChild.onDragEntered(event)
                newChild.onDragMoved(event)
            }
            /**
             * The drag left the current child and entered no other one.
             */
            newChild == null && currentTarget != null -> {
                currentTarget.onDragExited(event)
            }
            // The new child is entered before the old one is exited.
            newChild != currentTarget -> {
                newChild?.onDragEntered(event)
                newChild?.onDragMoved(event)
                /**
                 * At this point, the currentTarget is definitely not equal to the newChild
                 * so the currentTarget can be exited here.
                 */
                currentTarget?.onDragExited(event)
            }
            /**
             * The child has not changed; only a non-null child gets the move.
             */
            newChild != null -> newChild.onDragMoved(event)
        }
        // Stored only after every notification above has run.
        child = newChild
    }

    fun onDragEnded(event: r_2) {
        child?.onDragEnded(event)
    }
}
