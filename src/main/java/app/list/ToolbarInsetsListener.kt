package app.list

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.base.BaseActivity

/**
 * The insets listener that BaseActivity sets on its toolbar (kind 3): the toolbar is padded below
 * the status bar and the system bar insets go to the activity's onLayoutReady.
 */
class ToolbarInsetsListener(private val activity: BaseActivity, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = bars.top)
        activity.onLayoutReady(bars)
        return insets
    }
}
