package app.actor

import android.view.View
import device2.DeviceItemView
import kotlinx.coroutines.launch

/** A list row's click, by kind; kind 8: a device row sends its item into its click flow (the other rows' kinds are not in the build). */
class ClickListener(val kind: Int, val view: View, val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            8 -> (view as DeviceItemView).run { viewScope.launch { itemClickedFlow.emit(item) } }
        }
    }
}
