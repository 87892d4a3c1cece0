package favorites

import app.model.BravoRio
import app.model.FilterGroup

/** PageLoadContinuation's name for one UI state build: DetailsLoader.load of the screen. */
class BuildStateContinuation(
    private val screen: BravoRio,
    private val viewModel: ContentViewModel,
    private val filters: List<FilterGroup>,
    private val hasError: Boolean,
) {
    suspend operator fun invoke() = DetailsLoader().load(screen, viewModel, filters, hasError)
}
