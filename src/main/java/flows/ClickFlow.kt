package flows

import kotlinx.coroutines.flow.MutableSharedFlow

/** The items that list rows emit when clicked; one per process, shared by the rows and the view models that collect it. */
class ClickFlow : MutableSharedFlow<Any> by MutableSharedFlow()
