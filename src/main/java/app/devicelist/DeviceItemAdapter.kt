package app.devicelist

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device2.DeviceItemViewHolder
import device2.DeviceItem
import device2.DeviceItemView

/** The picker's list: the device rows of adapter.ItemAdapter (kind 1) with their view (ViewFactory kind 8). */
class DeviceItemAdapter(private val context: Context) : RecyclerView.Adapter<DeviceItemViewHolder>() {
    private var items: List<DeviceItem> = emptyList()

    fun setItems(items: List<DeviceItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder =
            DeviceItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { DeviceItemViewHolder(it) }

    override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
        (holder.itemView as DeviceItemView).bind(items[position])
    }
}
