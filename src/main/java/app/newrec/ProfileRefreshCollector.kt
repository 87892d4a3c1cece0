/*
 * Emits RefreshEvent into owner.mutableItems first, then asks the owner to reload its sections.
 */
package app.newrec

import app.bravorio.RefreshEvent
import kotlinx.coroutines.CoroutineScope

public class ProfileRefreshCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        owner.mutableItems.emit(RefreshEvent)
        this.owner.loadSections()
    }
}
