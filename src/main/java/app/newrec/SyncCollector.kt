/*
 * Asks the owner to reload its sections, with no refresh event emitted beforehand.
 */
package app.newrec

import kotlinx.coroutines.CoroutineScope

public class SyncCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.owner.loadSections()
    }
}
