package actions

import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView

/** An action posted to a view's queue; kind 3 rebuilds a DotsLineView's dots. */
class PostedAction(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) DotsLineView.populateDots(owner as DotsLineView)
    }
}
