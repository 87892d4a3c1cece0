/*
 * Emits an IndexAction that wraps the given index into the presenter's dataState flow.
 */
package app.remote

import app.tv.device.IndexAction

internal suspend fun dispatchIndexAction(fragment: PlayerFragment, index: Int) = fragment.presenter.dataState.emit(IndexAction(index))
