/*
 * Discovers Btv devices on the local network through Android NSD and turns found services into
 * BtvDevice values. startDiscovery stores the NsdManager and a SearchDiscoveryListener bound to
 * this resolver, then searches for the "_btv._tcp." type. stopDiscovery stops that search, drops
 * both references and clears the found devices. getAllDevices reads the pending map, so it is
 * empty after a stop.
 */
package app.device2

import android.content.Context
import android.util.Log
import app.device.DeviceResolver
import app.device3.Device
import flows.ClickFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import app.bootstrap.BaseApplication
import device.BtvDevice
import info.zalvirex.btv.R
import io.sentry.instrumentation.file.SentryFileReader
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class NsdDeviceResolver(
  val clickFlow: ClickFlow,
  val secondaryClickFlow: ClickFlow
) : DeviceResolver {
  val pendingResolves = ConcurrentHashMap<NsdServiceInfo, Any>()
  val devices = Collections.synchronizedList(mutableListOf<String>())

  /**
   * A SupervisorJob keeps one failing child coroutine from cancelling the others, and
   * stopDiscovery cancels the whole scope.
   */
  var scope: CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)

  var nsdManager: NsdManager? = null

  var resolver: SearchDiscoveryListener? = null

  val initResult: Unit = Unit

  /** Found services by name: the service and the device it resolved to. */
  val pending = ConcurrentHashMap<String, Pair<NsdServiceInfo, BtvDevice>>()
  val lock = Any()
  /** Found and lost devices go out on the two flows this resolver is built with. */
  val dispatcher get() = clickFlow
  val context get() = secondaryClickFlow

  // The bodies of StartDiscoveryAction, StopDiscoveryAction and CollectDevicesAction.
  override suspend fun startDiscovery(context: Context) {
    Log.d("BtvDeviceSearch", "startDeviceDiscovery")
    // A cancelled scope cannot start new coroutines, so a start after stopDiscovery needs a fresh
    // scope.
    if (!scope.isActive) scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val manager = context.getSystemService(NsdManager::class.java)
    nsdManager = manager
    val listener = SearchDiscoveryListener(this)
    resolver = listener
    manager?.discoverServices("_btv._tcp.", 1, listener)
  }

  override suspend fun stopDiscovery() {
    Log.d("BtvDeviceSearch", "stopDeviceDiscovery")
    scope.cancel()
    resolver?.let { nsdManager?.stopServiceDiscovery(it) }
    resolver = null
    nsdManager = null
    pending.clear()
    devices.clear()
  }

  override suspend fun getAllDevices(): List<Device> =
    pending.values.sortedBy { it.first.serviceName }.map { it.second.toLocalDescriptor() }

  companion object {
    @JvmStatic
    fun NsdServiceInfo.toDevice(ip: String?): BtvDevice {
      // The MAC comes from the TXT "mac" attribute decoded as UTF-8. Without it, the ARP table is
      // read, but only below Android Q and only with a known host address. Otherwise the literal
      // "None" is used.
      val macAddr = attributes["mac"]?.let { String(it, StandardCharsets.UTF_8) }
        ?: run {
          val devip = host?.hostAddress
          if (devip != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tryGetMacFromArp(devip)
          } else {
            null
          }
        }
        ?: "None"

      // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". "None" uppercases to "NONE" and is replaced by
      // the host address, or by an empty string when there is no host.
      val deviceId = macAddr.replace(":", "").uppercase().takeIf { it != "NONE" } ?: host?.hostAddress.orEmpty()
      val deviceIp = host?.hostAddress.orEmpty()
      val port = ip?.takeIf { it.isNotBlank() }?.let { "$it|${this.port}" } ?: this.port.toString()
      return BtvDevice(deviceId, deviceIp, port, BaseApplication.globalContext.getString(R.string.remote_device), serviceName)
    }

    // Looks up the MAC address of the given IP in the kernel ARP table.
    private fun tryGetMacFromArp(deviceIp: String): String? {
      var mac: String? = null
      var bufferedReader: BufferedReader? = null
      try {
        bufferedReader = BufferedReader(SentryFileReader("/proc/net/arp"))
        var line = bufferedReader.readLine()
        while (line != null) {
          // Columns are split on runs of spaces, with the IP first and the hardware address
          // fourth. Lines with fewer than four columns are skipped.
          val item = " +".toRegex().split(line).dropLastWhile { it.isEmpty() }.toTypedArray()
          if (item.size >= 4 && deviceIp == item[0]) {
            if (item[3].matches(Regex("..:..:..:..:..:.."))) {
              mac = item[3].replace(":", "").uppercase()
            }
            // The first row for the IP ends the search even when its address fails the six-pair
            // pattern, so null is returned.
            break
          }
          line = bufferedReader.readLine()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        try {
          bufferedReader?.close()
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
      return mac
    }
  }
}
