/*
 * Shares an invite. It fetches the invite text and URL on the IO dispatcher, logs an analytics
 * event, and passes a share chooser to MenuBuilder's intentCallback on the main dispatcher. The
 * whole sequence runs inside invokeSuspendSafely.
 */
package app.menu2

import android.content.Context
import android.content.Intent
import app.analytics.Analytics
import account.MediaHelper.Companion.invokeSuspendSafely
import info.zalvirex.btv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareProfileScope(
    private val menu: MenuBuilder,
    private val context: Context,
) {
    suspend fun CoroutineScope.execute() {
        invokeSuspendSafely {
            val invite = withContext(Dispatchers.IO) {
                menu.api.refreshConfigJob()
            }

            Analytics.logEvent("Меню_Пригласить_Нажал")

            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // Text and URL are joined by one space, so text Join with url x gives "Join x".
                putExtra(Intent.EXTRA_TEXT, String.format("%s %s", invite.text, invite.url))
            }

            withContext(Dispatchers.Main) {
                // With no callback set, the intent is built but dropped and the chooser label is
                // never looked up.
                menu.intentCallback?.let {
                    val label = context.getString(R.string.invite)
                    it.invoke(Intent.createChooser(sendIntent, label))
                }
            }
        }
    }
}
