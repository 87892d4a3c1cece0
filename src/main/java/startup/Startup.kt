package startup

import app.launch.LaunchStartupCheck
import app.launch.LaunchStateHandler
import app.launch.state.LaunchState
import kotlinx.coroutines.CoroutineScope
import tv.obteza.phone.presentation.launch.LaunchActivity

/** Acts on one launch state: opens the next screen or shows the retry. */
suspend fun handleLaunchEvent(activity: LaunchActivity, state: LaunchState) = LaunchStateHandler(activity).invoke(state)

/** The update and notification-permission check that runs before routing. */
suspend fun CoroutineScope.launchStartupCheck(activity: LaunchActivity, isRestart: Boolean) =
    LaunchStartupCheck(activity, isRestart).invoke(this)
