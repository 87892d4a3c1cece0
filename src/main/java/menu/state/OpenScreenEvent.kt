package menu.state

import android.content.Intent

/**
 * Menu event carrying the Intent to launch. Data-class equality relies on Intent.equals, which
 * Intent does not override, so equality is by instance.
 */
data class OpenScreenEvent(val intent: Intent)
    : MenuEvent {
    override fun toString(): String {
        return "OpenScreen(intent=" + intent + ")"
    }
}
