package viewmodels

import app.base.ScopedViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import states.InitialScreenState

/** The blocked user's screen (FullScreenDialogActivity ACTION_BLOCK_GOOD_LINE); closing it asks the fragment to close the app. */
class ScreenViewModel : ScopedViewModel() {
    val state = MutableStateFlow<Any>(InitialScreenState)
    val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun onCloseClicked() {
        closeEvents.tryEmit(Unit)
    }
}
