/*
 * Opens a support email with the recipient, subject and the user's profile id filled in. The
 * profile is refreshed first, in the caller's context. Building the intent, logging analytics and
 * starting the activity then run on the main dispatcher inside a catch-all. Any failure there,
 * such as no app to handle the intent, is logged at debug level rather than thrown.
 */
package app.menu2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.Analytics
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupportEmailLauncher(
    private val menu: MenuBuilder,
    private val context: Context,
) {
    suspend fun CoroutineScope.execute() {
        // Runs outside the try, so a failing refresh reaches the caller instead of being logged.
        val user = menu.profileRepository.refresh()
        withContext(Dispatchers.Main) {
            try {
                // The body starts with two blank lines for the user's message, then the profile id
                // between separator lines.
                val email = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
                    .putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Техническая поддержка «Видеосервис»"
                    )
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        "\n\n" +
                            "----------------------------\n\n" +
                            "Не удаляйте данную информацию о вашем устройстве\n\n" +
                            "PROFILEID="
                            + user.id
                            + "\n\n" +
                            "----------------------------"
                    )
                // The mailto ACTION_SENDTO selector limits handlers to email apps, while the
                // ACTION_SEND intent keeps its extras.
                email.selector = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))

                Analytics.logEvent("Баготряска_Экран_Открыл")
                context.startActivity(email)
            } catch (t: Throwable) {
                SentryLogcatAdapter.d("FeedBackHelper", "openFeedBack: error", t)
            }
        }
    }
}
