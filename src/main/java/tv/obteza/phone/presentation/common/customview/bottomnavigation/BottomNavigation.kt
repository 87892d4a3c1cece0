package tv.obteza.phone.presentation.common.customview.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import focus.NavItemView
import focus.NavigationItem
import info.zalvirex.btv.R

/**
 * Bottom tab bar: a row of tab views, one for each of [items]. Selecting a tab repaints the tabs
 * and reports the tab's item to the listener.
 */
class BottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: NavigationItem)
    }

    var items: List<NavigationItem> = emptyList()

    var activeColor: Int = ContextCompat.getColor(context, R.color.white)

    var inactiveColor: Int = ContextCompat.getColor(context, R.color.gray)

    private var listener: OnItemSelectedListener? = null

    /** Index of the selected tab, -1 for none. */
    var currentSelectedItem: Int = -1
        set(value) {
            field = value
            for (i in 0 until childCount) {
                (getChildAt(i) as? NavItemView)?.setShowViewIndex(if (i == value) 1 else 0)
            }
            items.getOrNull(value)?.let { listener?.onItemSelected(it) }
        }

    init {
        orientation = HORIZONTAL
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Tabs share the width equally; a click selects the clicked tab.
        child.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        child.setOnClickListener { currentSelectedItem = indexOfChild(it) }
    }
}
