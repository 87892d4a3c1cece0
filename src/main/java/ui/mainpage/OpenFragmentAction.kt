/*
 * Emits ReplaceTabFragment with the given fragment, which the collector commits into the tab
 * container.
 */
package ui.mainpage

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import navigation.ReplaceTabFragment

internal class OpenFragmentAction(
  private val inst: MainPageViewModel,
  private val fragment: Fragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    inst.eventChannel.emit(ReplaceTabFragment(fragment))
  }
}
