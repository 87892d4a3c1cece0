package app.launch.state

import android.content.Intent

/** What the launch screen does next: each navigating state opens one screen, Error offers a retry. */
sealed class LaunchState {
    object Idle : LaunchState()
    object Ready : LaunchState()
    object Error : LaunchState()
    object Main : LaunchState()
    object Auth : LaunchState()
    object IntroOpened : LaunchState()
    object PackageSelector : LaunchState()
    object PayWall : LaunchState()
    object Promo : LaunchState()
    object Blocked : LaunchState()
    object BlockedDownloads : LaunchState()
    object IntegrityBlock : LaunchState()
    class Intents(val intents: Array<Intent>) : LaunchState()
}
