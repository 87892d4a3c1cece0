/*
 * Plain value holder for a device: id, address, port kept as text, name and service name.
 */
package device

data class BtvDevice(
    val id: String,
    val address: String,
    val port: String,
    val name: String,
    val serviceName: String
)
