package app.device2

import android.net.nsd.NsdServiceInfo
import app.device2.NsdDeviceResolver.Companion.toDevice
import kotlinx.coroutines.launch

/** A found service's resolve result (TaskLambda kind 0): [argument] is the service as found. */
class ResolvedCallback(
    private val receiver: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {
    override fun invoke(selectorArg: Any?): Any? {
        val info = selectorArg as NsdServiceInfo
        val resolver = receiver as NsdDeviceResolver
        // Pending entries are keyed by service name and overwritten on each resolve. The port
        // from an earlier entry's device is kept for the new one.
        val pair = resolver.pending[info.serviceName]
        val fromApi = pair?.second
        val pingPort = fromApi?.port
        val dev = info.toDevice(pingPort)
        resolver.pending[info.serviceName] = info to dev
        resolver.scope.launch { handleResolved(resolver, argument as NsdServiceInfo, info, dev) }
        return Unit
    }
}
