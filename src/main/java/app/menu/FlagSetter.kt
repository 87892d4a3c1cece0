/*
 * Marks progress as visible by emitting true into progressFlow.
 */
package app.menu

suspend fun ProfileViewModel.setProgressVisible() {
    progressFlow.emit(true)
}
