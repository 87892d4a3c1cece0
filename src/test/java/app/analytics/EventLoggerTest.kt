package app.analytics

import app.model.SbpBank
import io.appmetrica.analytics.AppMetrica
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// An event logged through the app's logger reaches the AppMetrica stand-in with its parameters.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventLoggerTest {
    @Test
    fun collectionOpenedEventReachesAppMetricaWithItsParameters() {
        AppMetrica.events.clear()

        CollectionOpenEvent.send(CollectionOpenEvent.instance, "из фильтров", "Результаты", "filters", "фильтр")

        val event = AppMetrica.events.single()
        assertEquals("Подборка_Экран_Открыл", event.name)
        val params = JSONObject(event.value)
        assertEquals("из фильтров", params.getString("экран_с_которого_перешли"))
        assertEquals("Результаты", params.getString("название_подборки"))
        assertEquals("filters", params.getString("тип_рекблока"))
        assertEquals("фильтр", params.getString("тип_контента"))
        assertEquals(JSONObject.NULL, params.get("количество_ек"))
    }

    @Test
    fun paymentEventWithoutAPaymentTypeKeepsTheOfferedMethods() {
        AppMetrica.events.clear()

        PlayerEventLogger.logPlayerEvent("Оплата", PaywallScreen.PAYWALL, null, null, true, false,
            listOf(SbpBank("Сбербанк", "", "", "ru.sberbankmobile", null)), true, "Сбербанк")

        val params = JSONObject(AppMetrica.events.single().value)
        assertFalse(params.has("тип_оплаты"))
        assertEquals(true, params.getBoolean("sberpay"))
        assertEquals(true, params.getBoolean("card"))
        assertEquals("Сбербанк", params.getString("bank"))
        // The offered SBP banks go by name.
        assertEquals("Сбербанк", params.getString("sbp0"))
    }
}
