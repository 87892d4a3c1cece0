package app.util

import java.util.Timer

/** The timers of the SMS countdown, slider auto-scroll and remote reconnect (it stood in the merged ComposeHelpers). */
object TimerUtils {
		@JvmStatic
		fun createTimer(): Timer {
			// false makes the timer thread a non-daemon thread, so it keeps running until the
			// timer is cancelled.
			return Timer(false)
		}
}
