package intro

import app.state.IntroState
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The one flow of intro stages that the intro tour (IntroViewModel) emits to and the intro
 * presenter follows; Hilt provided it as a singleton, Injector binds Flow and MutableSharedFlow to it.
 */
class IntroScreenFlow : MutableSharedFlow<IntroState> by MutableSharedFlow()
