/*
 * Clears the child of each DragTargetNode visited during a traversal. A node whose a.m is false is
 * left unchanged, and its subtree is skipped.
 */
package draganddrop

import H0.r0_2

private class ResetDragNodeFunction : (DragTargetNode) -> r0_2 {
    override fun invoke(node: DragTargetNode): r0_2 {
        return if (!node.a.m) {
            r0_2.SkipSubtreeAndContinueTraversal
        } else {
            node.child = null
            r0_2.ContinueTraversal
        }
    }
}
