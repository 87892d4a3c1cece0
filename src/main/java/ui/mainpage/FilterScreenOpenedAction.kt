/*
 * Logs an analytics event for opening filters, then emits OpenFilters so the fragment's collector
 * starts FiltersActivity.
 */
package ui.mainpage

import analytics.events.FilterAnalytics
import kotlinx.coroutines.CoroutineScope
import navigation.OpenFilters

internal class FilterScreenOpenedAction(
  private val inst: MainPageViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    FilterAnalytics.logEvent("Фильтр_Экран_Открыл")
    inst.eventChannel.emit(OpenFilters)
  }
}
