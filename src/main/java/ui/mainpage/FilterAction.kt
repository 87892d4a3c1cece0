/*
 * Emits ShowCatalog, which the fragment's collector turns into the catalog toolbar layout.
 */
package ui.mainpage

import kotlinx.coroutines.CoroutineScope
import navigation.ShowCatalog

internal class FilterAction(
  private val inst: MainPageViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    inst.eventChannel.emit(ShowCatalog)
  }
}
