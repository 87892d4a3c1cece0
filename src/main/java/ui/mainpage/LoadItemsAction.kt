/*
 * Loads the bottom tab list on the IO dispatcher with a TabListLoader built from the view model's
 * bottomMenuHelper. It then emits the list as InitBottomNavigation back on the caller's context.
 * The view model runs it on every resume.
 */
package ui.mainpage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.InitBottomNavigation
import app.tabs2.TabListLoader

internal class LoadItemsAction(
  private val inst: MainPageViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val f2 = TabListLoader(inst.bottomMenuHelper)
    val data = withContext(Dispatchers.IO) { f2.load() }
    inst.eventChannel.emit(InitBottomNavigation(data))
  }
}
