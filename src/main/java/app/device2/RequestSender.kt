/*
 * Sends a request through the client as a BtvDeviceConnector, logging instead of throwing when it
 * fails.
 */
package app.device2

import app.device.HttpClient
import io.sentry.android.core.SentryLogcatAdapter

class RequestSender(val client: HttpClient) : PlayerManager {
  override suspend fun sendRequest(path: String, args: List<Any>) {
    // Keys are list positions, so ["a", 5] becomes {"0": "a", "1": 5}.
    val argsMap: Map<String, Any> = args.withIndex().associate { (k, v) -> "$k" to v }

    runCatching { (client as BtvDeviceConnector).request(path, argsMap, 0) }
      .onFailure { SentryLogcatAdapter.d(this::class.java.simpleName, "sendRequest error", it) }
  }
}
