/*
 * Wraps one Device as a list item whose id comes from the hash of the device id and whose type is
 * fixed to DEVICE.
 */
package device2

import app.model.ContentType
import listitem.BaseListItem
import app.device3.Device

data class DeviceItem(
    val device: Device,
) : BaseListItem() {

    override val id: Long
        get() = device.id.hashCode().toLong()

    override val type: ContentType
        get() = DEFAULT_TYPE

    companion object {

        @JvmField val DEFAULT_TYPE = ContentType.DEVICE
    }
}
