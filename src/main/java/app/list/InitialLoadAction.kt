/*
 * Runs the fragment presenter's loadInitial on the IO dispatcher and suspends until it finishes.
 */
package app.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitialLoadAction(private val fragment: ListFragment) {

    suspend fun invoke() {
        val viewModel = fragment.getPresenter2()
        withContext(Dispatchers.IO) {
            viewModel.loadInitial()
        }
    }
}
