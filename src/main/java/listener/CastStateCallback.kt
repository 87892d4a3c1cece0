package listener

import cast.CastSenderDefault
import cast.DisableFlagCoroutine
import cast.EnableFlagCoroutine
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Emits to the sender's flow whether a receiver is connected, on each Cast state change. */
class CastStateCallback(
    private val kind: Int,
    private val sender: CastSenderDefault,
    private val scope: CoroutineScope,
) : CastStateListener {
    override fun onCastStateChanged(state: Int) {
        scope.launch {
            if (state == CastState.CONNECTED) EnableFlagCoroutine(sender) else DisableFlagCoroutine(sender)
        }
    }
}
