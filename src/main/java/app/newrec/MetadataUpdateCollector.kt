/*
 * Handles a tap on free content in four steps: it sets the free-notification day flag, pushes an
 * adview profile attribute to every analytics sink, logs a player-open event and emits
 * OpenEkFreeScreen. The steps run one after another in a single suspend call, so the navigation
 * event goes out only after the flag write has finished.
 */
package app.newrec

import android.util.Log
import app.analytics.ContentInfoLogger
import app.analytics.PlayerErrorLogger
import app.download4.FreeNotificationDayFlagSetter
import app.bravorio.OpenEkFreeScreen
import app.analytics.core.EventLogger
import app.ui.card.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class MetadataUpdateCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: ContentItem) {
        // withContext suspends this call until the setter's run completes on the IO dispatcher.
        withContext(Dispatchers.IO) { FreeNotificationDayFlagSetter(owner.settingsRepository).run() }
        val map = HashMap<String, String?>()
        map["adview"] = "true"
        // A failing module must not stop the others from receiving the user data.
        for (module in EventLogger.sinks) {
            try {
                module.setProfileAttributes(map)
            } catch (e: Throwable) {
                Log.e(EventLogger.TAG, "updateUserData: error for module: " + module.javaClass.simpleName, e)
            }
        }
        // Logged only after every sink has been tried, with the free metadata wrapped as the event
        // parameters.
        EventLogger.logEvent(PlayerErrorLogger, "Плеер_Воспроизведение_Открыл", params = ContentInfoLogger(value.ekMetadataFree))
        this.owner.mutableEvents.emit(OpenEkFreeScreen(value.ekMetadataFree))
    }
}
