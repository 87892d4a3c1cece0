/*
 * Adapts one-argument UI callbacks into coroutine launches against LoginViewModel. Each instance
 * is fixed to one id; invoke casts its argument to the type that id expects and launches a helper,
 * built from the view model and that value, in viewScope, so the caller never suspends. Only id 3
 * does its work inline, emitting PasswordChanged to events.
 */
package app.login

import renlafen.PasswordChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.Abon

/**
 * Forwards form callbacks to the view model by launching a coroutine in [viewScope];
 * [id] selects which callback this instance handles.
 */
class ViewModelEventLambda(
    private val viewScope: CoroutineScope,
    private val viewModel: LoginViewModel,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // A wrong argument type for the id fails with ClassCastException before anything
                // is launched.
                val name = p1 as String
                viewScope.launch(block = AuthRepository(viewModel, name))
            }
            1 -> {
                val name = p1 as String
                viewScope.launch(block = TextChangedContinuation(viewModel, name))
            }
            2 -> {
                val name = p1 as String
                viewScope.launch(block = NavigationAction(viewModel, name))
            }
            3 -> {
                val text = p1 as String
                viewScope.launch { viewModel.events.emit(PasswordChanged(text)) }
            }
            4 -> {
                val abon = p1 as Abon
                viewScope.launch(block = RemoteControlFragment(viewModel, abon))
            }
            5 -> {
                val name = p1 as String
                viewScope.launch(block = ContinueClickedContinuation(viewModel, name))
            }
            else -> {
                val name = p1 as String
                viewScope.launch(block = ObserveEventsContinuation(viewModel, name))
            }
        }
    }
}
