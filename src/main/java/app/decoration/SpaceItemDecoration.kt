package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [horizontalSpace] px before each item of a horizontal list and [verticalSpace] px above each item of a vertical one, the first item excepted. */
class SpaceItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if ((parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: parent.getChildLayoutPosition(view)) > 0) {
            outRect.left = horizontalSpace
            outRect.top = verticalSpace
        }
    }
}
