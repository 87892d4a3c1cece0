/*
 * Adapts a Kotlin callback to the platform OnBackInvokedCallback. For kind 0 or 1 the callback
 * must be non-null because it is called with !!, while any other kind skips a null callback.
 */
package material

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(
    private val kind: Int,
    private val callback: (() -> Unit)?
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> {
                callback!!.invoke()
            }

            1 -> {
                callback!!.invoke()
            }

            else -> {
                callback?.invoke()
            }
        }
    }
}
