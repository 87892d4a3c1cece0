package app.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bootstrap.SyncPrimaryCoroutine
import app.bootstrap.SyncSecondaryCoroutine
import kotlinx.coroutines.launch

/**
 * A process lifecycle observer chosen by kind: 0 resumes the device connection in the foreground and
 * pauses it in the background; 2 counts app starts (once per process) and openings (each time the
 * app comes to the foreground) in the rate-app repository.
 */
class DeviceLifecycleObserver(val target: Any, private val kind: Int) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        if (kind == 2) owner.lifecycleScope.launch { SyncPrimaryCoroutine(this@DeviceLifecycleObserver).execute() }
    }

    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> owner.lifecycleScope.launch { (target as DeviceConnectHelper).resume() }
            2 -> owner.lifecycleScope.launch { SyncSecondaryCoroutine(this@DeviceLifecycleObserver).execute() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (kind == 0) owner.lifecycleScope.launch { (target as DeviceConnectHelper).pause() }
    }
}
