package app.device2

import androidx.recyclerview.widget.RecyclerView
import device2.DeviceItemView

/** The device row's holder. */
class DeviceItemViewHolder(view: DeviceItemView) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
