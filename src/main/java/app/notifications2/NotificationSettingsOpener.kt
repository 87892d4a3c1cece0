/*
 * Handles settings actions collected by the fragment by starting the system notification-settings
 * screen for this app's package, using the standard settings action and package extra.
 */
package app.notifications2

import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import app.notificationstate.SettingsAction

class NotificationSettingsOpener(
    private val fragment: Fragment,
) {

    suspend operator fun invoke(state: SettingsAction) {
        when (state) {
            SettingsAction.OpenSettings -> {
                // Below API 26 the action is ignored and no screen opens.
                if (Build.VERSION.SDK_INT >= 26) {
                    fragment.startActivity(
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra(
                                "android.provider.extra.APP_PACKAGE",
                                fragment.requireContext().packageName
                            )
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
