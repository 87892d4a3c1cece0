/*
 * Runs each action passed to dispatch or reduce through an ordered middleware chain, then through
 * each reducer in list order, with the reducer's numeric type choosing which State sections it may
 * change. The State held in the state property is changed in place. Each branch reads a section's
 * current LiveData value and copies it with changed fields. It then either assigns the copy back
 * or passes several copies to State.update at once. A section whose LiveData value is null makes
 * the !! reads throw.
 */
package app.store

import action.Action
import action.Activate
import app.ui.effect.Back
import app.ui.effect.Clear
import action.CloseDialog
import app.ui.effect.Dismiss
import action.DismissDialog
import app.ui.effect.Enabled
import action.Items
import action.ItemsAt
import app.ui.effect.Load
import app.ui.effect.Logout
import app.ui.effect.Message
import app.ui.effect.Next
import app.ui.effect.Open
import app.ui.effect.OpenLink
import app.ui.effect.Play
import app.ui.effect.Previous
import app.ui.effect.Retry
import action.SelectMedia
import action.Selected
import app.ui.effect.Selection2
import action.SetContent
import app.ui.effect.Show
import app.ui.effect.Title
import app.ui.effect.Toggles
import androidx.lifecycle.LiveData
import player.getLiveValue
import reducer.Reducer
import state.State

/**
 * Holds the mutable State together with the reducers and middlewares; the order of each list is
 * the order in which its entries run.
 */
