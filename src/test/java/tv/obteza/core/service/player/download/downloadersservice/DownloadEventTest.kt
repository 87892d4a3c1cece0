package tv.obteza.core.service.player.download.downloadersservice

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

// A download event travels to the worker as JSON: its "type" picks the class it is read back as.
class DownloadEventTest {
    @Test
    fun eachEventCarriesItsTypeAndReadsBackEqual() {
        val events = listOf(
            DownloadEvent.StartDownloads(7, listOf(70, 71), true),
            DownloadEvent.PauseDownloads(listOf(70)),
            DownloadEvent.ResumeDownloads(emptyList()),
            DownloadEvent.DeleteDownloads(listOf(71)),
        )
        for (event in events) {
            val json = Gson().toJson(event)
            assertEquals(event.type, JsonParser.parseString(json).asJsonObject.get("type").asString)
            assertEquals(event, Gson().fromJson(json, event.javaClass))
        }
        assertEquals("ContinueDownloads", JsonParser.parseString(Gson().toJson(DownloadEvent.ContinueDownloads)).asJsonObject.get("type").asString)
    }
}
