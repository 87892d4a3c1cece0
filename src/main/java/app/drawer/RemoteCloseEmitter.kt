/*
 * Sends one Unit through the activity's remote-close flow, which must be assigned first.
 */
package app.drawer

suspend fun RemoteCloseEmitter(activity: BaseDrawerActivity) {
    activity.onRemoteCloseFlow.emit(Unit)
}