class ReducerStore(
    var state: State,
    val reducers: List<Reducer>,
    val middlewares: List<(State, Action) -> Action>,
) : LiveData<State>(),
    Dispatcher {

    /**
     * Adds nothing beyond reduce, so either entry point gives the same result.
     */
    override fun dispatch(action: Action) {
        reduce(action)
    }

    fun reduce(action: Action) {
        // newState is the same object as state, not a copy, so changes made by reducers show
        // through state at once.
        val newState = state
        // Run through middleware chain then reduce
        val chain: (State, Action) -> Action = if (middlewares.size == 0) {
            { _, a -> a }
        } else {
            { s, a -> middlewares.fold(a) { acc, middleware -> middleware(s, acc) } }
        }
        // With middlewares [m1, m2] the action becomes m2(s, m1(s, action)); with none it passes
        // through unchanged, and every middleware gets the same state reference.
        val next = chain(newState, action)

        // Reducers run one after another on the same state, so a later reducer sees sections
        // already replaced by an earlier one for this action.
        reducers.forEach { reduce(newState, next, it) }

        // Reassigns the reference held since the start of the call.
        state = newState
    }

    /**
     * Applies one reducer's rules. Any type other than 0 to 4 falls into the last branch, which
     * covers player and dialog actions, and actions a branch does not list are ignored.
     */
    private fun reduce(
        newState: State,
        action: Action,
        reducer: Reducer
    ) {

        when (reducer.type) {
            0 -> with(newState) {
                // Inside with(navigator), a bare value means navigator.value.
                with(navigator) {
                    when (action) {
                        is Load -> value = value!!.copy(isLoading = true)

                        is Title ->
                            value = value!!.copy(title = action.text, isLoading = false)

                        is Message -> update(
                            navigator = value!!.copy(title = action.text, isLoading = false),
                            audioPlayer = audioPlayer.value!!.copy(mediaItems = null, isLiveStream = false),
                            binding = binding.value!!.copy(selection = null, selected = null),
                            info = info.value!!.copy(dialog = null, uri = null)
                        )

                        is Back -> {
                            // Resets the same four sections as Message, but sets the title to an
                            // empty string instead of the message text.
                            update(
                                navigator = value!!.copy(title = "", isLoading = false),
                                audioPlayer = audioPlayer.value!!.copy(mediaItems = null, isLiveStream = false),
                                binding = binding.value!!.copy(selection = null, selected = null),
                                info = info.value!!.copy(dialog = null, uri = null)
                            )
                        }

                        is Dismiss -> {}

                        is Retry -> value = value!!.copy(isLoading = false)
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }

            1 -> with(newState) {
                with(binding) {
                    when (action) {
                        is Selection2 -> {
                            // A new selection drops the selected index, so an index from the old
                            // selection is not carried over.
                            value = value!!.copy(selection = action.selection, selected = null)
                        }

                        is Selected -> {
                            value = value!!.copy(selected = action.index)
                        }

                        else -> {
                            // Do nothing
                        }
                    }
                }
            }

            2 -> with(newState) {
                when (action) {
                    is Open -> {
                        // Opening a source stops loading, ends live streaming, clears the selected
                        // index, deactivates content and closes any dialog in a single update
                        // call.
                        update(
                            system = system.value!!.copy(source = action.source),
                            audioPlayer = audioPlayer.value!!.copy(isLiveStream = false),
                            navigator = navigator.value!!.copy(isLoading = false),
                            binding = binding.value!!.copy(selected = null),
                            content = content.value!!.copy(isActive = false),
                            info = info.value!!.copy(dialog = null, uri = null)
                        )
                    }

                    is Logout -> {
                        // Logout clears the binding, deactivates content, ends live streaming and
                        // closes the dialog, but leaves the system source and navigator untouched.
                        update(
                            binding = binding.value!!.copy(selection = null, selected = null),
                            content = content.value!!.copy(isActive = false),
                            audioPlayer = audioPlayer.value!!.copy(isLiveStream = false),
                            info = info.value!!.copy(dialog = null, uri = null)
                        )
                    }

                    is Play -> {
                        // Play clears the source, selection and dialog; player and content stay as
                        // they are.
                        update(
                            system = system.value!!.copy(source = null),
                            binding = binding.value!!.copy(selection = null, selected = null),
                            info = info.value!!.copy(dialog = null, uri = null)
                        )
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            // Type 3 reacts only to Activate, turning on live streaming and content activity
            // together.
            3 -> if (action is Activate) {
                newState.update(
                    audioPlayer = newState.audioPlayer.value!!.copy(isLiveStream = true),
                    content = newState.content.value!!.copy(isActive = true)
                )
            }

            // Type 4 reacts only to SetContent, replacing just the content field.
            4 -> if (action is SetContent) {
                newState.content.value = newState.content.value!!.copy(content = action.content)
            }

            else -> with(newState) {
                when (action) {
                    // Player actions
                    is Enabled -> if (action.value) {
                        // Both outcomes set isLiveStream to true; only the true case also
                        // activates content.
                        update(
                            audioPlayer = getLiveValue(newState).copy(isLiveStream = true),
                            content = content.value!!.copy(isActive = true)
                        )
                    } else {
                        audioPlayer.value = getLiveValue(newState).copy(isLiveStream = true)
                    }

                    is Items -> {
                        // A fresh list always starts at index 0 and ends live streaming.
                        audioPlayer.value = getLiveValue(newState).copy(
                            currentIndex = 0,
                            mediaItems = action.items,
                            isLiveStream = false
                        )
                    }

                    is ItemsAt -> {
                        // The index is stored exactly as the action carries it.
                        audioPlayer.value = getLiveValue(newState).copy(
                            currentIndex = action.index,
                            mediaItems = action.items,
                            isLiveStream = false
                        )
                    }

                    is SelectMedia -> {
                        val audioPlayerStateValue = getLiveValue(newState)
                        // indexOfFirst yields -1 when no title matches, and ?: -1 covers a null
                        // list. For titles [A, B, C], text B gives index 1 and text D gives -1.
                        val newIndex = getLiveValue(newState).mediaItems?.indexOfFirst {
                            it.title == action.text
                        } ?: -1
                        audioPlayer.value = audioPlayerStateValue.copy(
                            currentIndex = newIndex
                        )
                    }

                    is Show -> {
                        // Showing a dialog also clears any pending uri.
                        info.value = info.value!!.copy(dialog = action.dialog, uri = null)
                    }

                    is Clear -> update(
                        info = info.value!!.copy(dialog = null, uri = null)
                    )

                    is Next -> {
                        audioPlayer.value = getLiveValue(newState).copy(
                            isLiveStream = true
                        )
                    }

                    is Previous -> {
                        val newItems = getLiveValue(newState).mediaItems?.let {
                            // Appends the text to the current list, or starts a one-element list
                            // when there is none; [a] with text b becomes [a, b].
                            it + action.text
                        } ?: listOf(action.text)
                        audioPlayer.value = getLiveValue(newState).copy(
                            mediaItems = newItems,
                            isLiveStream = false
                        )
                    }

                    is OpenLink ->  {
                        // Sets only the uri and keeps any open dialog.
                        info.value = info.value!!.copy(uri = action.uri)
                    }

                    is Toggles ->  {
                        // Clears only the uri and keeps any open dialog.
                        info.value = info.value!!.copy(uri = null)
                    }

                    is CloseDialog, DismissDialog -> info.value = info.value!!.copy(dialog = null, uri = null)

                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
