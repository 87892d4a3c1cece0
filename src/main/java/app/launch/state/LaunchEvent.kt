package app.launch.state

/** Events from the launch screen to its view model. */
sealed class LaunchEvent {
    object Started : LaunchEvent()
}
